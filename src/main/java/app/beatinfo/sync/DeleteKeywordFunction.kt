/*
 * Acts as one of three functions picked by pos: 0 logs a failed keyword delete, 1 deletes every
 * search_keyword row whose keyword matches on the given connection, and any other value combines
 * keyword with a log string. SearchCallback uses pos 1 as the database work of a delete and pos 0
 * as that delete's error handler.
 */
package app.beatinfo.sync

import androidx.sqlite.SQLiteConnection
import logging.Logger3

class DeleteKeywordFunction(val keyword: String, val pos: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when(pos) {
            0 -> {
                val e = input as Throwable
                Logger3.e("searchBar").info("failed to delete search keyword -> $keyword")
                Unit
            }
            1 -> {
                val db = input as SQLiteConnection
                val keyword = keyword
                // The statement is closed in finally, so it is released even when binding or
                // stepping throws.
                val statement = db.prepare("DELETE FROM search_keyword WHERE keyword = ?")
                try {
                    statement.bindText(1, keyword)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                val logstring = input as String
                // A blank string returns the longer of the two, with ties going to logstring; e.g.
                // keyword "abc" with "  " returns "abc", while a non-blank "x" returns "abcx".
                if(logstring.isBlank()) {
                    if(logstring.length < keyword.length) {
                        keyword
                    }
                    else {
                        logstring
                    }
                } else {
                    keyword + logstring
                }
            }
        }
    }
}
