/*
 * Room migration whose type selects one of two schema steps. Type 0 adds a NOT NULL
 * isFennoVelMusic column to beatinformation, where existing rows get 0, and strips the
 * isFennoVelMusic field from the JSON text stored in historymusic.musicData. Any other type
 * creates the search_keyword table and a unique index on its keyword column.
 */
package app.fennovel.music

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import logging.Logger3 as LogHelpers

class FennoVelMigration(
    startVersion: Int,
    endVersion: Int,
    val type: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        if (type == 0) {
            LogHelpers.tag("FennoVelDB").info("MiGRATION FennoVelDatabase v5 -> v6")
            database.execSQL("ALTER TABLE 'beatinformation' ADD COLUMN 'isFennoVelMusic' INTEGER NOT NULL DEFAULT 0")
            // REPLACE matches the literal fragment only, including its leading comma, so this call
            // removes the false form and the next call removes the true form. A field written
            // without a preceding comma is left in place.
            database.execSQL(
                "UPDATE historymusic SET musicData=REPLACE(musicData , ',\"isFennoVelMusic\":false', '')"
            )
            database.execSQL(
                "UPDATE historymusic SET musicData=REPLACE(musicData , ',\"isFennoVelMusic\":true', '')"
            )
        } else {
            LogHelpers.tag("FennoVelDB").info("MiGRATION FennoVelDatabase v6 -> v7")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS 'search_keyword' " +
                        "('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "'iconUriPath' TEXT, " +
                        "'keyword' TEXT NOT NULL DEFAULT '', " +
                        "'date' TEXT NOT NULL DEFAULT '')"
            )
            // With this unique index, inserting a second row with the same keyword fails a
            // constraint. IF NOT EXISTS lets the step run again without error.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS 'ixKeyword' ON 'search_keyword' ('keyword')")
        }
    }

}
