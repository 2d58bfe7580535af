/*
 * Observes LiveData for an artist fragment and acts according to requestCode. Code 0 reacts to a
 * true flag: it loads the artist list, installs a fresh adapter, restores the cached layout state
 * and, while the fragment is attached, wires the side index to the list. Any other code treats the
 * value as an artist title, stores it and navigates to that artist's list, showing a toast if this
 * fails. The analytics event is logged in both cases.
 */
package music.ui

import android.os.Parcelable
import android.widget.Toast
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.fragment.artistFragment.ArtistFragment
import adapter.MusicListAdapter as IndexListAdapter
import app.databinding.MusicSearchBinding

class ArtistObserver(private val fragment: ArtistFragment, private val requestCode: Int) :
    Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when(requestCode) {
            0 -> {
                val it = obj as Boolean
                if (it) {
                    fragment.viewModel.loadMusicList(MusicListViewModel.MusicListName.Artists, "")
                    val adapter = MusicListAdapter(fragment.requireContext(), fragment.viewModel)
                    (fragment.binding as MusicSearchBinding).recyclerView.adapter = adapter

                    // A layout state cached under "Artist" is restored after the adapter is set,
                    // so the list can return to its earlier position.
                    val savedState = MusicActivity.mediaCache["Artist"] as Parcelable?

                    savedState?.let {
                        (fragment.binding as MusicSearchBinding).recyclerView.layoutManager?.onRestoreInstanceState(it)
                    }

                    // The height is read at this point, so a list that has not been laid out yet
                    // reports 0, and the index adapter receives 0.
                    val viewHeight = (fragment.binding as MusicSearchBinding).recyclerView.height

                    // Skips index setup when the fragment is no longer attached, because
                    // requireContext would throw.
                    if (fragment.isAdded) {
                        (fragment.binding as MusicSearchBinding).indexList.setupIndex(
                            (fragment.binding as MusicSearchBinding).recyclerView,
                            IndexListAdapter(
                                fragment.requireContext(),
                                fragment.viewModel.getInitialIndex(MusicListViewModel.MusicListName.Artists),
                                viewHeight
                            ),
                            fragment.viewModel.getInitialIndex(MusicListViewModel.MusicListName.Artists),
                            (fragment.binding as MusicSearchBinding).headerText
                        )
                    }
                }
            }
            else -> {
                val title = obj as String?
                try {
                    // The header of the artist's list reads this title. A null title throws, and
                    // the catch below shows the toast.
                    MusicActivity.artistTitle = title!!
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_nav_artist_to_nav_artists, androidx.core.os.bundleOf(Pair("artist", title)), null)
                } catch (e: Exception) {
                    Toast.makeText(fragment.context, "artist music not found",
                        Toast.LENGTH_SHORT).show()
                }
                // This sits outside the try, so the event is logged whether navigation succeeds or
                // fails.
                FennoVelEvent.MYMUSIC_ARTIST_TAB_ARTIST.logEvent()
            }
        }
    }
}
