/*
 * Handles MainActivity LiveData events with one of four behaviours chosen by mode: a guarded save
 * tap, an editor check before project generation, opening the music picker, and closing My Music
 * mode. The paths read and write state on the activity, such as the save timestamp, captured frame
 * and ratio map. They also use the shared view model's msgDialog and hasMusicEnabled. They build
 * FennoVelMsgDialog instances whose buttons are wired to the other listeners in this package.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.Observer
import logging.Logger3 as Logger
import lifecycle.MusicItem as TemplateItem
import app.task.DelayedTask
import app.thunk.DispatchThunk
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialog
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialogViewModel
import com.dorvinia.app.fennovel.common.utility.PackageName
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.share.ShareActivity

class MainActivityObserver2(
    val activity: MainActivity,
    val viewModel: MainActivityOpenViewModel,
    val mode: Int,
) : Observer<Any?> {

    /**
     * Secondary constructor with the arguments swapped and the mode fixed to 2, the music-picker
     * path.
     */
    constructor(viewModel: MainActivityOpenViewModel, activity: MainActivity) : this(activity, viewModel, 2)

    override fun onChanged(aBoolean: Any?) {
        when (mode) {
            0 -> {
                // Ignore repeated save taps within two seconds
                if (SystemClock.elapsedRealtime() - activity.lastSaveClickTime > 2000L) {
                    // Analytics are logged only before a frame is captured. The template id falls
                    // back to an empty string when none is selected, and numPhotos becomes the
                    // text "null" when the path list is null.
                    if (!activity.isFrameCaptured) {
                        val map = HashMap<String, String>()
                        val template = viewModel.selectedTemplate.value as TemplateItem?
                        map["templateId"] = MainActivity.formatTemplateId(if (template != null) template.id else "")
                        val list = activity.intentPathList
                        map["numPhotos"] = list?.size.toString()
                        FennoVelEvent.MAIN_SELECTED_TEMPLATE_ID_FOR_SAVE.logEvent(map)
                        FennoVelEvent.MAIN_TAP_SAVE.logEvent()
                    }
                    val ratioMap = activity.ratioMap
                    // Both ratioX and ratioY must be present; otherwise nothing is launched and
                    // the timestamp is not updated inside this block.
                    if (ratioMap["ratioX"] != null && ratioMap["ratioY"] != null) {
                        if (!activity.isFrameCaptured) {
                            // Without a captured frame, a DispatchThunk with code 4 is started
                            // through a DelayedTask with delay argument 0; with one, the frame
                            // goes straight to ShareActivity.
                            DelayedTask(DispatchThunk(activity, 4), 0).start()
                        } else {
                            val intent = Intent(activity, ShareActivity::class.java)
                            intent.putExtra("caputured_frame_bitmap", activity.capturedFrame)
                            intent.putExtra("selected_activity", "MainActivity")
                            activity.startActivityWithTransition(intent)
                        }
                        activity.lastSaveClickTime = SystemClock.elapsedRealtime()
                    }
                }
                // Covers the first tap when ratios are missing. At elapsed 10,000 ms with the
                // stamp still 0, the block above runs but leaves the stamp at 0, so it is set to
                // 10,000 here. A tap at 11,500 ms (1,500 ms later) is then ignored.
                if (activity.lastSaveClickTime == 0L) {
                    activity.lastSaveClickTime = SystemClock.elapsedRealtime()
                }
            }

            1 -> {
                Logger.tag("MainActivity").error(aBoolean.toString())
                val packageName = PackageName.DorviNia.value
                val model = FennoVelMsgDialogViewModel(activity.application)
                // The 8 and 0 given to visibility fields follow android.view.View, where 8 is GONE
                // and 0 is VISIBLE.
                model.iconVisibility.set(8)
                model.setOkButton(DorviNiaInstallListener(activity, packageName, 0))
                FennoVelMsgDialogViewModel.setCancelButton(model, DorviNiaInstallListener(activity, packageName, 1))
                model.negativeButtonEnabled.set(true)
                val result: Pair<Boolean, FennoVelMsgDialogViewModel?>
                // A false result from c_2.p leads to the not-installed message. Both failure paths
                // keep the two DorviNiaInstallListener buttons and yield false with the model.
                if (!com.bumptech.glide.c_2.p(activity, packageName)) {
                    Logger.warn("Editor App is not installed on the device")
                    model.setContent(2132017350)
                    FennoVelEvent.MAIN_DORVINIA_NOT_INSTALLED.logEvent()
                    result = Pair(false, model)
                } else {
                    val versionInfo = com.bumptech.glide.c_2.m(activity, packageName)
                    val versionCode = (versionInfo.component1() as Number).toLong()
                    Logger.info("EA versionCode: " + versionCode + ",  EA versionName: " + (versionInfo.component2() as String?))
                    // Minimum supported version code of the editor app
                    if (versionCode < 15770L) {
                        Logger.warn("Editor App needs to be updated")
                        model.setContent(2132017346)
                        FennoVelEvent.MAIN_DORVINIA_NEED_UPDATE.logEvent()
                        result = Pair(false, model)
                    } else {
                        // On the ready path the install listeners are cleared and the positive
                        // button is made visible; below, its OK button becomes
                        // MainActivityClickListener mode 0.
                        model.setPositiveClickListener(null)
                        model.negativeClickListener = null
                        model.positiveButtonVisibility.set(0)
                        result = Pair(true, model)
                    }
                }
                val isEditorReady = result.component1()
                val dialogModel = result.component2()
                // The model is stored on the view model before the dialog is shown, in either
                // branch.
                viewModel.msgDialog = dialogModel
                if (!isEditorReady) {
                    val dialog = FennoVelMsgDialog()
                    dialog.activity = activity
                    dialog.viewModel = dialogModel
                    dialog.arguments = Bundle()
                    Logger.info("make (vm)")
                    dialog.show()
                } else {
                    if (dialogModel != null) {
                        dialogModel.setContent(2132017353)
                    }
                    if (dialogModel != null) {
                        dialogModel.setOkButton(MainActivityClickListener(0, activity, viewModel))
                    }
                    // Only in this branch is dismissal wired to EventObserver mode 0, which sets
                    // msgDialog back to null.
                    viewModel.msgDialog?.dismissEvent?.observe(activity, EventObserver(viewModel, 0))
                    val dialog = FennoVelMsgDialog()
                    dialog.activity = activity
                    dialog.viewModel = dialogModel
                    dialog.arguments = Bundle()
                    Logger.info("make (vm)")
                    dialog.show()
                }
            }

            2 -> {
                // Only an exact true opens the picker; false and null are ignored.
                if (aBoolean == true) {
                    viewModel.hasMusicEnabled.value = false
                    val intent = Intent(activity, MusicActivity::class.java)
                    intent.putExtra("selected_activity", "MainActivity")
                    activity.startActivityWithTransition(intent)

                    FennoVelEvent.MAIN_TAP_MYMUSIC.logEvent()
                }
            }

            else -> {
                val model = FennoVelMsgDialogViewModel(activity.application)
                // When the Check call returns true, the dialog is skipped and the reset happens at
                // once; either way the close event is logged.
                if (!model.handleMyMusicAgainMode(FennoVelMsgDialogViewModel.CheckMyMusicAgainDialogMode.Check)) {
                    model.iconVisibility.set(8)
                    model.setContent(2132017351)
                    val dialog = FennoVelMsgDialog()
                    dialog.activity = activity
                    dialog.viewModel = model
                    dialog.arguments = Bundle()
                    Logger.info("make (vm)")
                    // The primary button only dismisses the activity's progress dialog. The
                    // secondary button resets the view model, records Set mode and shows the share
                    // notice.
                    dialog.setPrimaryButton(2132017219, MainActivityButtonListener(activity, 0), false)
                    dialog.setSecondaryButton(MyMusicAgainClickListener(viewModel, model, activity, 0))
                    dialog.viewModel?.checkboxVisibility?.set(0)
                    val dialogModel = dialog.viewModel
                    if (dialogModel != null) {
                        val field = dialogModel.checkboxVisibility
                        if (field != null) {
                            field.set(0)
                        }
                    }
                    dialog.show()
                } else {
                    viewModel.reset()
                    activity.showShareNotice()
                }
                FennoVelEvent.MAIN_TAB_MYMUSIC_CLOSE.logEvent()
            }
        }
    }
}
