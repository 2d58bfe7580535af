/*
 * Binds entity fields to update statements for beatinformation when type is 0, or favoritemusic
 * for any other type. Each statement rewrites every column, id included, and finds the row by id
 * in its last placeholder, so a() binds the id twice.
 */
package app.fennovel.music

import androidx.room.E_2
import com.google.common.base.q_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.sqlite.SQLiteStatement as SqlStatement

@Suppress("UNCHECKED_CAST")
class UpdateAdapter(
    val dao: Any,
    val type: Int
) : E_2() {
    public override fun c(): String {
        return when (this.type) {
            // OR ABORT stops the statement and undoes its change on a conflict such as a duplicate
            // key.
            0 -> "UPDATE OR ABORT `beatinformation` SET `id` = ?,`path` = ?,`bpm` = ?,`beatPositions` = ?,`isFennoVelMusic` = ? WHERE `id` = ?"
            else -> "UPDATE OR ABORT `favoritemusic` SET `id` = ?,`musicData` = ? WHERE `id` = ?"
        }
    }

    public override fun a(statement: SqlStatement, entity: Any) {
        when (this.type) {
            0 -> {
                val value = entity as BeatInformation
                statement.bindLong(1, value.id)
                val path = value.path
                if (path == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, path)
                }
                statement.bindLong(3, value.bpm.toLong())
                val beatPositions = value.beatPositions
                // Serialized the same way as in InsertionAdapter, so inserted and updated rows
                // hold the same JSON form.
                val beatPositionsJson = if (beatPositions == null) null else Gson().toJson(beatPositions, TypeToken.get(IntArray::class.java).type)
                beatPositionsJson?.let {
                    statement.bindText(4, it)
                } ?: run { statement.bindNull(4) }
                statement.bindLong(5, if (value.isFennoVelMusic) 1L else 0L)
                // Placeholder 6 is the WHERE id; binding the same id as placeholder 1 keeps the
                // key unchanged.
                statement.bindLong(6, value.id)
            }
            else -> {
                val value = entity as FavoriteMusic
                statement.bindLong(1, value.id)
                q_2.p(value.musicData)?.let {
                    statement.bindText(2, it)
                } ?: statement.bindNull(2)
                statement.bindLong(3, value.id)
            }
        }
    }
}
