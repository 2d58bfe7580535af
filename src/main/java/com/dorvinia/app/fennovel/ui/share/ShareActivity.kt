/*
 * Shows the exported video for sharing: it plays the file in a video view sized to the editor's
 * aspect mode and hands the share, exit-dialog and playback state to view model observers. On back
 * it returns to the editor that opened it. onCreate reads the captured frame bytes from the
 * launching intent and wires the touch, completion and seek listeners. It closes the screen at
 * once when the view model has no output path. When online, and the review was neither turned off
 * nor deferred past today, it counts saved videos. It uses MediaStore on Android 10 and later and
 * a folder scan before that, and on a non-zero multiple of three it builds a rating dialog
 * carrying a store intent. The playback position survives pauses in the view model's
 * savedPosition, and onStop stops playback and clears the playing flag.
 */
package com.dorvinia.app.fennovel.ui.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.media.session.a_2.u as createMessageDialog
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.fennovel.template.TemplateConfig
import app.fennovel.template.fitViewToRatio
import com.dorvinia.app.fennovel.R
import app.analytics.AnalyticsRegistry as AnalyticsManager
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.FennoVelReviewPopup
import com.dorvinia.app.fennovel.common.utility.ReviewPopupButtonListener
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import app.databinding.ShareBinding
import playback.PlaybackProgressThread
import app.player.CompletionListener
import app.player.PreparedListener
import app.main.MainActivityClickListener as StoreLinkListener
import com.dorvinia.app.fennovel.common.utility.FennoVelReviewPopup as ReviewPopupHelper
import app.share.ShareObserver
import app.share.ShareSeekBarListener
import share.ShareTouchListener
import app.beatinfo.sync.TouchListener
import java.io.File
import java.util.Date
import java.util.HashMap

class ShareActivity : BaseActivity(ShareViewModel::class.java){
    /**
     * Both getters cast the base class's untyped binding and view model, so they depend on the
     * base being built with ShareViewModel and on getLayoutResId returning the share layout.
     */
    override val binding: ShareBinding get() = super.binding as ShareBinding
    override val viewModel: ShareViewModel get() = super.viewModel as ShareViewModel
    /** The review prompt while it is shown. */
    lateinit var reviewPopup: com.dorvinia.app.fennovel.common.utility.FennoVelCommonMsgDialog
    override fun getLayoutResId(): Int = R.layout.share

    /**
     * Back first closes the exit dialog when it is showing, and leaves only when it is not; a null
     * value does nothing.
     */
    override fun onBackPressed() {
        when (viewModel.exitDialogShown.value) {
            true -> {
                viewModel.exitDialogShown.value = false
            }
            false -> exit()
            null -> {}
        }
    }

    /**
     * The editor is started before finish, and overridePendingTransition comes after both so it
     * applies to this closing transition.
     */
    private fun exit() {
        backToEditor()
        finish()
        overridePendingTransition(R.anim.anim_ignore_00, R.anim.anim_move_right_00)
    }

