package app.fennovel.music

import androidx.sqlite.SQLiteConnection
import app.fennovel.callbacks.ActionFunction

/**
 * kind 0 inserts args1 through InsertBeatInfo and gives its row id, kind 2 looks up the beat information
 * stored for the path args1 (ActionFunction kind 2), and any other kind passes it to cacheSupplier
 * (an update). All use the connection given to invoke.
 */
class DaoActionFunction(
    val args0: TrackDaoHolder,
    val args1: Any?,

    /** Indicates the action implemented by this instance.  */
    val kind: Int
) : (Any?) -> Any? {
    constructor(kind: Int, path: String?, holder: TrackDaoHolder) : this(holder, path, kind)

    /**
     * Performs this action on the argument, throwing any exceptions.
     */
    override fun invoke(value: Any?): Any? {
        val connection = value as SQLiteConnection
        if (0 == kind) {
            return InsertBeatInfo(args0, args1 as BeatInformation, 0).invoke(connection)
        } else if (2 == kind) {
            return ActionFunction(2, args1, args0).invoke(connection)
        } else {
            return args0.cacheSupplier.g(connection, args1!!)
        }
    }
}
