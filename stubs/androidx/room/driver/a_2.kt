// Hands on to the served androidx.sqlite: the connection over a SupportSQLiteDatabase.
package androidx.room.driver

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.driver.SupportSQLiteConnection

class a_2(db: SupportSQLiteDatabase) : SQLiteConnection by SupportSQLiteConnection(db)
