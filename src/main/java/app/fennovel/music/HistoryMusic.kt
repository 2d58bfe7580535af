package app.fennovel.music

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import java.util.Date

/**
 * A song the user took to the editor, with the beat information it was analysed to. Deleting the
 * beat information deletes the row.
 */
@Entity(
    tableName = "historymusic",
    foreignKeys = [ForeignKey(entity = BeatInformation::class, parentColumns = ["id"], childColumns = ["beatInfo_id"], onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE)],
    indices = [Index("beatInfo_id")]
)
data class HistoryMusic(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "beatInfo_id")
    val beatInfoId: Long,

    @ColumnInfo(name = "musicData")
    val musicData: MusicData?,

    @ColumnInfo(name = "date")
    var date: Date
)
