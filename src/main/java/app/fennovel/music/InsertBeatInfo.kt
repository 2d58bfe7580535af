/*
 * Writes a BeatInformation inside a connection callback. Mode 0 inserts or replaces the row and
 * returns its row id as a Long; any other mode passes it to cacheSupplier and returns Unit.
 */
package app.fennovel.music

import androidx.room.util.a_2
import callback.AlbumCallback
import androidx.sqlite.SQLiteConnection as SqlConnection
import kotlin.Unit as RxUnit

class InsertBeatInfo(
    val holder: TrackDaoHolder,
    val beatInfo: BeatInformation,
    val mode: Int
) : AlbumCallback {
    override fun invoke(connection: SqlConnection): Any {
        return when (this.mode) {
            0 -> {
                val adapter = holder.daoSupplier
                connection.prepare("INSERT OR REPLACE INTO `beatinformation` (`id`,`path`,`bpm`,`beatPositions`,`isFennoVelMusic`) VALUES (nullif(?, 0),?,?,?,?)").use {
                    adapter.a(it, beatInfo)
                    it.step()
                }
                // Returns -1 when a_2.j reports 0; otherwise reads last_insert_rowid() on the same
                // connection right after the insert.
                if (a_2.j(connection) == 0) -1L else connection.prepare("SELECT last_insert_rowid()").use {
                    it.step()
                    it.getLong(0)
                }
            }
            else -> {
                holder.cacheSupplier.g(connection, beatInfo)
                RxUnit
            }
        }
    }
}
