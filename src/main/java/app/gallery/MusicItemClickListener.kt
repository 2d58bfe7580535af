/*
 * One click handler shared by several recycler adapters, with mode deciding which adapter type
 * owner is cast to and what the click does. Mode 0 selects an album and forwards the click to the
 * adapter's headerListener. Mode 1 pushes an artist into the list LiveData, mode 2 marks a keyword
 * as selected and redraws, and any other mode toggles playback of a song. owner must match the
 * mode, since each branch casts it directly.
 */
package app.gallery

import android.os.SystemClock
import android.view.View

import com.dorvinia.app.fennovel.ui.music.fragment.MusicAdapter
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.MusicListDefaults
import com.dorvinia.app.fennovel.ui.music.MyMusicPlayingState
import com.dorvinia.app.fennovel.ui.music.SongsMusicList
import com.dorvinia.app.fennovel.ui.music.MusicMediaPlayer

import app.beatinfo.sync.ThumbnailListAdapter
import music.ui.MusicListAdapter

import logging.Logger3

import recycler.ItemAdapter

class MusicItemClickListener(
    val owner: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val adapter: GalleryAlbumAdapter = owner as GalleryAlbumAdapter

                // The selection is stored before headerListener runs, so a
                // GalleryAlbumClickListener in mode 2 reads the new album and position.
                adapter.viewModel.selectPosition(position)

                if (adapter.headerListener != null) {
                    adapter.headerListener!!.onClick(v)
                }
            }

            1 -> {
                val adapter = owner as MusicListAdapter

                val viewModel: MusicListViewModel = adapter.viewModel

                    // position indexes artistList directly.
                    viewModel.listLiveData.value = viewModel.artistList[position].artist
            }

            2 -> {
                val adapter = owner as ThumbnailListAdapter

                val viewModel = adapter.viewModel

                // The adapter's selection and redraw come before fillEvent receives the same
                // keyword.
                adapter.selectedKey = viewModel.getKeywordAt(position)

                adapter.notifyDataSetChanged()

                viewModel.fillEvent.value = viewModel.getKeywordAt(position)
            }

            else -> {
                val adapter = owner as MusicAdapter
                // Ignores clicks that come within 1000 ms of the last accepted one, with lastId
                // holding that time in elapsedRealtime milliseconds. Example: after a click
                // accepted at 5000, a click at 5600 is dropped and one at 6000 goes through.
                if (SystemClock.elapsedRealtime() - adapter.lastId >= 1000L) {
                    adapter.lastId = SystemClock.elapsedRealtime()

                    adapter.notifyDataSetChanged()

                    val viewModel = adapter.viewModel
                    try {
                        val myMusicPlayingState: MusicMediaPlayer = MusicListDefaults.DEFAULT_LIST
                        // A state of type SongsMusicList means nothing is playing.
                        val isStopped = myMusicPlayingState.state is SongsMusicList
                        // Clicking the song that is already playing stops it: the state becomes
                        // SongsMusicList.INSTANCE, "stop" is logged, and nothing else runs.
                        if (!isStopped && viewModel.isCurrentlyPlaying(position)) {
                            myMusicPlayingState.state = SongsMusicList.INSTANCE

                            viewModel.logTabEvent("stop")
                            return
                        }

                        // Otherwise this song starts: a new MyMusicPlayingState built from the
                        // application and the list entry replaces the state. Then eventLiveData
                        // reports whether the song has beat information, and "play" is logged.
                        val param = viewModel.application
                        val data = viewModel.currentList[position]
                        myMusicPlayingState
                                .state = (
                                        MyMusicPlayingState(
                                                param,
                                                data
                                        )
                                )

                        viewModel.eventLiveData.setValue(viewModel.hasBeatInformation(viewModel.currentList[position]))
                        viewModel.logTabEvent("play")
                    } catch (ex: Exception) {
                        Logger3.tag("MusicListViewModel").error("setMediaPlayer Exception - $ex")
                    }

                }
            }
        }
    }
}
