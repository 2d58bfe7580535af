/*
 * Hosts the template preview screen. onCreate reads image Uris from the launching intent and hands
 * their file paths to the editor. It then loads the template list into the bottom bar's adapter
 * and wires the swipe and handle touch listeners. It stops at a dialog when no Uris arrive, and
 * finishes when the editor rejects the images or no templates load. bindViewModel attaches one
 * observer per view-model event stream, and those observers call back into public helpers here
 * such as setLoadingIndicator, slideMyMusicOption and setTemplateRatio. onPause sets a paused
 * state that onResume turns into an error state, and onResume replays a back press deferred
 * through pendingBackPress. finish copies the current template index into the editor's music
 * state, and onAttachedToWindow reselects a template from the active music state's index when one
 * is set.
 */
package com.dorvinia.app.fennovel.ui.main

import app.databinding.*
import android.animation.AnimatorSet
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

import templateinfo.TemplateInfoAdapter

import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.fennovel.template.fitSurfaceToRatio

import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.request.RequestOptions
import com.google.gson.internal.b_2
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialog
import com.bumptech.glide.RequestManager as GlideRequests
import com.dorvinia.app.fennovel.common.utility.ScreenUtils
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.main.viewmodel.DoneState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ErrorState
import com.dorvinia.app.fennovel.ui.main.viewmodel.LoadingState as PausedState
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.lanlaza.nexeditorsdk.nexApplicationConfig

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

import logging.Logger3

import app.main.MainActivityObserver
import app.main.MainActivityObserver2
import main.MainActivityPageListener
import app.main.PanelTouchListener as MainActvitiyHandleTouchListener
import app.main.MainViewModel
import app.databinding.MainBinding

/**
 * getViewModel casts the base viewModel to MainViewModel on every call instead of caching the
 * result.
 */
class MainActivity : BaseActivity(MainViewModel::class.java) {
    override val binding: MainBinding get() = super.binding as MainBinding
    @JvmName("getMainBinding") fun getBinding() = binding
    @JvmName("getMainViewModel") fun getViewModel() = viewModel as MainViewModel

    /**
     * Created in onCreate before the Uri check, so it is non-null after onCreate even when the
     * screen stops at the error dialog.
     */
    var templateAdapter : TemplateInfoAdapter? = null
    /**
     * Uris from the intent_path extra; null or empty makes onCreate show the error dialog and
     * return.
     */
    var intentPathList : ArrayList<Uri>? = null
    /**
     * Cutout height set in onAttachedToWindow; SwipeGestureListener adds it in its handle-position
     * check.
     */
    var statusBarHeight = 0

    /**
     * Visible display frame captured in onCreate; reading it before then throws because it is
     * lateinit.
     */
    lateinit var screenWindowRect: Rect

    /**
     * Set from the called_from_share extra in onNewIntent; showShareNotice consumes it.
     */
    var calledFromShare = false

    /**
     * Raw bytes read in onNewIntent from the caputured_frame_bitmap extra; null when the intent
     * lacks that extra.
     */
    var capturedFrameBitmap: ByteArray? = null
    /**
     * True between onResume and onPause; onConfigurationChanged re-requests portrait only while
     * this is false.
     */
    private var isResumed = false

    /**
     * When set, the next onResume clears it and calls onBackPressed, so a back press can wait
     * until the activity is resumed.
     */
    var pendingBackPress = false

    /**
     * Holds the last ratio given to setTemplateRatio under ratioX and ratioY, exposed as ratioMap.
     */
    val ratioParams = HashMap<String, Int>()
    val extraParams = HashMap<String, Any>()
    /**
     * Backing value for lastSaveClickTime.
     */
    var lastTimestamp = 0L

    var pendingRefresh = false

    /**
     * Selects the preview animation in animateTemplateSwipe; None plays the centre animation when
     * a swipe cannot move to another template.
     */
    enum class SwipeAnimDirection {
        Left, Right, None
    }

    /**
     * Turns about the view's own centre (pivots 0.5, 0.5 relative to self); duration, interpolator
     * and repeat are configured later in onCreate.
     */
    val spinAnimation = RotateAnimation(
        0f,
        359f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )

    override fun getLayoutResId(): Int = R.layout.main

