/*
 * A MusicListKind carrying a context and an optional track; selecting a track under kind 3
 * requires the default list to be in this state.
 */
package com.dorvinia.app.fennovel.ui.music

import android.content.Context
import com.dorvinia.app.fennovel.ui.music.room.MusicData

class MyMusicPlayingState(val context: Context, val data: MusicData?) : MusicListKind() {

}
