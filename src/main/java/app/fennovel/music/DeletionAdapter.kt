/*
 * Supplies the delete-by-id statement and its binding for favoritemusic when type is 0, or
 * historymusic for any other type.
 */
package app.fennovel.music

import androidx.room.E_2
import androidx.sqlite.SQLiteStatement as SqlStatement

@Suppress("UNCHECKED_CAST")
class DeletionAdapter(val type: Int) : E_2() {
    public override fun c(): String {
        return when (this.type) {
            0 -> "DELETE FROM `favoritemusic` WHERE `id` = ?"
            else -> "DELETE FROM `historymusic` WHERE `id` = ?"
        }
    }

    /**
     * The entity's class must match the table c() picked; otherwise the cast throws.
     */
    public override fun a(statement: SqlStatement, entity: Any) {
        when (this.type) {
            0 -> statement.bindLong(1, (entity as FavoriteMusic).id)
            else -> statement.bindLong(1, (entity as HistoryMusic).id)
        }
    }
}
