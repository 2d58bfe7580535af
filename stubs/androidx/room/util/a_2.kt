// Hands on to the served Room library: R8 merged Room's statement and connection helpers
// (SQLiteStatementUtil, SQLiteConnectionUtil) under this name.
package androidx.room.util

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

object a_2 {
    /** getColumnIndexOrThrow */
    @JvmStatic
    fun g(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)

    /** getTotalChangedRows */
    @JvmStatic
    fun j(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}
