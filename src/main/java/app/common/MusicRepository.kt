/*
 * Opens one Room database per process through getDatabase and keeps its DAO holders as fields,
 * each taken once when the repository is built. Reads come back as Single values and writes as
 * Completable values, both built over the database through E_2 for the caller to subscribe to.
 * Only insert blocks the calling thread, until its row id is back. The hand-written queries map
 * rows through readHistory and readBeatInformation, which look up columns by name. A song is
 * matched by its stored text form both when its history row is looked up and when it is deleted.
 */
package app.common

import android.app.Application
import androidx.room.E_2
import androidx.room.Room
import app.fennovel.music.AlbumDaoHolder
import app.fennovel.music.ArtistDaoHolder
import app.fennovel.music.BeatInformation
import app.fennovel.music.DaoAction
import app.fennovel.music.FavoriteMusic
import app.fennovel.music.HistoryMusic
import app.fennovel.music.InsertBeatInfo
import app.fennovel.music.PlaylistDaoHolder
import app.fennovel.music.TrackDaoHolder
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.dorvinia.app.fennovel.ui.music.room.MyMusicDatabase
import com.google.common.base.q_2
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The My Music database and its DAO holders (favourites, history, beat information, search
 * keywords), with the DAO queries the screens run through RxRoom.
 */
class MusicRepository(application: Application) {
    /**
     * This is declared first so the DAO fields below, which are set in declaration order, read an
     * already opened database.
     */
    val database: MyMusicDatabase = getDatabase(application)
    val favoriteDao: PlaylistDaoHolder = database.historyDao()
    val historyDao: AlbumDaoHolder = database.artistDao()
    val beatDao: TrackDaoHolder = database.musicDao()

    /** The search keyword DAO. */
    val dao: ArtistDaoHolder = database.songDao()

    /** All history rows. */
    fun getHistory(): Single<List<HistoryMusic>> = E_2.d(database, true, false) { connection ->
        connection.prepare("SELECT * FROM historymusic").use { statement ->
            val list = ArrayList<HistoryMusic>()
            // Each step moves to the next row, and readHistory looks up the column indices again
            // for every row.
            while (statement.step()) list.add(readHistory(statement))
            // The list is the block's result, and it is empty when the table has no rows.
            list
        }
    }

    /** All favourites. */
    fun getAlbum(): Single<List<FavoriteMusic>> = E_2.d(database, true, false) { connection ->
        connection.prepare("SELECT * FROM favoritemusic").use { statement ->
            val id = androidx.room.util.a_2.g(statement, "id")
            // Both column indices are looked up once, before the loop, and reused for every row.
            val musicData = androidx.room.util.a_2.g(statement, "musicData")
            val list = ArrayList<FavoriteMusic>()
            while (statement.step()) {
                // A NULL musicData column is passed on as null instead of being read as text.
                list.add(FavoriteMusic(statement.getLong(id), q_2.v(if (statement.isNull(musicData)) null else statement.getText(musicData))))
            }
            list
        }
    }

    /** All stored beat information. */
    fun getTracks(): Single<List<BeatInformation>> = E_2.d(database, true, false) { connection ->
        connection.prepare("SELECT * FROM beatinformation").use { statement ->
            val list = ArrayList<BeatInformation>()
            // Rows are mapped by the companion's readBeatInformation, which needs no repository
            // state.
            while (statement.step()) list.add(readBeatInformation(statement))
            list
        }
    }

    /**
     * DaoAction kind 0 on the favourite DAO holder; deleteFavorite uses the same holder with kind
     * 1.
     */
    fun insertFavorite(favorite: FavoriteMusic): Completable = E_2.b(database, DaoAction(favoriteDao, favorite, 0))

    /**
     * The delete matches the primary key only, so an id that has no row deletes nothing.
     */
    fun deleteFromPlaylist(id: Long): Completable = E_2.b(database) { connection ->
        connection.prepare("DELETE FROM favoritemusic WHERE id = ?").use {
            // SQLite parameters are numbered from 1, so index 1 binds the single placeholder.
            it.bindLong(1, id)
            it.step()
        }
    }