    /**
     * Returns on a null view model; a non-null one of another type throws at the cast.
     */
    override fun bindViewModel(viewModel: BaseViewModel?) {
        val mainViewModel = viewModel as MainViewModel? ?: return

        val binding = getBinding()

        // The main layout and the included bar layout get the same view model, so their binding
        // expressions share one state.
        binding.setViewModel(mainViewModel)

        // Bar 내부 binding
        binding.includedBar.setViewModel(mainViewModel)

        // Each observer uses this activity as lifecycle owner, so LiveData delivers only while it
        // is started and drops the observer on destroy.
        mainViewModel.loadingEvent.observe(this , MainActivityObserver(this , 5))

        mainViewModel.templateEvent.observe(this , MainActivityObserver2(mainViewModel , this))

        mainViewModel.musicEvent.observe(this,MainActivityObserver2(this , mainViewModel , 3))

        mainViewModel.playing.observe(this , MainActivityObserver(this , 0))

        mainViewModel.errorEvent.observe(this , MainActivityObserver2(this ,mainViewModel , 0))

        mainViewModel.progressEvent.observe(this , MainActivityObserver2(this, mainViewModel , 1))

        mainViewModel.shareEvent.observe(this , MainActivityObserver(this , 1))

        mainViewModel.toastEvent.observe(this , MainActivityObserver(this , 2))

        mainViewModel.stateEvent.observe(this , MainActivityObserver(this , 3))

        mainViewModel.dialogEvent.observe(this ,MainActivityObserver(this , 4))

        mainViewModel.optionEvent.observe(this , MainActivityObserver(this , 6))

        mainViewModel.finishEvent.observe(this, MainActivityObserver(this,7))
    }

    /**
     * Records the ratio before resizing the surface; for example setTemplateRatio(9, 16) stores
     * ratioX=9 and ratioY=16, then fits the surface view.
     */
    fun setTemplateRatio(x: Int, y: Int) {
        ratioParams["ratioX"] = x
        ratioParams["ratioY"] = y
        val surfaceView = getBinding().surfaceView
        surfaceView.fitSurfaceToRatio(x, y)
    }

    /**
     * Shows the notice at most once per share launch, because the flag is cleared before the
     * toast.
     */
    fun showShareNotice() {
        if(calledFromShare){
            calledFromShare = false
            getViewModel().toastHelper.show(getString(R.string.txt_select_template_notice_message))
        }
    }

