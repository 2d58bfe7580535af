package app.beatinfo.sync

/**
 * pos 0 logs a failed delete, pos 1 runs the SQL delete, and any other value combines keyword with
 * the input text.
 */
class DeleteKeywordFunction(val keyword: String, val pos: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when(pos) {
            0 -> {
                val e = input as Throwable
                M6.d_2.e("searchBar").h("failed to delete search keyword -> $keyword")
                Unit
            }
            1 -> {
                val db = input as E0.a_2
                val keyword = keyword
                // This matches rows by keyword text, not by id. The statement is closed even if
                // execution throws.
                val statement = db.o0("DELETE FROM search_keyword WHERE keyword = ?")
                try {
                    statement.w(1, keyword)
                    statement.k0()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                val logstring = input as String
                if(logstring.isBlank()) {
                    // For blank input, the longer string is returned. For example, keyword "ab"
                    // with input " " gives "ab".
                    if(logstring.length < keyword.length) {
                        keyword
                    }
                    else {
                        logstring
                    }
                } else {
                    B.c_2.B(keyword, logstring)
                }
            }
        }
    }
}
