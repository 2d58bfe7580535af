// hands on to the served library: E0.c_2 is androidx.sqlite.SQLiteStatement (Room 2.8); w = bindText, k0 = step, K = getText
package E0

typealias c_2 = androidx.sqlite.SQLiteStatement

fun c_2.w(index: Int, value: String) = bindText(index, value)

fun c_2.k0(): Boolean = step()

fun c_2.K(index: Int): String = getText(index)
