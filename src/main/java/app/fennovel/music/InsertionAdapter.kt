/*
 * Binds entity fields to the insert statements from c() for four tables chosen by type: 0
 * beatinformation, 1 favoritemusic, 2 historymusic, any other value search_keyword. Each branch of
 * a() casts the entity to its table's class and binds placeholders in the same order as that
 * table's column list in c(), so the two when blocks must stay in step.
 */
package app.fennovel.music

import androidx.room.E_2
import app.beatinfo.sync.SearchKeyword
import com.google.common.base.q_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.sqlite.SQLiteStatement as SqlStatement

@Suppress("UNCHECKED_CAST")
class InsertionAdapter(
    val dao: Any,
    val type: Int
) : E_2() {
    public override fun a(statement: SqlStatement, entity: Any) {
        when (this.type) {
            0 -> {
                val value = entity as BeatInformation
                // For beatinformation and historymusic, nullif turns an id of 0 into NULL so
                // SQLite assigns a new row id; a nonzero id replaces the existing row.
                statement.bindLong(1, value.id)
                val path = value.path
                if (path == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, path)
                }
                statement.bindLong(3, value.bpm.toLong())
                val beatPositions = value.beatPositions
                // Beat positions are stored as JSON text, e.g. [120, 480] becomes "[120,480]"; a
                // null array binds SQL NULL, not the text "null".
                val beatPositionsJson = if (beatPositions == null) null else Gson().toJson(beatPositions, TypeToken.get(IntArray::class.java).type)
                beatPositionsJson?.let {
                    statement.bindText(4, it)
                } ?: run { statement.bindNull(4) }
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                statement.bindLong(5, if (value.isFennoVelMusic) 1L else 0L)
            }
            1 -> {
                val value = entity as FavoriteMusic
                statement.bindLong(1, value.id)
                q_2.p(value.musicData)?.let {
                    statement.bindText(2, it)
                } ?: statement.bindNull(2)
            }
            2 -> {
                val value = entity as HistoryMusic
                statement.bindLong(1, value.id)
                statement.bindLong(2, value.beatInfoId)
                q_2.p(value.musicData)?.let {
                    statement.bindText(3, it)
                } ?: statement.bindNull(3)
                q_2.o(value.date)?.let {
                    statement.bindText(4, it)
                } ?: statement.bindNull(4)
            }
            else -> {
                val value = entity as SearchKeyword
                statement.bindLong(1, value.id)
                val icon = value.iconUriPath
                if (icon == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, icon)
                }
                statement.bindText(3, value.keyword)
                q_2.o(value.date)?.let {
                    statement.bindText(4, it)
                } ?: statement.bindNull(4)
            }
        }
    }

    /**
     * The first three tables replace on conflict; search_keyword uses OR ABORT, so inserting an
     * existing id raises a constraint error instead of replacing the row.
     */
    public override fun c(): String {
        return when (this.type) {
            0 -> "INSERT OR REPLACE INTO `beatinformation` (`id`,`path`,`bpm`,`beatPositions`,`isFennoVelMusic`) VALUES (nullif(?, 0),?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `favoritemusic` (`id`,`musicData`) VALUES (?,?)"
            2 -> "INSERT OR REPLACE INTO `historymusic` (`id`,`beatInfo_id`,`musicData`,`date`) VALUES (nullif(?, 0),?,?,?)"
            else -> "INSERT OR ABORT INTO `search_keyword` (`id`,`iconUriPath`,`keyword`,`date`) VALUES (nullif(?, 0),?,?,?)"
        }
    }
}
