/*
 * Click handler for the secondary button of the My Music dialog, which MainActivityObserver2
 * installs with mode 0. Mode 0 serves MainActivity and every other mode serves VideoMainActivity.
 * Both paths reset the view model and then pass Set to handleMyMusicAgainMode, the method
 * MainActivityObserver2 calls with Check before deciding to show the dialog. Both then dismiss the
 * progress dialog and show a share notice.
 */
package app.main

import android.view.View
import app.fennovel.template.BaseActivity
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialogViewModel
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel as BaseMainViewModel
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel

class MyMusicAgainClickListener(
    val viewModel: BaseMainViewModel,
    val model: FennoVelMsgDialogViewModel,
    val host: BaseActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = host as MainActivity
                val mainViewModel = viewModel as MainActivityOpenViewModel
                mainViewModel.reset()
                model.handleMyMusicAgainMode(FennoVelMsgDialogViewModel.CheckMyMusicAgainDialogMode.Set)
                activity.progressDialog.dismiss()
                activity.showShareNotice()
            }

            else -> {
                // Host and viewModel must be the video types here, or the casts throw.
                val activity = host as VideoMainActivity
                val mainViewModel = viewModel as VideoMainViewModel
                mainViewModel.reset()
                model.handleMyMusicAgainMode(FennoVelMsgDialogViewModel.CheckMyMusicAgainDialogMode.Set)
                activity.progressDialog.dismiss()
                activity.showSharedToastIfNeeded()
            }
        }
    }
}
