package app.fennovel.music

import androidx.sqlite.SQLiteConnection
import app.common.MusicRepository

/**
 * kind 0 inserts the beat information args1 and 1 updates it (as InsertBeatInfo does); kind 2 looks
 * up the newest beat information stored for the path args1. All use the connection given to invoke.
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
        if (2 == kind) {
            return connection.prepare("SELECT * FROM beatinformation WHERE path = ? ORDER BY id DESC LIMIT 1").use {
                it.bindText(1, args1 as String)
                if (it.step()) MusicRepository.readBeatInformation(it) else null
            }
        }
        return InsertBeatInfo(args0, args1 as BeatInformation, kind).invoke(connection)
    }
}
