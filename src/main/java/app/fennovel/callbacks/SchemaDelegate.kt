/*
 * Builds and checks the on-disk schema for one of two Room databases, picked by which constructor
 * runs: one key/value table for the DCI info database, or four music tables for the music
 * database. Room calls the overridden hooks, and each hook switches on variant, so every method
 * must keep the same 0-versus-else split the constructors set up. createAllTables also stores the
 * identity hash in room_master_table. onOpen turns on foreign keys for the music variant and then
 * starts the invalidation tracker. onValidateSchema compares expected table descriptions with what
 * it reads from the live connection and stops at the first mismatch.
 */
package app.fennovel.callbacks

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import com.bumptech.glide.SqlExecutor
import com.dorvinia.app.fennovel.network.db.DciInfoDatabase_Impl
import com.dorvinia.app.fennovel.ui.music.room.MyMusicDatabase_Impl
import androidx.sqlite.SQLiteConnection as DatabaseConnection

/**
 * One class serves both databases; the constructor used fixes variant and database together for
 * the object's lifetime.
 */
class SchemaDelegate : RoomOpenDelegate {
    // 0 for the DCI info database, 1 for the music database
    @JvmField
    val variant: Int

    /**
     * Kept as the base RoomDatabase type and cast back to its concrete type in onOpen; the cast
     * holds because each constructor pairs its variant with its own database class.
     */
    @JvmField
    val database: RoomDatabase

    /**
     * Schema version 1, followed by the identity hash and the legacy hash; the identity hash must
     * match the one createAllTables writes for variant 0.
     */
    constructor(database: DciInfoDatabase_Impl) : super(1, "aefd4643c68a244be139f09a2c649fa7", "0bfc64461dfb1c9a9c7c4aaa2ff94b80") {
        this.variant = 0
        this.database = database
    }

    /**
     * Schema version 7 for the music database; its identity hash must match the value inserted at
     * the end of the else branch in createAllTables.
     */
    constructor(database: MyMusicDatabase_Impl) : super(7, "e41cb25fb3c7a3d1e3f2dbbb4988e3e6", "015ae0b229e1685f0e0978bb031cf911") {
        this.variant = 1
        this.database = database
    }

