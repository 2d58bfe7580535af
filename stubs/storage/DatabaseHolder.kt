// Stand-in for Room's holder of the opened support database (a field R8 moved out of the library);
// only the member ActionHandler kind 8 sets.
package storage

import androidx.sqlite.db.SupportSQLiteDatabase

open class DatabaseHolder {
    var database: SupportSQLiteDatabase? = null
}
