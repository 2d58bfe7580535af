/*
 * Reacts to LiveData changes on the music screen, with kind choosing what a single observer
 * instance does. Kind 0 clears the search box and kind 1 goes back. Kind 2 acts on a true value,
 * and kind 3 decides whether the emitted track can be selected. Any other kind opens MainActivity
 * or VideoMainActivity with stored beat data. Kind 2 reads selectedAudio, which kind 3 and the
 * final branch write, and every branch writes its results into MusicActivity fields or intents
 * rather than returning them.
 */
package com.dorvinia.app.fennovel.ui.music

import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.room.E_2
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialog
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.music.processing.MyMusicProcessingActivity
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo
import com.lanlaza.nexeditorsdk.nexClip
import app.callbacks.CallbackDispatcher
import io.reactivex.disposables.CompositeDisposable as DisposableSet
import app.fennovel.callbacks.ErrorHandlerFunction
import app.main.ActionHandler
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers as RxSchedulers
import app.common.MusicRepository
import io.reactivex.schedulers.Schedulers
import app.fennovel.music.MusicTaskAction
import app.fennovel.music.StoredUserMusicInfo
import java.util.Date
import java.util.HashMap

/**
 * onChanged casts value according to kind, so each instance must observe LiveData of the type its
 * kind expects.
 */