    /** The history row of this song (matched on its stored form, as the date update does). */
    fun loadHistoryMusic(music: MusicData): Single<HistoryMusic> = E_2.d(database, true, false) { connection ->
        connection.prepare("SELECT * FROM historymusic WHERE musicData = ?").use { statement ->
            statement.bindText(1, q_2.p(music)!!)
            // Only the first matching row is read, and when nothing matches the block yields null.
            if (statement.step()) readHistory(statement) else null
        }
    }

    /** Stores beat information now (its callers run off the main thread); gives its row id. */
    fun insert(beatInformation: BeatInformation): Long =
        E_2.d(database, false, true, InsertBeatInfo(beatDao, beatInformation, 0)).map { it as Long }.blockingGet()

    fun insertHistory(history: HistoryMusic): Completable = E_2.b(database) { historyDao.daoSupplier.h(it, history) }

    /** Deletes the history rows of this song (RemoveInvalidHistory). */
    fun deleteHistory(music: MusicData): Completable = E_2.b(database) { connection ->
        connection.prepare("DELETE FROM historymusic WHERE musicData = ?").use {
            // The !! throws when the song has no stored form, so nothing is deleted in that case.
            it.bindText(1, q_2.p(music)!!)
            it.step()
        }
    }

    fun deleteFavorite(favorite: FavoriteMusic): Completable = E_2.b(database, DaoAction(favoriteDao, favorite, 1))

    /**
     * It looks up each column by name on every call, so it does not depend on the SELECT's column
     * order.
     */
    private fun readHistory(statement: androidx.sqlite.SQLiteStatement): HistoryMusic {
        val musicData = androidx.room.util.a_2.g(statement, "musicData")
        // A NULL musicData becomes null, but date is always read as text and its parsed value must
        // be non-null, or the !! throws.
        return HistoryMusic(
            statement.getLong(androidx.room.util.a_2.g(statement, "id")),
            statement.getLong(androidx.room.util.a_2.g(statement, "beatInfo_id")),
            q_2.v(if (statement.isNull(musicData)) null else statement.getText(musicData)),
            q_2.u(statement.getText(androidx.room.util.a_2.g(statement, "date")))!!
        )
    }

    companion object {
        /**
         * The database file name Room opens; under a different name Room would open a different,
         * empty database.
         */
        const val DATABASE_NAME = "MyMusicDatabase"

        /**
         * Maps the current row. path and beatPositions may be NULL, and isFennoVelMusic is stored
         * as an integer where any non-zero value means true, so a stored 1 gives true and 0 gives
         * false.
         */
        private fun readBeatInformation(statement: androidx.sqlite.SQLiteStatement): BeatInformation {
            val path = androidx.room.util.a_2.g(statement, "path")
            val positions = androidx.room.util.a_2.g(statement, "beatPositions")
            return BeatInformation(
                statement.getLong(androidx.room.util.a_2.g(statement, "id")),
                if (statement.isNull(path)) null else statement.getText(path),
                statement.getLong(androidx.room.util.a_2.g(statement, "bpm")).toInt(),
                q_2.t(if (statement.isNull(positions)) null else statement.getText(positions)),
                statement.getLong(androidx.room.util.a_2.g(statement, "isFennoVelMusic")).toInt() != 0
            )
        }

        /**
         * Synchronized so two first calls cannot each build a database; later calls hand back the
         * cached instance.
         */
        @JvmStatic
        @Synchronized
        fun getDatabase(application: Application): MyMusicDatabase {
            MyMusicDatabase.instance?.let { return it }
            // Room applies the migrations in sequence, so a version 5 file goes through 5 to 6 and
            // then 6 to 7.
            val db = Room.databaseBuilder(application, MyMusicDatabase::class.java, DATABASE_NAME)
                .addMigrations(MyMusicDatabase.MIGRATION_5_6, MyMusicDatabase.MIGRATION_6_7)
                .build()
            // Cached on MyMusicDatabase so later calls, including those from other repositories,
            // reuse this instance.
            MyMusicDatabase.instance = db
            return db
        }
    }
}
