// Stand-in for FullyDrawnReporter's report runnable (internal to the served activity library) under its obfuscated
// name: a reports the activity fully drawn.
package androidx.activity

class l_2(val reporter: FullyDrawnReporter) {
    companion object {
        @JvmStatic
        fun a(l: l_2) = l.reporter.fullyDrawnReported()
    }
}
