/*
 * Holds one track's music data, bpm, beat positions and FennoVel flag.
 */
package app.fennovel.music

import com.dorvinia.app.fennovel.ui.music.room.MusicData

data class StoredUserMusicInfo(
    val musicData: MusicData?,
    val bpm: Int,
    val beatPositions: IntArray?,
    val isFennoVelMusic: Boolean
)
