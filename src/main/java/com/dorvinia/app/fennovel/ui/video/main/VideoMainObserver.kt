/*
 * One Observer class serves four LiveData sources of the video screen, and branch selects the
 * handler. Branch 0 handles closing the My Music tab, either resetting the view model or asking
 * first in a dialog. Branch 1 handles Save, logging template details and then either dispatching a
 * task or opening ShareActivity. Branch 2 builds the DorviNia dialog, whose buttons are
 * DorviNiaActionClickListener instances, and any other branch opens MusicActivity. Each dialog
 * path fills a new FennoVelMsgDialogViewModel, then attaches it with the activity to a new
 * FennoVelMsgDialog before show().
 */
package com.dorvinia.app.fennovel.ui.video.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.main.EventObserver
import app.main.MyMusicAgainClickListener
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialog
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialogViewModel
import com.dorvinia.app.fennovel.common.utility.PackageName
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import app.thunk.DispatchThunk
import logging.Logger3
import app.task.DelayedTask
import java.util.HashMap

/**
 * branch is fixed for the observer's lifetime; onChanged reads t only in branch 2 and the default
 * branch.
 */
class VideoMainObserver(
    val viewModel: VideoMainViewModel,
    val activity: VideoMainActivity,
    val branch: Int
) : Observer<Any?> {

    /**
     * Accepts activity before view model and forwards to the primary constructor.
     */
    constructor(activity: VideoMainActivity, viewModel: VideoMainViewModel, branch: Int) :
        this(viewModel, activity, branch)

    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                val application = activity.application
                val msgDialogViewModel = FennoVelMsgDialogViewModel(application)
                // When the Check mode returns true, no dialog appears and viewModel.reset() runs
                // at once; otherwise the user is asked first.
                if (!msgDialogViewModel.handleMyMusicAgainMode(FennoVelMsgDialogViewModel.CheckMyMusicAgainDialogMode.Check)) {
                    msgDialogViewModel.setContent(2132017351)
                    val msgDialog = FennoVelMsgDialog()
                    msgDialog.activity = activity
                    msgDialog.viewModel = msgDialogViewModel
                    msgDialog.arguments = Bundle()
                    Logger3.debug("make (vm)")
                    // VideoMainClickListener branch 1 only pops the back stack, so this button
                    // closes the dialog without resetting.
                    msgDialog.setPrimaryButton(
                        2132017219,
                        VideoMainClickListener(activity, 1),
                        false
                    )
                    msgDialog.setSecondaryButton(
                        MyMusicAgainClickListener(
                            viewModel,
                            msgDialogViewModel,
                            activity,
                            1
                        )
                    )
                    msgDialog.hideLoading()
                    // The checkbox belongs to the dialog's view model, which here is
                    // msgDialogViewModel.
                    msgDialog.viewModel?.checkboxVisibility?.set(View.VISIBLE)
                    msgDialog.show()
                } else {
                    viewModel.reset()
                }
                // Logged on both paths, whether or not the dialog appeared.
                FennoVelEvent.MAIN_TAB_MYMUSIC_CLOSE.logEvent()
            }
            1 -> {
                // Analytics are logged only when needsReset is false.
                if (!viewModel.needsReset) {
                    val params = HashMap<String, String>()
                    // A missing selection or id falls back to stripPackageName("").
                    val index = VideoMainActivity.stripPackageName(viewModel.selectedItem.value?.id ?: "")
                    params["templateId"] = index
                    // A null imageUris makes numPhotos the string "null", because the safe call
                    // yields null and toString on null gives "null".
                    params["numPhotos"] = activity.imageUris?.size.toString()
                    FennoVelEvent.MAIN_SELECTED_TEMPLATE_ID_FOR_SAVE.logEvent(params)
                    FennoVelEvent.MAIN_TAP_SAVE.logEvent()
                }

                // This reads needsReset through activity.viewModel, not the observer's own
                // viewModel. False runs DispatchThunk(activity, 16) through a DelayedTask with
                // delay 0, and true opens ShareActivity with the captured frame.
                if (!(activity.viewModel as VideoMainViewModel).needsReset) {
                    val event = DispatchThunk(activity, 16)
                    DelayedTask(event, 0).start()
                } else {
                    val intent = Intent(activity, ShareActivity::class.java)
                    // ShareActivity has to read this exact key string to get the bitmap.
                    intent.putExtra(
                        "caputured_frame_bitmap",
                        activity.capturedFrameBitmap
                    )
                    intent.putExtra("selected_activity", "VideoMainActivity")
                    activity.startActivityWithTransition(intent)
                }
            }
            2 -> {
                // t is only logged here; its content does not change the dialog.
                Logger3.tag("MainActivity")
                    .error(t.toString())
                val packageName = PackageName.DorviNia.value
                val application = activity.application
                val dialogViewModel = FennoVelMsgDialogViewModel(application)
                dialogViewModel.iconVisibility.set(View.GONE)
                // The OK and cancel buttons get DorviNiaActionClickListener branches 0 and 1 with
                // the DorviNia package name.
                dialogViewModel.setOkButton(
                    DorviNiaActionClickListener(
                        activity,
                        packageName,
                        0
                    )
                )
                FennoVelMsgDialogViewModel.setCancelButton(
                    dialogViewModel,
                    DorviNiaActionClickListener(
                        activity,
                        packageName,
                        1
                    )
                )

                // The block yields a pair (canExport, dialog view model). It gives false with a
                // message when c_2.p returns false or the version code from c_2.m is below 15770,
                // and true otherwise. For example, 15769 logs NEED_UPDATE and gives false, while
                // 15770 passes.
                val result = kotlin.run {
                    if (!com.bumptech.glide.c_2.p(activity, packageName)) {
                        Logger3.error("DorviNia is not installed on the device")
                        dialogViewModel.setContent(2132017350)
                        FennoVelEvent.MAIN_DORVINIA_NOT_INSTALLED.logEvent()
                        return@run false to dialogViewModel
                    }
                    val checkAppVersion =
                        com.bumptech.glide.c_2.m(activity, packageName)
                    // first is converted with toLong before the comparison with 15770L.
                    val versionCode = checkAppVersion.first.toLong()
                    val versionName = checkAppVersion.second
                    Logger3.debug("KM versionCode: " + versionCode + ",  KM versionName: " + versionName)
                    if (versionCode < 15770L) {
                        Logger3.error("DorviNia needs to be updated")
                        dialogViewModel.setContent(2132017346)
                        FennoVelEvent.MAIN_DORVINIA_NEED_UPDATE.logEvent()
                        return@run false to dialogViewModel
                    }

                    // On the exportable path the positive and negative listeners are cleared and
                    // the negative button is shown; the positive listener is set again below.
                    dialogViewModel.setPositiveClickListener(null)
                    dialogViewModel.negativeClickListener = null
                    dialogViewModel.negativeButtonVisibility.set(View.VISIBLE)
                    true to dialogViewModel
                }

                val canExport = result.first
                val msgDialogViewModel = result.second
                // Stored in every case, so viewModel.msgDialog always refers to the dialog about
                // to be shown.
                viewModel.msgDialog = msgDialogViewModel
                if (canExport) {
                    msgDialogViewModel.setContent(2132017353)
                    msgDialogViewModel.setPositiveClickListener(
                        DorviNiaActionClickListener(
                            activity,
                            viewModel,
                            2
                        )
                    )
                    // Observed with the activity as lifecycle owner, so the
                    // EventObserver(viewModel, 7) subscription ends when the activity is
                    // destroyed.
                    viewModel.msgDialog?.clickEvent?.observe(activity,
                        EventObserver(viewModel, 7)
                    )
                }

                // The dialog is built and shown for all three outcomes; only its content and
                // listeners differ.
                val msgDialog = FennoVelMsgDialog()
                msgDialog.activity = activity
                msgDialog.viewModel = msgDialogViewModel
                msgDialog.arguments = Bundle()
                Logger3.debug("make (vm)")
                msgDialog.show()
            }
            else -> {
                // t must be a Boolean or null, since any other type fails the cast; null and false
                // do nothing.
                val shouldShow = t as Boolean?
                if (shouldShow != null && shouldShow) {
                    // hasMusicEnabled is set to false before MusicActivity starts.
                    viewModel.hasMusicEnabled.value = false
                    val intent = Intent(activity, MusicActivity::class.java)
                    intent.putExtra("selected_activity", "VideoMainActivity")
                    activity.startActivityWithTransition(intent)
                    FennoVelEvent.MAIN_TAP_MYMUSIC.logEvent()
                }
            }
        }
    }
}
