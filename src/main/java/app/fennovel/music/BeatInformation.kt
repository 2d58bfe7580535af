/*
 * Room entity for the beatinformation table. The default id of 0 lets SQLite assign the key, since
 * the insert SQL turns 0 into NULL.
 */
package app.fennovel.music

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "beatinformation")
data class BeatInformation(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    
    @ColumnInfo(name = "path")
    val path: String?,
    
    @ColumnInfo(name = "bpm")
    val bpm: Int,
    
    @ColumnInfo(name = "beatPositions")
    val beatPositions: IntArray?,
    
    @ColumnInfo(name = "isFennoVelMusic")
    val isFennoVelMusic: Boolean = false
)
