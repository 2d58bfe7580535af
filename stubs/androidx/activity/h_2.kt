// Stand-in for ComponentActivity's ReportFullyDrawnExecutor state (internal to the served activity library) under
// its obfuscated name: c = the runnable it runs once on the next draw.
package androidx.activity

class h_2 {
    @JvmField var c: Runnable? = null
}