    /**
     * Back to the editor named by "selected_activity", with the captured frame: until its project
     * changes, the editor's Save opens this video's Share again.
     */
    fun backToEditor() {
        // Any other value, including a missing extra, goes to MainActivity.
        val editor = if (intent.getStringExtra("selected_activity") == "VideoMainActivity") VideoMainActivity::class.java else MainActivity::class.java
        // CLEAR_TOP with SINGLE_TOP reuses an editor instance already on the back stack, removing
        // the activities above it, and delivers this intent to its onNewIntent instead of creating
        // a new instance.
        startActivity(Intent(this, editor).putExtra("called_from_share", true).putExtra("caputured_frame_bitmap", capturedFrame)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    override fun bindViewModel(viewModel: BaseViewModel?) {
        // Only a null view model returns early; the binding then receives the view model so layout
        // expressions can read its fields.
        val vm = viewModel as ShareViewModel? ?: return

        binding.viewModel = vm
        // Each of the four observers gets its own code, 0 to 3, one per observed value.
        vm.sharingHelper.observe(this, ShareObserver(this, DEFAULT_STATE))
        vm.exitDialogShown.observe(this, ShareObserver(this, 1))
        vm.sharingInProgress.observe(this, ShareObserver(this, 2))
        vm.shareFinished.observe(this, ShareObserver(this, 3))
    }

    var lastTapTime: Long = 0

    /**
     * Set true when playback is started and false in onStop.
     */
    var playing = false

    /**
     * Frame bytes taken from the launching intent in onCreate and handed back to the editor in
     * backToEditor.
     */
    var capturedFrame : ByteArray? = null
    /**
     * Every aspect is shown in portrait; only the video view's box changes, for example to 9:16
     * for aspect mode 3.
     */
    fun setAspectRatio(width:Int, height:Int){
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        binding.shareVideoView.fitViewToRatio(width, height, null)
    }

    // Aspect modes of the editor SDK: 1 = 16:9, 2 = 1:1, 3 = 9:16
    fun applyAspectRatio(){
        when (nexApplicationConfig.getAspectMode()) {
            1 -> setAspectRatio(16, 9)
            2 -> setAspectRatio(1, 1)
            3 -> setAspectRatio(9, 16)
            else -> {
            }
        }
    }

    /**
     * Returns the view's position at the moment of pausing so a caller can pass it back to
     * resumeFrom.
     */
    fun pauseVideo():Int {
        binding.shareVideoView.pause()
        viewModel.playbackPlaying.value = false
        return binding.shareVideoView.currentPosition
    }

    /**
     * Sets the path and the prepared listener, marks playing and starts a progress thread, one new
     * thread per call.
     */
    fun startPlayback(){
        binding.shareVideoView.setVideoPath(viewModel.outputPath)
        binding.shareVideoView.setOnPreparedListener(PreparedListener(this,1))

        playing = true
        PlaybackProgressThread(this, 1).start()
    }

    /**
     * Seeks before start so playback begins at the given position, then reports playing to the
     * view model.
     */
    fun resumeFrom(position:Int){
        binding.shareVideoView.seekTo(position)
        binding.shareVideoView.start()
        viewModel.playbackPlaying.value = true
    }

    override fun onStop() {
        playing = false
        // Because playback is stopped here, onResume sets the video path again through
        // startPlayback.
        binding.shareVideoView.stopPlayback()
        super.onStop()
    }

    override fun onPause() {
        val currentPosition = binding.shareVideoView.currentPosition
        // A zero position is not saved: a view paused at 4200 ms that later reports 0 leaves
        // savedPosition at 4200.
        if(currentPosition!=0) {
            viewModel.savedPosition = currentPosition
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen, for example from a share target, resets sharingHelper to
        // NONE.
        viewModel.sharingHelper.value = ShareViewModel.TargetSns.NONE
        val exitDialogShown = viewModel.exitDialogShown.value

        // Playback is rebuilt only while exitDialogShown is true; it resumes at savedPosition when
        // playbackPlaying is true, or just seeks there when it is false.
        if(exitDialogShown==true){
            startPlayback()
            when(viewModel.playbackPlaying.value) {
                true-> resumeFrom(viewModel.savedPosition)
                false->{
                    val position = viewModel.savedPosition
                    binding.shareVideoView.seekTo(position)
                    viewModel.seekPending = false
                }

                null->{} // do nothing
            }
            playing = true
            PlaybackProgressThread(this, 1).start()
        }
    }

    @SuppressLint("PrivateResource")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.layoutParams = (v.layoutParams as? ConstraintLayout.LayoutParams ?: return@setOnApplyWindowInsetsListener insets).also {
                // Status bar and cutout insets are read together, so either one gives a top inset.
                val i = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                // Round screens are checked first and pin to the parent even when there is a top
                // inset; otherwise a top inset of, say, 80 px places the root below
                // space_display_cutout. Each branch unsets the other constraint so that only one
                // top constraint is active.
                when {
                    insets.isRound -> {
                        it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    i.top > 0 -> {
                        it.topToTop = ConstraintLayout.LayoutParams.UNSET
                        it.topToBottom = R.id.space_display_cutout
                    }
                    else -> {
                        it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }

            // Returning consumed insets keeps child views from applying the system window insets
            // again.
            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }

        dismissOverlay()
        val intent = intent
        TemplateConfig.thumbnailResIds
        intent.getStringExtra("selected_activity")
        // Launchers must supply this extra; it is decoded once into the view model's frameBitmap.
        capturedFrame = getIntent().getByteArrayExtra("caputured_frame_bitmap")
        val frame = capturedFrame!!
        viewModel.frameBitmap = BitmapFactory.decodeByteArray(frame, 0, frame.size)

        // The card takes the same ratio that applyAspectRatio gives the video view below, without
        // the orientation lock.
        when (nexApplicationConfig.getAspectMode()) {
            1 -> binding.cardView.fitViewToRatio(16, 9, null)
            2 -> binding.cardView.fitViewToRatio(1, 1, null)
            3 -> binding.cardView.fitViewToRatio(9, 16, null)
            else -> {
            }
        }

        // Clips the frame's children to its outline, such as the rounded shape of its background.
        binding.videoFrame.clipToOutline = true


        binding.shareVideoView.setOnTouchListener(TouchListener(this, 1))

        binding.shareVideoView.setOnCompletionListener(CompletionListener(this, 1))


        binding.seekBar.setOnSeekBarChangeListener(ShareSeekBarListener(this))

        binding.touchOverlay.setOnTouchListener(ShareTouchListener())

        applyAspectRatio()

        // An empty output path is logged both as an event and as an exception, and the screen then
        // closes before the review check runs.
        if (viewModel.outputPath.isEmpty()) {
            val props = HashMap<String, String>()
            props["activity"] = ShareActivity::class.java.name
            props["cause"] = "EditorWrapper.curOutputPath is empty"
            FennoVelEvent.ERROR_EDITORWRAPPER.logEvent(props)
            val exception = UninitializedPropertyAccessException("lateinit property curOutputPath has not been initialized")
            (AnalyticsManager.instance as AnalyticsManager).recordException(this, exception)
            finish()
            return
        }

        // Number of saved FennoVel videos. It stays 0 when none are found or counting fails.
        var videoCount =0
        val fileStartName = "FennoVel_"
        val fileEndName = ".mp4"

        // The review popup is only considered while a network connection is available
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which skips the whole review
        // check.
        if((networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected)){
            val reviewPopup = ReviewPopupHelper(this)
            val preferences = reviewPopup.preferences

            // The stored review date is a day count since the epoch
            if(!preferences.getBoolean(TemplateConfig.prefNeverShowReviewKey, false) && preferences.getLong(TemplateConfig.prefNextReviewDateKey, 0L) < Date().time/86400000L){
                // RELATIVE_PATH exists only from Android 10, so older versions scan the folder
                // directly.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                    val selection = "${MediaStore.Video.Media.RELATIVE_PATH} like ? and ${MediaStore.Video.Media.DISPLAY_NAME} like ?"
                    // LIKE patterns match any relative path containing Movies, then FennoVel, and
                    // any display name containing "mp4", e.g. "Movies/media-editor/FennoVel/" with
                    // "FennoVel_1.mp4".
                    val selectionArgs = arrayOf("%"+Environment.DIRECTORY_MOVIES+"%"+"FennoVel"+"%", "%mp4%")

                    var cursor: Cursor? = null
                    try {
                        cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null)
                        // Rows are counted one by one; a null cursor counts as zero.
                        while (cursor?.moveToNext() == true) {
                            videoCount++
                        }

                    } catch (e: SQLiteException) {
                        e.printStackTrace()

                    } finally {
                        // Closing in finally releases the cursor even when the query or the count
                        // fails.
                        cursor?.close()
                    }
                }else{
                    // Only the top level of the FennoVel folder is listed; when listFiles returns
                    // null it is read as empty.
                    val rootFolder = File("${Environment.getExternalStorageDirectory().absolutePath}/FennoVel")
                    if(rootFolder.exists()) {
                        for (file in rootFolder.listFiles().orEmpty()) {
                            // Counts names starting with "FennoVel_" that contain ".mp4" anywhere,
                            // not only at the end.
                            if(file.name.startsWith(fileStartName)&&file.name.contains(fileEndName)){
                                videoCount++
                            }
                        }
                    }
                }
                // The popup is shown only when the saved video count is a non-zero multiple of 3
                if(videoCount%3==0 && videoCount!=0) {

                    // Reached for counts such as 3, 6 or 9, but not for 4.
                    val storeIntent = Intent(Intent.ACTION_VIEW)
                    val pm = packageManager
                    val installer = pm.getInstallerPackageName(this.packageName) ?: "Unknown"
                    // The store intent is pinned to the installer only when the installer matches
                    // one of the five MarketApp entries; otherwise, including "Unknown", any app
                    // that handles market links may open it.
                    if(
                        installer == FennoVelReviewPopup.MarketApp.XIAOMI.marketName
                        || installer == FennoVelReviewPopup.MarketApp.HUAWEI.marketName
                        || installer == FennoVelReviewPopup.MarketApp.OPPO.marketName
                        || installer == FennoVelReviewPopup.MarketApp.VIVO.marketName
                        || installer == FennoVelReviewPopup.MarketApp.GOOGLE.marketName
                    )
                        storeIntent.setPackage(installer)
                    storeIntent.data = Uri.parse("market://details?id=" + reviewPopup.activity.packageName)
                    val dialog = createMessageDialog(
                        this,
                        R.string.dialog_rate_title,
                        R.string.dialog_rate_description
                    )
                    // The primary and secondary buttons both use ReviewPopupButtonListener, with
                    // codes 0 and 1.
                    dialog.setPrimaryButton(
                        R.string.dialog_rate_confirmation,
                        ReviewPopupButtonListener(reviewPopup, 0),
                        false
                    )
                    dialog.setSecondaryButton(
                        R.string.dialog_rate_decline,
                        ReviewPopupButtonListener(reviewPopup, 1),
                        false
                    )
                    // This listener is the only one given storeIntent, and it becomes the dialog's
                    // close action.
                    val storeLinkListener = StoreLinkListener(1, reviewPopup, storeIntent)
                    dialog.viewModel?.let {
                        it.neutralText.set(it.context.resources.getString(R.string.dialog_rate_later))
                    }
                    dialog.viewModel?.let {
                        it.closeAction = storeLinkListener
                        // 0 is View.VISIBLE, which shows the neutral "later" button.
                        it.neutralVisibility.set(0)
                    }
                    dialog.viewModel?.neutralVisibility?.set(0)
                    dialog.viewModel?.let {
                        it.negativeEnabled.set(true)
                    }
                    dialog.viewModel?.let {
                        // 12 sp is converted to pixels for this display, for example 24 px at a
                        // scaled density of 2.0.
                        it.textSize.set(
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, it.context.resources.displayMetrics).toInt()
                        )
                    }
                    dialog.viewModel?.let {
                        it.cancelable = false
                    }

                    // Kept so the dialog can be reached after onCreate; when no dialog was shown
                    // the field stays unset, and reading it then throws.
                    this.reviewPopup = dialog
                    dialog.show()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyAspectRatio()
    }
    @SuppressWarnings("deprecation")
    override fun startActivityWithTransition(intent: Intent) {
        startActivity(intent)
        if (transitionAnimated == true)
            overridePendingTransition(R.anim.anim_ignore_00, R.anim.anim_move_right_00)
    }

    companion object {
        /**
         * Code passed to the observer of sharingHelper.
         */
        const val DEFAULT_STATE = 0
    }
}