    /**
     * The current item's icon and name appear only for the duration of the swipe animation: the
     * end listener clears both. A null currentItem passes null for both through the safe calls.
     */
    fun animateTemplateSwipe(animDirection: SwipeAnimDirection) {
        (Glide.with(this) as GlideRequests)
            .load(getViewModel().currentItem.value?.icon)
            .apply(RequestOptions.noTransformation())
            .into(getBinding().previewImage)
        getBinding().titleText.text = getViewModel().currentItem.value?.name

        val animation = when (animDirection) {
            SwipeAnimDirection.Left -> AnimationUtils.loadAnimation(this,  R.anim.swipe_left_main)
            SwipeAnimDirection.Right -> AnimationUtils.loadAnimation(this, R.anim.swipe_right_main)
            SwipeAnimDirection.None -> AnimationUtils.loadAnimation(this, R.anim.center)
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                getBinding().previewImage.setImageBitmap(null)
                getBinding().titleText.text = ""
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        getBinding().previewLayout.startAnimation(animation)
    }

    /**
     *
     * @param visible   가려지는지 보여지는지
     * @param redo      true면 숨김과 표시 애니메이션을 이어서 재생하는지
     */
    fun slideMyMusicOption(visible: Boolean, redo : Boolean) {
        // dx is the layout width minus the divider width; for example widths 400 and 40 give dx
        // 360, passed as -360 to d_2.u.
        val dx = (getBinding().mymusicOptionLayout.width - getBinding().divider.width).toFloat()
        // With redo both animators run in one AnimatorSet: visible plays the 350 ms one before the
        // 800 ms one, otherwise the 800 ms one goes first.
        if (redo) {
            val animatorHide  =
                d_2.u(getBinding().mymusicOptionLayout, -dx, 0f, 800)
            val animatorShow = d_2.u(
                getBinding().mymusicOptionLayout,
                getBinding().mymusicOptionLayout.left.toFloat(),
                -dx,
                350
            )
            val animatorSet = AnimatorSet()
            if (visible) {
                animatorSet.play(animatorShow).before(animatorHide)
            } else {
                animatorSet.play(animatorHide).before(animatorShow)
            }
            animatorSet.start()
        } else {
            // Without redo a single 250 ms animator runs; visible passes -dx and 0f, hidden passes
            // the current left and -dx.
            if (visible) {
                d_2.u(getBinding().mymusicOptionLayout, -dx, 0f, 250).start()
            } else {
                d_2.u(
                    getBinding().mymusicOptionLayout,
                    getBinding().mymusicOptionLayout.left.toFloat(),
                    -dx,
                    250
                ).start()
            }
        }
    }


    /**
     * UI 에서 로딩인디케이터 관리
     */
    fun setLoadingIndicator(isLoading: Boolean, redo:Boolean) {
        val indicator = findViewById<ImageView>(R.id.my_p)
        // On loading, the redo button fades out only if visibility is currently VISIBLE; the
        // counter then shows and the indicator spins.
        if (isLoading) {
            val vi = getViewModel().visibility.get()
            if (vi != null && vi == View.VISIBLE) {
                val fadeOut: Animation = AnimationUtils.loadAnimation(
                    this,
                    R.anim.alpha
                )
                // Overrides the duration loaded from R.anim.alpha with 300 ms.
                fadeOut.setDuration(300)
                getViewModel().visibility.set(View.GONE)
                getBinding().redoButton.startAnimation(fadeOut)
            }
            getViewModel().counter.set(View.VISIBLE)
            indicator.startAnimation(spinAnimation)
        } else {
            // INVISIBLE rather than GONE keeps the counter's layout space after loading.
            indicator.clearAnimation()
            getViewModel().counter.set(View.INVISIBLE)
            // With redo true the redo button stays hidden after loading ends.
            if (!redo) {
                val show: Animation = AnimationUtils.loadAnimation(this,  R.anim.show)
                getViewModel().visibility.set(View.VISIBLE)
                getBinding().redoButton.startAnimation(show)
            }
        }
    }

    /**
     * super.finish runs first; the index copy is skipped when there is no current item or no music
     * state.
     */
    override fun finish() {
        super.finish()
        val currentItem = getViewModel()?.currentItem?.value ?: return
        val musicState = getViewModel().editor.musicState ?: return
        musicState.templateIndex = currentItem.index
    }

    /**
     * Runs after onCreate; measures the screen again and reads the cutout height before choosing
     * the initial selection.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ScreenUtils.getInstance(this).measure(this)
        statusBarHeight = ScreenUtils.getCutoutHeight(this)
        val activeMusicState = getViewModel().editor.getActiveMusicState()

        if (activeMusicState != null) {
            // 상태에서 저장된 값 사용
            val index = activeMusicState.templateIndex as Int?

            if (index != null) {
                getViewModel().onSelectionChanged(index)
                return
            }
        }

        // 저장된 값이 없는 경우: 현재 BGM id 기반 계산
        val startId = getViewModel().editor.currentBgmId

        // No saved index: the selection falls back to the index findIndexById gives for the
        // editor's current BGM id.
        getViewModel().onSelectionChanged(getViewModel().findIndexById(startId))
    }

    /**
     * The view model's handler runs before super.onBackPressed, which by default finishes the
     * activity and so reaches finish's index save.
     */
    override fun onBackPressed() {
        Logger3.tag("MainActivity").i("backPressed")
        getViewModel().onBackPressed()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A non-portrait configuration arriving while not resumed gets portrait requested again
        // 500 ms later on the main looper.
        if (!isResumed && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            },500)
        }

