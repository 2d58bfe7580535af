/*
 * Room entity for favoritemusic, keyed by a caller-supplied id rather than a generated one.
 */
package app.fennovel.music

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvinia.app.fennovel.ui.music.room.MusicData

@Entity(tableName = "favoritemusic")
data class FavoriteMusic(
    @PrimaryKey
    val id: Long,
    
    @ColumnInfo(name = "musicData")
    val musicData: MusicData?
)
