package music.ui

import android.os.Parcelable
import android.widget.Toast
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.fragment.artistFragment.ArtistFragment
import index.IndexListAdapter

/**
 * requestCode 0 expects a Boolean load flag in onChanged; any other value expects a nullable
 * artist title.
 */
class ArtistObserver(private val fragment: ArtistFragment, private val requestCode: Int) :
    Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when(requestCode) {
            0 -> {
                // A null obj throws here, since the cast is to a non-null Boolean.
                val it = obj as Boolean
                if (it) {
                    fragment.viewModel.loadMusicList(MusicListViewModel.MusicListName.Artists, "")
                    val adapter = MusicListAdapter(fragment.V(), fragment.viewModel)
                    fragment.binding.recyclerMusicList.adapter = adapter

                    // Restoring is skipped when nothing is cached under "Artist"; it runs only
                    // after the new adapter is attached.
                    val savedState = MusicActivity.mediaCache["Artist"] as Parcelable?

                    savedState?.let {
                        fragment.binding.recyclerMusicList.layoutManager?.onRestoreInstanceState(it)
                    }

                    // The height is read as it is now, which is 0 if the list has not been laid
                    // out yet.
                    val viewHeight = fragment.binding.recyclerMusicList.height

                    if (fragment.y()) {
                        fragment.binding.indexList.q0(
                            fragment.binding.recyclerMusicList,
                            IndexListAdapter(
                                fragment.V(),
                                fragment.viewModel.getInitialIndex(MusicListViewModel.MusicListName.Artists),
                                viewHeight
                            ),
                            fragment.viewModel.getInitialIndex(MusicListViewModel.MusicListName.Artists),
                            fragment.binding.textviewIndex
                        )
                    }
                }
            }
            else -> {
                val title = obj as String?
                try {
                    // The title is stored only when artistTitle is already non-null. A null title
                    // then throws, and the catch below shows the toast.
                    if (MusicActivity.artistTitle != null) {
                        MusicActivity.artistTitle = title!!
                    }
                    Y0.f_2.t(fragment)
                        .b(R.id.action_nav_artist_to_nav_artists, B6.d_2.j(Pair("artist", title)), null)
                } catch (e: Exception) {
                    Toast.makeText(fragment.q(), "artist music not found",
                        Toast.LENGTH_SHORT).show()
                }
                // The event is logged whether or not navigation succeeded.
                FennoVelEvent.MYMUSIC_ARTIST_TAB_ARTIST.logEvent()
            }
        }
    }
}
