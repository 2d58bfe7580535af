// Stand-in for the Kotlin stdlib's match-group list under its obfuscated name: b(index) is the
// text of group index ("" when it did not take part). ActionHandler kind 14 reads it.
package kotlin.text

class g_2(private val matcher: java.util.regex.Matcher) {
    fun b(index: Int): String = matcher.group(index) ?: ""
}
