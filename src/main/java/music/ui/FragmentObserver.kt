/*
 * Observes values for an artist song-list fragment. Code 0 redraws the whole list on any MusicData
 * value, and any other code copies a Boolean into the activity's pendingSearch.
 */
package music.ui

import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.fragment.artistFragment.ArtitstMusicListFragment
import com.dorvinia.app.fennovel.ui.music.room.MusicData

class FragmentObserver(
    private val fragment: ArtitstMusicListFragment,
    private val requestCode: Int,
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when(requestCode) {
            0 -> {
                val item = obj as MusicData
                val fragment = fragment
                fragment.adapter.notifyDataSetChanged()
            }
            else -> {
                // A null value throws at the !! only when processListener is set; with no listener
                // the value is ignored.
                val result = obj as Boolean?
                val listener = fragment.processListener
                if (listener != null) {
                    (listener as MusicActivity).pendingSearch = result!!
                }
            }
        }
    }
}