        // In aspect mode 1 both orientations set 16:9; only countText differs, GONE in landscape
        // and VISIBLE in portrait.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && nexApplicationConfig.getAspectMode() == 1) {
                getViewModel().countText.set(View.GONE)
                setTemplateRatio(16, 9)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && nexApplicationConfig.getAspectMode() == 1){
                setTemplateRatio(16, 9)
                getViewModel().countText.set(View.VISIBLE)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener returns the insets untouched, replacing the root view's own inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().root) { _, insets ->
            insets
        }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // false asks for light status-bar icons, suited to a dark background.
        controller.isAppearanceLightStatusBars = false
        ScreenUtils.getInstance(this).measure(this)

        // Read once here; SwipeGestureListener compares the bar handle's y against this frame's
        // height.
        var rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        screenWindowRect = rect
        dismissOverlay()

        templateAdapter = TemplateInfoAdapter(getViewModel(), Glide.with(this))
        // API 33 (TIRAMISU) and later use the typed getter; older versions use the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intentPathList = getIntent().getParcelableArrayListExtra("intent_path", Uri::class.java)
        } else {
            intentPathList = getIntent().getParcelableArrayListExtra<Uri>("intent_path")
        }
        intent.getStringExtra("selected_template_id_in_home")

        getViewModel().toastHelper.show(getString(R.string.txt_select_template_notice_message))
        // A missing or empty list shows a dialog whose OK finishes the activity, and onCreate stops
        // there.
        if (intentPathList.isNullOrEmpty()) {
            b_2.g(this, "Error", R.string.cancel, "OK").apply {
                setPrimaryButton("OK", object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        finish()
                    }
                },true)
                show()
            }
            return
        }

        // Modes 3, 2 and 1 map to 9:16, 1:1 and 16:9; any other mode leaves setTemplateRatio
        // uncalled and ratioParams empty.
        if (nexApplicationConfig.getAspectMode() == 3) {
            setTemplateRatio(9, 16)
        } else if (nexApplicationConfig.getAspectMode() == 2) {
            setTemplateRatio(1, 1)
        } else if (nexApplicationConfig.getAspectMode() == 1) {
            setTemplateRatio(16, 9)
        }

        // Portrait is locked after the ratio is applied; onConfigurationChanged handles changes
        // that still arrive.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // The editor singleton gets the surface view before any images are set.
        EditorWrapper.getInstance(this)
            .also { it.setView(getBinding().surfaceView) }

        // 전달받은 이미지 Uri를 경로로 변환해 에디터에 설정
        val uris = intentPathList?.toTypedArray()
        val editor = getViewModel().editor
        // Uris whose path lookup returns null are skipped, so imagePaths can be shorter than the
        // Uri list or empty.
        val imagePaths = ArrayList<String>()
        if (uris != null) {
            for (uri in uris) {
                val path = EditorWrapper.getPathFromUri(editor.context, uri)
                if (path != null) {
                    imagePaths.add(path)
                    Logger3.tag("CCC").i("setImages Array -> $path")
                }
            }
        }
        // finish only schedules the close; the rest of onCreate still runs after a failed
        // setImages.
        if (!editor.setImages(imagePaths.toTypedArray())) {
            Logger3.tag("MainActivity").d("Failed to set images")
            finish()
        }

        getViewModel().loadTemplates()

        // An empty track list after loadTemplates shows a toast and finishes; otherwise template
        // ids are saved and the list is wired.
        if (getViewModel().trackList.items.isEmpty()) {
            Logger3.tag("MainActivity").d("Template not found.")
            Toast.makeText(this, R.string.txt_my_music_not_found, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            getViewModel().saveTemplateIds()

            val templateList = getBinding().includedBar.templateList
            templateList.adapter = templateAdapter
            // The whole item list is replaced, so notifyDataSetChanged redraws every row.
            templateAdapter?.items = getViewModel().trackList.items
            templateAdapter?.notifyDataSetChanged()
            templateList.centerItemTitleView = findViewById(R.id.desc2)

            // Taps and swipes on the preview container go to SwipeGestureListener.
            val swipeListener = SwipeGestureListener(this)
            getBinding().previewContainer.setOnTouchListener(swipeListener)

            // 템플릿 프리뷰 리스트 페이징 리스너
            val pageListener = MainActivityPageListener(this, 0)
            templateList.addOnScrollListener(pageListener)
        }

        // 359 degrees over 2000 ms with linear interpolation is a steady 179.5 degrees per second,
        // repeating until clearAnimation.
        spinAnimation.duration = 2000
        spinAnimation.interpolator = LinearInterpolator()
        spinAnimation.repeatCount = Animation.INFINITE

        // Ref cells give the handle's touch listener mutable values it keeps across touch events.
        val panelDx = Ref.FloatRef()
        val panelStartX = Ref.ObjectRef<Any?>()

        var panelGap = Ref.FloatRef()

        getBinding().includedBar.handle.setOnTouchListener(MainActvitiyHandleTouchListener(this ,panelStartX, panelGap, panelDx, 0))
        // An existing music state has its music data, bpm, beat positions and FennoVel flag
        // reapplied to the view model and music image.
        val activeMusicState = getViewModel().editor.getActiveMusicState()

        if (activeMusicState != null) {
            val bpm = activeMusicState.bpm
            getViewModel().applyMusicData(activeMusicState.musicData as MusicData, bpm, activeMusicState.beatPositions as IntArray?, getBinding().musicImage, activeMusicState.isFennoVelMusic as Boolean?)
        }
        // A leftover msgDialog pops the back stack immediately, marks the state done and clears
        // progressEvent.
        if (getViewModel().msgDialog != null) {
            supportFragmentManager.popBackStackImmediate()
            getViewModel().setState(DoneState)
            getViewModel().progressEvent.setValue(null)
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Defaults to false; the flag picks which of the two toasts shows.
        calledFromShare = intent.getBooleanExtra("called_from_share", false)

        if(calledFromShare){
            getViewModel().toastHelper.show(getString(R.string.txt_template_selected_message))
        }else{
            getViewModel().toastHelper.show(getString(R.string.txt_select_template_notice_message))
        }

        // Playback is toggled and the editor callback registered again before the new intent's
        // music extras are read.
        getViewModel().togglePlayback()
        capturedFrameBitmap = intent.getByteArrayExtra("caputured_frame_bitmap")
        getViewModel().registerEditorCallback()

        val musicData: Serializable?
        if (intent.getSerializableExtra("my_music_selected_audio_data") != null) {
            musicData = intent.getSerializableExtra("my_music_selected_audio_data")
            var data : MusicData? = null
            if(musicData is MusicData){
                data = musicData
            }
            if (data != null) {
                val intExtra = intent.getIntExtra("my_music_processing_result_bpm", 0)
                val intArrayExtra =
                    intent.getIntArrayExtra("my_music_processing_result_beat_positions")
                val booleanExtra =
                    intent.getBooleanExtra("my_music_processing_result_is_beatsyncmusic", false)
                getViewModel().applyMusicData(
                    data,
                    intExtra,
                    intArrayExtra,
                    getBinding().musicImage,
                    booleanExtra
                )
                // redo true replays both option-panel animators in sequence, ordered by whether
                // playback is on; the tempo selection is then resynced from the editor.
                slideMyMusicOption(getViewModel().playing.value == true, true)
                getViewModel().selectTempo(getViewModel().editor.getTempoIndex())
            }
        }

    }

    override fun onPause() {
        Logger3.tag("MainActivity").i("onpause")
        // PausedState is the view model's LoadingState under an import alias.
        getViewModel().setState(PausedState)

        isResumed = false
        super.onPause()
    }

    override fun onResume() {
        Logger3.tag("MainActivity").i("resume")
        getViewModel().let { vm ->
            if (vm.getState2() is PausedState) {
                vm.setState(ErrorState)
            }
        }
        getViewModel().registerEditorCallback()
        isResumed = true
        super.onResume()
        // A back press deferred while not resumed is replayed once, after super.onResume.
        if (pendingBackPress) {
            pendingBackPress = false
            onBackPressed()
        }

    }

    // Names the observers and dialog listeners use for the members above.
    var lastSaveClickTime: Long
        get() = lastTimestamp
        set(value) { lastTimestamp = value }
    // as the video editor's needsReset: Save reopens Share only until a template or music change clears the flag
    val isFrameCaptured get() = calledFromShare
    val capturedFrame get() = capturedFrameBitmap
    val ratioMap get() = ratioParams
    /**
     * Creates a new ShownDialog over the fragment manager on every read.
     */
    val progressDialog get() = ShownDialog(supportFragmentManager)

    companion object {
        const val DEFAULT_INDEX = 0

        fun formatTemplateId(id: String) = stripPackageName(id)

        // Drops everything up to and including the first dot: "a.b.c" becomes "b.c", and an id
        // without a dot comes back unchanged.
        fun stripPackageName(me: String): String {
            var selectionId = me
            val i = me.indexOf('.')
            if (i != -1) {
                selectionId = me.substring(i + 1)
            }
            return selectionId
        }
    }
}
