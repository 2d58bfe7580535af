/*
 * Handles results for three receivers chosen by requestCode, with extraObj and receiver cast to
 * the types that code expects. Code 0 reloads an artist's songs when the change flag is true, then
 * reattaches the fragment's adapter. Code 1 ends track analysis. On a true flag with a feature
 * result, it subscribes an insert of the beat data and opens the chosen main screen with that
 * result; otherwise it finishes the activity with an error. Any other code selects a template tag,
 * marks the home view model dirty and opens settings.
 */
package music.ui

import A5.s_2
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.room.E_2
import app.beatinfo.sync.BeatInfoObserver
import com.dorvinia.app.fennovel.ui.music.processing.MusicTrackItem
import app.fennovel.music.BeatInformation
import app.fennovel.music.InsertBeatInfo
import app.fennovel.music.TrackDaoHolder
import app.home.HomeViewModel
import logging.Logger3
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.home.HomeActivity
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.fragment.artistFragment.ArtitstMusicListFragment
import com.dorvinia.app.fennovel.ui.music.processing.MyMusicProcessingActivity
import com.dorvinia.app.fennovel.ui.setting.SettingActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity

class ResultObserver(private val requestCode: Int, private val extraObj: Any?, private val receiver: Any?) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when(requestCode) {
            0 -> {
                val isChange = obj as Boolean
                val fragment = receiver as ArtitstMusicListFragment
                if (isChange) {
                    // A null artist skips the reload, but the adapter is still reattached.
                    val artist = extraObj as String?
                    if (artist != null) {
                        (fragment.viewModel as MusicListViewModel).loadMusicList(MusicListViewModel.MusicListName.ArtistSongs, artist)
                    }
                    (fragment.binding as app.databinding.MusicListBinding).recyclerView.adapter =
                        fragment.adapter
                }
            }
            1 -> {
                val isChange = obj as Boolean?

                val activity = receiver as MyMusicProcessingActivity

                Logger3.d("call main activity with intent of result.")
                val trackItem = extraObj as MusicTrackItem
                val result = trackItem.featureResult

                // Null means no result at all, and true also needs a feature result; each failure
                // finishes the activity with its own message.
                if (isChange != null) {
                    if (isChange && result != null) {
                        val musicData = activity.musicData

                        // The path is null when the activity has no musicData, and bpm and beat
                        // positions come from the analysis result.
                        val info = BeatInformation(
                            path = musicData?.path,
                            bpm = result.bpm,
                            beatPositions = result.beatPositions
                        )
                        val dao = trackItem.repository.beatDao
                        val subscribed = E_2.d(dao.database, false, true, InsertBeatInfo(dao, info, 0))
                            .subscribeOn(K5.f_2.b)
                        val single: s_2<Any> = io.reactivex.internal.operators.single.c_2(subscribed, C5.b_2.a(), 0)
                        val observer = BeatInfoObserver(1, musicData, trackItem)
                        // The intent below is built right after subscribing and does not check the
                        // insert's outcome.
                        single.a(observer)
                        io.reactivex.internal.util.b_2().a(observer)

                        val intent: Intent
                        // Any other selectedActivity, null included, opens VideoMainActivity.
                        if (activity.selectedActivity == "MainActivity") {
                            intent = Intent(activity, MainActivity::class.java)
                        } else {
                            intent = Intent(activity, VideoMainActivity::class.java)
                        }
                        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target that is
                        // already in the task, removes the activities above it and delivers these
                        // extras to it.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        intent.putExtra("my_music_selected_audio_data", activity.musicData)
                        intent.putExtra("my_music_processing_result_bpm", result.bpm)
                        intent.putExtra("my_music_processing_result_beat_positions", result.beatPositions)
                        intent.putExtra("my_music_processing_result_is_beatsyncmusic", false)
                        activity.startActivity(intent)
                        FennoVelEvent.MYMUSIC_PROCESS_ANALYSIS_DONE.logEvent()
                    } else {
                        activity.finishWithError("Failed to get the result")
                    }
                } else {
                    activity.finishWithError("Failed to get the result - null.")
                }
            }
            else -> {
                val activity = receiver as HomeActivity
                val viewModel = extraObj as HomeViewModel
                // The tag comes from the template at the activity's selected index, and isDirty is
                // set before settings opens.
                viewModel.editorManager.onSelectTag(viewModel.getTemplateId(activity.selectedIndex))
                viewModel.isDirty = true

                val intent = Intent(activity, SettingActivity::class.java)

                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivityWithTransition(intent)
            }
        }
    }
}
