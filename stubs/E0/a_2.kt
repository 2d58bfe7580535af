// hands on to the served library: E0.a_2 is androidx.sqlite.SQLiteConnection (Room 2.8), o0 = prepare
package E0

typealias a_2 = androidx.sqlite.SQLiteConnection

fun a_2.o0(sql: String): c_2 = prepare(sql)
