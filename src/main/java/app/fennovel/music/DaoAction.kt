/*
 * Runs one of three writes for a FavoriteMusic row inside a connection callback, picked by type,
 * then returns Unit.
 */
package app.fennovel.music

import callback.AlbumCallback
import androidx.sqlite.SQLiteConnection as SqlConnection
import kotlin.Unit as RxUnit

class DaoAction(
    val holder: PlaylistDaoHolder,
    val favorite: FavoriteMusic,
    val type: Int
) : AlbumCallback {
    override fun invoke(connection: SqlConnection): Any {
        // Any type other than 0 or 1 falls through to cacheSupplier.
        when (this.type) {
            0 -> holder.daoSupplier.h(connection, favorite)
            1 -> holder.constantSupplier.g(connection, favorite)
            else -> holder.cacheSupplier.g(connection, favorite)
        }
        return RxUnit
    }
}
