package app.fennovel.music

import androidx.sqlite.SQLiteConnection

/**
 * kind 0 inserts args1 through database, and any other kind passes it to daoSupplier. Both use the
 * connection given to invoke.
 */
class DaoActionFunction(
    val args0: AlbumDaoHolder,
    val args1: DaoAction,

    /** Indicates the action implemented by this instance.  */
    val kind: Int
) : (Any?) -> Unit {
    /**
     * Performs this action on the argument, throwing any exceptions.
     */
    override fun invoke(value: Any?) {
        val connection = value as SQLiteConnection
        if (0 == kind) {
            args0.database.insert(connection, args1)
        } else {
            args0.daoSupplier.handle(connection, args1)
        }
    }
}