    /**
     * Any variant other than 0 takes the music branch. IF NOT EXISTS lets these statements run
     * against tables that already exist without failing.
     */
    override fun createAllTables(connection: DatabaseConnection) {
        when (variant) {
            0 -> {
                SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dciinfo` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))")
                // room_master_table holds one row with id 42. INSERT OR REPLACE overwrites that
                // row instead of adding a second one, and Room compares the stored hash on later
                // opens.
                SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                SqlExecutor.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aefd4643c68a244be139f09a2c649fa7')")
            }

            else -> {
                SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favoritemusic` (`id` INTEGER NOT NULL, `musicData` TEXT, PRIMARY KEY(`id`))")
                // Deleting or re-keying a beatinformation row cascades to its history rows, but
                // only while foreign keys are enabled (see onOpen). SQLite accepts the reference
                // even though beatinformation is created afterwards.
                SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `historymusic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beatInfo_id` INTEGER NOT NULL, `musicData` TEXT, `date` TEXT NOT NULL, FOREIGN KEY(`beatInfo_id`) REFERENCES `beatinformation`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Indexes the foreign-key column; onValidateSchema expects exactly this name,
                // uniqueness and column.
                SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_historymusic_beatInfo_id` ON `historymusic` (`beatInfo_id`)")
                SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `beatinformation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `bpm` INTEGER NOT NULL, `beatPositions` TEXT, `isFennoVelMusic` INTEGER NOT NULL)")
                SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_keyword` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconUriPath` TEXT, `keyword` TEXT NOT NULL, `date` TEXT NOT NULL)")
                // Unique index, so inserting a second row with an existing keyword hits a
                // constraint conflict.
                SqlExecutor.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `ixKeyword` ON `search_keyword` (`keyword`)")
                SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                SqlExecutor.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e41cb25fb3c7a3d1e3f2dbbb4988e3e6')")
            }
        }
    }

    /**
     * Drops only the entity tables and leaves room_master_table in place; SQLite removes each
     * table's indices along with the table.
     */
    override fun dropAllTables(connection: DatabaseConnection) {
        when (variant) {
            0 -> SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `dciinfo`")
            else -> {
                SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `favoritemusic`")
                SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `historymusic`")
                SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `beatinformation`")
                SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `search_keyword`")
            }
        }
    }

    /**
     * Nothing runs after creation beyond what createAllTables already did.
     */
    override fun onCreate(connection: DatabaseConnection) = Unit

    /**
     * Runs on every open, because SQLite's foreign_keys setting applies per connection and is off
     * unless turned on.
     */
    override fun onOpen(connection: DatabaseConnection) {
        when (variant) {
            0 -> (database as DciInfoDatabase_Impl).initInvalidationTracker(connection)
            else -> {
                // Turned on before the tracker starts, so the cascades declared on historymusic
                // take effect for this connection.
                SqlExecutor.execSQL(connection, "PRAGMA foreign_keys = ON")
                (database as MyMusicDatabase_Impl).initInvalidationTracker(connection)
            }
        }
    }

    override fun onPreMigrate(connection: DatabaseConnection) = Unit

    /**
     * Drops Room's FTS content-sync triggers from the connection after a migration finishes.
     */
    override fun onPostMigrate(connection: DatabaseConnection) {
        when (variant) {
            0 -> dropFtsSyncTriggers(connection)
            else -> dropFtsSyncTriggers(connection)
        }
    }

    /**
     * Builds the expected TableInfo for each table, reads the actual one with read, and compares
     * them with equals, which covers columns, foreign keys and indices.
     */
    override fun onValidateSchema(connection: DatabaseConnection): ValidationResult {
        when (variant) {
            0 -> {
                val columns = LinkedHashMap<String, TableInfo.Column>()
                // Arguments are name, type, notNull and primary-key position: 1 marks the first
                // primary-key column and 0 a column outside the key.
                columns["name"] = TableInfo.Column("name", "TEXT", true, 1, null, 1)
                columns["value"] = TableInfo.Column("value", "TEXT", false, 0, null, 1)
                val foreignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val indices = LinkedHashSet<TableInfo.Index>()
                val expected = TableInfo("dciinfo", columns, foreignKeys, indices)
                val found = read(connection, "dciinfo")
                if (expected != found) {
                    // The message names the table and entity, then prints both descriptions, as
                    // "dciinfo(...).\n Expected:\n<expected>\n Found:\n<found>".
                    return ValidationResult(false, "dciinfo(com.dorvinia.app.fennovel.network.db.DciInfo).\n" + " Expected:\n" + expected + "\n Found:\n" + found)
                }
            }

            else -> {
                val columnsFavoriteMusic = LinkedHashMap<String, TableInfo.Column>()
                columnsFavoriteMusic["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsFavoriteMusic["musicData"] = TableInfo.Column("musicData", "TEXT", false, 0, null, 1)
                val foreignKeysFavoriteMusic = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesFavoriteMusic = LinkedHashSet<TableInfo.Index>()
                val infoFavoriteMusic = TableInfo("favoritemusic", columnsFavoriteMusic, foreignKeysFavoriteMusic, indicesFavoriteMusic)
                val existingFavoriteMusic = read(connection, "favoritemusic")
                // Tables are checked in order and the first mismatch returns. For example, a
                // favoritemusic table without musicData reads back one column short, equals fails,
                // and historymusic is never checked.
                if (infoFavoriteMusic != existingFavoriteMusic) {
                    return ValidationResult(false,
                        "favoritemusic(com.dorvinia.app.fennovel.ui.music.room.FavoriteMusic).\n" +
                            " Expected:\n" +
                            infoFavoriteMusic +
                            "\n Found:\n" +
                            existingFavoriteMusic
                    )
                }

                val columnsHistoryMusic = LinkedHashMap<String, TableInfo.Column>()
                columnsHistoryMusic["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsHistoryMusic["beatInfo_id"] = TableInfo.Column("beatInfo_id", "INTEGER", true, 0, null, 1)
                columnsHistoryMusic["musicData"] = TableInfo.Column("musicData", "TEXT", false, 0, null, 1)
                columnsHistoryMusic["date"] = TableInfo.Column("date", "TEXT", true, 0, null, 1)
                val foreignKeysHistoryMusic = LinkedHashSet<TableInfo.ForeignKey>()
                // Arguments are referenced table, on-delete, on-update, local columns and
                // referenced columns; they must agree with the FOREIGN KEY clause in
                // createAllTables.
                foreignKeysHistoryMusic.add(TableInfo.ForeignKey("beatinformation", "CASCADE", "CASCADE", listOf("beatInfo_id"), listOf("id")))
                val indicesHistoryMusic = LinkedHashSet<TableInfo.Index>()
                indicesHistoryMusic.add(TableInfo.Index("index_historymusic_beatInfo_id", false, listOf("beatInfo_id"), listOf("ASC")))
                val infoHistoryMusic = TableInfo("historymusic", columnsHistoryMusic, foreignKeysHistoryMusic, indicesHistoryMusic)
                val existingHistoryMusic = read(connection, "historymusic")
                if (infoHistoryMusic != existingHistoryMusic) {
                    return ValidationResult(false,
                        "historymusic(com.dorvinia.app.fennovel.ui.music.room.HistoryMusic).\n" +
                            " Expected:\n" +
                            infoHistoryMusic +
                            "\n Found:\n" +
                            existingHistoryMusic
                    )
                }

                val columnsBeatInformation = LinkedHashMap<String, TableInfo.Column>()
                columnsBeatInformation["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsBeatInformation["path"] = TableInfo.Column("path", "TEXT", false, 0, null, 1)
                columnsBeatInformation["bpm"] = TableInfo.Column("bpm", "INTEGER", true, 0, null, 1)
                columnsBeatInformation["beatPositions"] = TableInfo.Column("beatPositions", "TEXT", false, 0, null, 1)
                columnsBeatInformation["isFennoVelMusic"] = TableInfo.Column("isFennoVelMusic", "INTEGER", true, 0, null, 1)
                val foreignKeysBeatInformation = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesBeatInformation = LinkedHashSet<TableInfo.Index>()
                val infoBeatInformation = TableInfo("beatinformation", columnsBeatInformation, foreignKeysBeatInformation, indicesBeatInformation)
                val existingBeatInformation = read(connection, "beatinformation")
                if (infoBeatInformation != existingBeatInformation) {
                    return ValidationResult(false,
                        "beatinformation(com.dorvinia.app.fennovel.ui.music.room.BeatInformation).\n" +
                            " Expected:\n" +
                            infoBeatInformation +
                            "\n Found:\n" +
                            existingBeatInformation
                    )
                }

                val columnsSearchKeyword = LinkedHashMap<String, TableInfo.Column>()
                columnsSearchKeyword["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsSearchKeyword["iconUriPath"] = TableInfo.Column("iconUriPath", "TEXT", false, 0, null, 1)
                columnsSearchKeyword["keyword"] = TableInfo.Column("keyword", "TEXT", true, 0, null, 1)
                columnsSearchKeyword["date"] = TableInfo.Column("date", "TEXT", true, 0, null, 1)
                val foreignKeysSearchKeyword = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesSearchKeyword = LinkedHashSet<TableInfo.Index>()
                // The true marks the index as unique, matching the CREATE UNIQUE INDEX for
                // ixKeyword.
                indicesSearchKeyword.add(TableInfo.Index("ixKeyword", true, listOf("keyword"), listOf("ASC")))
                val infoSearchKeyword = TableInfo("search_keyword", columnsSearchKeyword, foreignKeysSearchKeyword, indicesSearchKeyword)
                val existingSearchKeyword = read(connection, "search_keyword")
                if (infoSearchKeyword != existingSearchKeyword) {
                    return ValidationResult(false,
                        "search_keyword(com.dorvinia.app.fennovel.ui.music.fragment.searchhistory.SearchKeyword).\n" +
                            " Expected:\n" +
                            infoSearchKeyword +
                            "\n Found:\n" +
                            existingSearchKeyword
                    )
                }
            }
        }
        // Reached only when every table for the variant matched.
        return ValidationResult(true, null)
    }
}
