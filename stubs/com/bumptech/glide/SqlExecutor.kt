// Hands on to the served androidx.sqlite library: its execSQL(connection, sql) helper under the
// name the decompiled Room open delegate calls.
package com.bumptech.glide

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object SqlExecutor {
    @JvmStatic
    fun execSQL(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
