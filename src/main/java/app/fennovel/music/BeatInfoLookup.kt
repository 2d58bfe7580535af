/*
 * Looks up one beat record by joining historymusic to beatinformation on the given id, and builds
 * a StoredUserMusicInfo from the first matching row, or returns null when no row matches.
 */
package app.fennovel.music

import callback.AlbumCallback
import com.google.common.base.q_2
import androidx.sqlite.SQLiteConnection as SqlConnection

class BeatInfoLookup(
    val id: Long,
    val holder: TrackDaoHolder
) : AlbumCallback {
    override fun invoke(connection: SqlConnection): StoredUserMusicInfo? {
        val prepared = connection.prepare(
            "SELECT historymusic.musicData AS musicData, beatinformation.bpm AS bpm, beatinformation.beatPositions AS beatPositions, beatinformation.isFennoVelMusic AS isFennoVelMusic " +
                "FROM historymusic, beatinformation WHERE beatinformation.id=historymusic.beatInfo_id and historymusic.beatInfo_id=?"
        )
        return try {
            // The id fills the only placeholder, which filters on historymusic.beatInfo_id; only
            // one step is taken, so later rows sharing that id are ignored.
            prepared.bindLong(1, this.id)
            if (prepared.step()) {
                StoredUserMusicInfo(
                    musicData = q_2.v(if (prepared.isNull(0)) null else prepared.getText(0)),
                    bpm = prepared.getLong(1).toInt(),
                    beatPositions = q_2.t(if (prepared.isNull(2)) null else prepared.getText(2)),
                    isFennoVelMusic = prepared.getLong(3).toInt() != 0
                )
            } else {
                null
            }
        } finally {
            prepared.close()
        }
    }
}