class MusicActivityObserver(val activity: MusicActivity, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val musicActivity = activity
        when (kind) {
            0 -> {

                // Any change clears the text, whatever value was emitted.
                musicActivity.binding.searchInput.text.clear()
            }
            1 -> {

                // value must be a non-null Boolean; false does nothing.
                if (value as Boolean) {
                    musicActivity.onBackPressed()
                    FennoVelEvent.MYMUSIC_TAB_BACK.logEvent()
                }
            }
            2 -> {
                if (value as Boolean) {
                    // Before anything else, a non-empty query typed during a search is saved to
                    // searchHistory, if searchHistory exists.
                    if (musicActivity.viewModel.isSearching) {
                        if (musicActivity.binding.searchInput.text.isNotEmpty()) {
                            musicActivity.searchHistory?.search(musicActivity.binding.searchInput.text.toString())
                        }
                    }
                    // pendingSearch chooses the history path over the processing path, and only
                    // one of the two runs for each event.
                    if (musicActivity.pendingSearch) {
                        val model = musicActivity.viewModel
                        // The track comes from the shared default list, not from selectedAudio;
                        // when there is no current track, nothing is loaded or updated.
                        val music = MusicListDefaults.DEFAULT_LIST.source.value as MusicData?
                        if (music != null) {
                            val disposables = DisposableSet()
                            // HistoryBeatObserver hands this mapper the HistoryMusic entry,
                            // whether it was found or newly inserted.
                            val mapper = ActionHandler(model, 11)
                            val application = model.application
                            // Load the history entry of the playing music
                            val historySingle = MusicRepository(application).loadHistoryMusic(music)
                                .subscribeOn(Schedulers.io())
                            val observedSingle = io.reactivex.internal.operators.single.c_2(
                                historySingle,
                                RxSchedulers.mainThread(),
                                0
                            )
                            // This is a mode-1 observer: a failed history load makes it fall back
                            // to a beat lookup and insert a new history row.
                            val historyObserver = HistoryBeatObserver(mapper, model, music)
                            observedSingle.subscribe(historyObserver)
                            // Refresh the date of the history entry
                            val repository = MusicRepository(application)
                            val date = Date()
                            val historyDao = repository.historyDao
                            // The update is built from historyDao, selector 0, the current Date
                            // and the track. It starts right after the history load is subscribed,
                            // and neither task waits for the other.
                            val dateUpdate = MusicTaskAction(historyDao, 0, date, music)
                            val completable = E_2.b(historyDao.database, dateUpdate).subscribeOn(Schedulers.io())
                            val observedCompletable = io.reactivex.internal.operators.completable.a_2(
                                completable,
                                RxSchedulers.mainThread(),
                                1
                            )
                            // Success needs no follow-up, so only failures reach the callback.
                            val completeAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
                            val errorCallback = CallbackDispatcher(ErrorHandlerFunction(11), 20)
                            val observer = CallbackCompletableObserver(errorCallback, completeAction)
                            observedCompletable.subscribe(observer)
                            disposables.add(historyObserver)
                            disposables.add(observer)
                        }
                    } else {
                        val musicData = musicActivity.selectedAudio
                        if (musicData != null) {
                            val editor = EditorWrapper.getInstance(musicActivity)
                            val uri = musicData.getUri(musicActivity)
                            // launched stays false for a null uri, a FLAC type or an unsupported
                            // clip, and that false alone brings up the error dialog below.
                            var launched = false
                            if (uri != null) {
                                val type = editor.context.contentResolver.getType(uri)
                                // FLAC files and clips the SDK cannot read are rejected
                                if (type != "audio/flac" && nexClip.getSupportedClip(uri.toString()) != null) {
                                    val intent = Intent(musicActivity, MyMusicProcessingActivity::class.java)
                                    intent.putExtra(
                                        "my_music_selected_audio_data",
                                        musicData
                                    )
                                    // selected_activity passes on the name of the calling screen;
                                    // the final branch of onChanged uses the same field to choose
                                    // between MainActivity and VideoMainActivity.
                                    intent.putExtra(
                                        "selected_activity",
                                        musicActivity.selectedActivityName
                                    )
                                    musicActivity.resultLauncher.launch(intent)
                                    launched = true
                                }
                            }
                            if (!launched) {
                                val dialog = com.google.gson.internal.b_2.g(musicActivity, "Error", 2132017342, "OK")
                                dialog.setPrimaryButton(2132017447, null, true)
                                dialog.hideLoading()
                                val align = FennoVelMsgDialog.TextAlign.Center
                                val dialogViewModel = dialog.viewModel
                                if (dialogViewModel != null) {
                                    // The dialog's horizontal alignment value is combined with
                                    // vertical centring; nothing changes if the dialog has no view
                                    // model.
                                    dialogViewModel.gravity = align.getValue() or Gravity.CENTER_VERTICAL
                                }
                                dialog.show()
                            }
                        } else {
                            // This is reached only when pendingSearch is false and no audio is
                            // selected.
                            Toast.makeText(musicActivity, "Select audio first", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    // The event is logged for every true value, whichever branch ran, with the
                    // current tab name.
                    val param = HashMap<String, String>()
                    param["tab"] = musicActivity.selectedCategory
                    FennoVelEvent.MYMUSIC_SELECTED_TAB_NAME_FOR_NEXT.logEvent(param)

                }
            }
            3 -> {

                val music = value as MusicData?
                var selected: MusicData? = null
                // Selection is allowed only while the default list is in MyMusicPlayingState and a
                // track was emitted; otherwise selSource becomes false and selectedAudio is
                // cleared. For example, a track emitted while the list is in any other state still
                // leaves selectedAudio null.
                if (MusicListDefaults.DEFAULT_LIST.state is MyMusicPlayingState && music != null) {
                    musicActivity.viewModel.selSource.value = true
                    selected = music
                } else {
                    musicActivity.viewModel.selSource.value = false
                }
                musicActivity.selectedAudio = selected
            }

            else -> {

                // Only a complete record opens the next screen. An info with no musicData or no
                // beatPositions clears audioFeatureResult, and a null info changes nothing.
                val info = value as StoredUserMusicInfo?
                if (info != null) {
                    val musicData = info.musicData
                    if (musicData != null) {
                        val beatPositions = info.beatPositions
                        if (beatPositions != null) {
                            // The result object is stored on the activity first, and the extras
                            // below read bpm and beat positions back from it.
                            val result = NexAudioFeatureResultInfo()
                            musicActivity.audioFeatureResult = result
                            result.bpm = info.bpm
                            result.beatPositions = beatPositions
                            musicActivity.selectedAudio = musicData
                            var intent: Intent? = null
                            // Any name other than exactly MainActivity routes to
                            // VideoMainActivity.
                            if (musicActivity.selectedActivityName == "MainActivity") {
                                intent = Intent(musicActivity, MainActivity::class.java)
                            } else {
                                intent = Intent(musicActivity, VideoMainActivity::class.java)
                            }
                            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target that is
                            // already in the task, clears the activities above it, and delivers
                            // the intent through onNewIntent.
                            intent.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                            intent.putExtra(
                                "my_music_selected_audio_data", musicActivity.selectedAudio
                            )

                            intent.putExtra(
                                "my_music_processing_result_bpm",
                                musicActivity.audioFeatureResult?.bpm
                            )
                            intent.putExtra(
                                "my_music_processing_result_beat_positions",
                                musicActivity.audioFeatureResult?.beatPositions
                            )
                            intent.putExtra(
                                "my_music_processing_result_is_beatsyncmusic",
                                info.isFennoVelMusic
                            )

                            musicActivity.startActivity(intent)
                            // Returning here skips the reset below, so audioFeatureResult stays
                            // set only after a launch.
                            return
                        }
                    }
                    musicActivity.audioFeatureResult = null
                }
            }

        }
    }
}
