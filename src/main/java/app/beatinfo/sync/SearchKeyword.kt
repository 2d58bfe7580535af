/*
 * One search history entry; date is the only mutable field.
 */
package app.beatinfo.sync

import java.util.Date

data class SearchKeyword(
    val id: Long,
    val iconUriPath: String?,
    val keyword: String,
    var date: Date
)
