/*
 * Sets up a screen that turns the media items passed in its intent into an editor project, picks
 * an aspect ratio, and lets the user browse templates and apply music. onCreate does the heavy
 * setup in a fixed order: it reads the intent, sizes the surface, builds and loads the project,
 * sets up the template carousel, and then restores any music state. The view model is shared
 * state: bindViewModel wires its LiveData to observers, and the lifecycle callbacks move its state
 * between LoadingState, ErrorState and DoneState. finish writes the selected template index into
 * the editor's music state, and onAttachedToWindow reads it back to restore the selection.
 */
package com.dorvinia.app.fennovel.ui.video.main

import templateinfo.TemplateInfoAdapter
import logging.Logger3
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.fennovel.template.fitSurfaceToRatio
import app.callbacks.CallbackDispatcher
import app.databinding.*
import main.MainActivityPageListener as CarouselListener
import app.main.PanelTouchListener
import wrapper.DispatchWrapper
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
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.utility.FennoVelRequestManager
import com.dorvinia.app.fennovel.common.utility.ScreenUtils
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.main.ShownDialog
import com.dorvinia.app.fennovel.ui.main.viewmodel.DoneState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ErrorState
import com.dorvinia.app.fennovel.ui.main.viewmodel.LoadingState
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexClip
import com.lanlaza.nexeditorsdk.nexCrop
import com.lanlaza.nexeditorsdk.nexProject
import kotlin.jvm.internal.Ref
import kotlin.math.min

class VideoMainActivity : BaseActivity(VideoMainViewModel::class.java) {
    /**
     * Unchecked casts: the caller picks T, so asking for the wrong type fails with a
     * ClassCastException where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST") fun <T> binding(): T = binding as T
    @Suppress("UNCHECKED_CAST") fun <T> getViewModel(): T = viewModel as T
    override val binding: MainBinding get() = super.binding as MainBinding
    override val viewModel: VideoMainViewModel get() = super.viewModel as VideoMainViewModel
    /**
     * The `!!` throws if this is read before onCreate assigns windowFrame.
     */
    val screenWindowRect: Rect get() = windowFrame!!
    /**
     * The getter builds a new ShownDialog on every access, so two reads never return the same
     * instance.
     */
    val progressDialog get() = ShownDialog(supportFragmentManager)

    companion object {
        const val FLAG_NONE = 0

        // Removes only the text up to and including the first dot. For example, "a.b.C" becomes
        // "b.C", and a name with no dot is returned unchanged.
        @JvmStatic
        fun String.stripPackageName(): String {
            val dotIndex = indexOf('.')
            return if (dotIndex != -1) substring(dotIndex + 1) else this
        }

        // Java-callable form of the extension above; the JvmName keeps the two from clashing in
        // bytecode.
        @JvmName("stripPackageNameOf")
        fun stripPackageName(name: String): String = name.stripPackageName()
    }

    var templateAdapter: TemplateInfoAdapter? = null
    /**
     * Filled in onCreate from intentMediaItems in the same order. Entries can be null because
     * MediaItem.uri is stored as Uri?.
     */
    var imageUris: ArrayList<Uri?>? = null
    var intentMediaItems: ArrayList<MediaItem>? = null
    var statusBarHeight = 0
    var windowFrame: Rect? = null
    /**
     * Set in onCreate from selectedTemplateId, and used as the fallback selection in
     * onAttachedToWindow when no tempo index was saved.
     */
    var initialTemplateIndex = 0
    var selectedTemplateId: String? = null
    var capturedFrameBitmap: ByteArray? = null
    var isActivityResumed = false
    var pendingBackPress = false
    var pendingRefresh = false
    /**
     * Holds "ratioX" and "ratioY" as written in onCreate, e.g. 9 and 16 for a portrait clip.
     */
    val ratioParams = HashMap<String, Int>()
    val extraParams = HashMap<String, String>()

    override fun getLayoutResId(): Int = R.layout.main

    override fun bindViewModel(viewModel: BaseViewModel?) {
        // A null or non-VideoMainViewModel argument stops the binding here, so no observers are
        // registered.
        val keywordViewModel = viewModel as VideoMainViewModel? ?: return
        binding<MainBinding>().setViewModel(keywordViewModel)
        binding<MainBinding>().includedBar.setViewModel(keywordViewModel)
        // ready is set before the observers below are attached.
        keywordViewModel.ready = true

        // Every observer is tied to this activity's lifecycle. The VideoMainStateObserver codes 0
        // to 8 are each used once in this method, as are the VideoMainObserver codes 0 to 3. The
        // argument order of VideoMainObserver varies between calls and is kept as written.
        keywordViewModel.closeEvent.observe(this, VideoMainStateObserver(this, 5))

        keywordViewModel.hasMusicEnabled.observe(this, VideoMainObserver(keywordViewModel, this, 3))

        keywordViewModel.upbeatEvent.observe(this, VideoMainObserver(this, keywordViewModel, 0))

        keywordViewModel.playing.observe(this, VideoMainStateObserver(this, 0))

        keywordViewModel.selectEvent.observe(this, VideoMainObserver(keywordViewModel, this, 1))

        keywordViewModel.syncEvent.observe(this, VideoMainObserver(this, keywordViewModel, 2))

        keywordViewModel.visibilityEvent.observe(this, VideoMainStateObserver(this, 1))

        keywordViewModel.retryEvent.observe(this, VideoMainStateObserver(this, 2))

        keywordViewModel.clickEvent.observe(this, VideoMainStateObserver(this, 3))

        keywordViewModel.syncStateEvent.observe(this, VideoMainStateObserver(this, 4))

        keywordViewModel.upbeatChangedEvent.observe(this, VideoMainStateObserver(this, 6))

        keywordViewModel.isSaving.observe(this, VideoMainStateObserver(this, 7))

        keywordViewModel.isError.observe(this, VideoMainStateObserver(this, 8))
    }


    /**
     * One-shot: needsReset is cleared before the toast is requested, so repeated calls show it at
     * most once for each time onNewIntent sets the flag.
     */
    fun showSharedToastIfNeeded() {
        val imageViewModel = getViewModel<VideoMainViewModel>()
        if (imageViewModel.needsReset) {
            imageViewModel.needsReset = false
            imageViewModel.toastHelper.h(getString(R.string.txt_ready_try_music))
        }
    }

    /**
     * The preview image and title are refreshed from the currently selected item first. The
     * animation that matches the swipe direction is then played on the whole preview layout.
     */
    fun animateTemplateChange(animDirection: MainActivity.SwipeAnimDirection) {
        val vMainVM = getViewModel<VideoMainViewModel>()

        // 1. Glide 처리
        val glide = Glide.with(this)
        // Casts the Glide manager to the app's subclass, so loadBitmap is available.
        val glideRm: FennoVelRequestManager = glide as FennoVelRequestManager
        glideRm.loadBitmap(vMainVM.selectedItem.d()?.icon)
            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
            .into(binding<MainBinding>().previewImage)

        // 2. 텍스트 변경
        binding<MainBinding>().titleText.setText(vMainVM.selectedItem.d()?.name)

        // 3. 애니메이션 생성
        val anim = when (animDirection) {
            MainActivity.SwipeAnimDirection.Left -> AnimationUtils.loadAnimation(this, R.anim.swipe_left_main)
            MainActivity.SwipeAnimDirection.Right -> AnimationUtils.loadAnimation(this, R.anim.swipe_right_main)
            MainActivity.SwipeAnimDirection.None -> AnimationUtils.loadAnimation(this, R.anim.center)
        }

        // 4. 리스너 설정
        anim.setAnimationListener(VideoMainAnimationListener(this))

        // 5. 실행
        binding<MainBinding>().previewLayout.startAnimation(anim)
    }

    /**
     * Moves the music options panel between -distance and 0. When immediate is true, it plays both
     * moves one after the other in a set instead of a single move.
     */
    fun animateMusicOptionsPanel(
        show: Boolean,
        immediate: Boolean,
    ) {
        val binding = binding<MainBinding>()
        val panel = binding.mymusicOptionLayout
        // The travel leaves the divider's width exposed. For example, a 400 px panel with a 20 px
        // divider gives a distance of 380.
        val distance = (panel.width - binding.divider.width).toFloat()

        if (!immediate) {
            // 단일 애니메이션
            val animator = if (show) {
                d_2.u(panel, -distance, 0f, 250)
            } else {
                d_2.u(panel, panel.left.toFloat(), -distance, 250)
            }
            animator.start()
        } else {
            // 순차 애니메이션
            val openAnim = d_2.u(panel, -distance, 0f, 800)
            val closeAnim = d_2.u(panel, panel.left.toFloat(), -distance, 350)

            val animatorSet = AnimatorSet()
            if (show) {
                // When showing, the closing move runs first and the opening move follows. When
                // hiding, the order is reversed, so the panel ends in the requested state.
                animatorSet.play(closeAnim).before(openAnim)
            } else {
                animatorSet.play(openAnim).before(closeAnim)
            }
            animatorSet.start()
        }
    }


    /**
     * Spins the view around its own center. Duration, interpolator and infinite repeat are set on
     * this object in onCreate, so it should not be started before onCreate runs.
     */
    val spinnerAnimation = RotateAnimation(
        0f,
        359f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )

    /**
     * 회전 아이콘과 버튼 애니메이션 처리
     * @param show 회전 애니메이션 시작 여부
     * @param immediate true면 버튼을 다시 보이게 하는 애니메이션을 생략
     */
    fun animateRecordButton(show: Boolean, immediate: Boolean) {
        val imageVM = getViewModel<VideoMainViewModel>()
        val binding = binding<MainBinding>()
        val iv = findViewById<ImageView>(R.id.my_p)

        if (show) {
            // 버튼 숨김 및 회전 애니메이션 시작
            val currentVisibility = imageVM.visibility.get() as? Int
            if (currentVisibility != null && currentVisibility == View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(this, R.anim.alpha)
                animation.duration = 300
                // The visibility field is set to GONE before the 300 ms fade starts on the redo
                // button.
                imageVM.visibility.set(View.GONE)
                binding.redoButton.startAnimation(animation)
            }
            imageVM.counter.set(View.VISIBLE)
            iv.startAnimation(spinnerAnimation)
        } else {
            // 애니메이션 제거 및 버튼 복구
            iv.clearAnimation()
            imageVM.counter.set(View.INVISIBLE)

            // With immediate set, the spinner and counter are reset, but the redo button's
            // visibility is left as it was.
            if (!immediate) {
                val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom)
                imageVM.visibility.set(View.VISIBLE)
                binding.redoButton.startAnimation(animation)
            }
        }
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish(). It stores the selected item's index as the music state's
        // tempoIndex, which onAttachedToWindow uses to restore the selection.
        getViewModel<VideoMainViewModel>().selectedItem.d()?.let { item ->
            getViewModel<VideoMainViewModel>().editor.musicState?.tempoIndex = item.index
        }
        // Resets the global aspect mode that onCreate set from selectedIndex.
        nexApplicationConfig.setAspectMode(3)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Screen metrics and cutout height are measured again here, because the window is only
        // attached at this point.
        ScreenUtils.getInstance(this).measure(this)
        statusBarHeight = ScreenUtils.getCutoutHeight(this)

        val viewModel = getViewModel<VideoMainViewModel>()
        // The selection source, in priority order: the saved tempoIndex, then initialTemplateIndex
        // (which onCreate derives from the home screen's template id), when there is no music
        // state or no saved index.
        val musincState = viewModel.editor.getActiveMusicState()

        if (musincState != null) {
            musincState.tempoIndex?.let { tempoIndex ->
                viewModel.onSelectionChanged(tempoIndex)
            } ?: run {
                viewModel.onSelectionChanged(initialTemplateIndex)
            }
        } else {
            viewModel.onSelectionChanged(initialTemplateIndex)
        }
    }


    override fun onBackPressed() {
        Logger3.e("MainActivity").b("backPressed")
       // The view model is told first, because super.onBackPressed may finish the activity.
       getViewModel<VideoMainViewModel>().onBackPressed()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only acts while the activity is not resumed and the new orientation is not portrait. It
        // posts runnable code 0 to the main thread after 500 ms.
        if (!this.isActivityResumed && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            Handler(Looper.getMainLooper()).postDelayed(VideoMainRunnable(this, 0), 500L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = binding<MainBinding>()

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            CallbackDispatcher(this, 29)
        )

        ScreenUtils.getInstance(this).measure(this)
        // Captures the visible display frame that screenWindowRect exposes.
        windowFrame = Rect().apply {
            window.decorView.getWindowVisibleDisplayFrame(this)
        }

        dismissOverlay()

        val viewModel = getViewModel<MainActivityOpenViewModel>()
        templateAdapter = TemplateInfoAdapter(
            viewModel,
            Glide.with(this)
        )

        // 인텐트 데이터 처리 (Android Tiramisu (33) 버전 대응 코드)
        intentMediaItems = try {
            // 33 이상에서는 타입을 지정하는 API 사용
            if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and above the typed overload is used. Any exception falls back to the
                // untyped call in the catch block below.
                getIntent().getParcelableArrayListExtra("intent_path", MediaItem::class.java)
            } else {
                getIntent().getParcelableArrayListExtra("intent_path")
            }
        } catch (e: Exception) {
            Logger3.c.c(
                e, "Fallback to deprecated getParcelableArrayListExtra due to OS bug"
            )
            // 예외 발생 시 기존 호출 방식 사용
            getIntent().getParcelableArrayListExtra("intent_path")
        }

        selectedTemplateId = getIntent().getStringExtra("selected_template_id_in_home")
        // A fresh list is created on every onCreate, so URIs from an earlier intent never carry
        // over.
        imageUris = ArrayList()
        // 1. intentMediaItems가 null이 아닐 때만 순회
        // ?.forEach { } 를 사용하여 null일 경우 실행하지 않게 합니다.
        intentMediaItems?.forEach { mediaItem ->
            // 2. imageUris가 null이 아닐 때만 add 실행
            imageUris?.add(mediaItem.uri)
        }
        val vMainVM = getViewModel<VideoMainViewModel>()
        vMainVM.toastHelper.h(getString(R.string.txt_ready_try_music))


        // 선택된 미디어가 없으면 오류 대화상자 표시
        if (imageUris.isNullOrEmpty()) {
            com.google.gson.internal.b_2.g(
                this, "Error",
                R.string.msg_no_selected_media,
                "OK"
            ).apply {
                setPrimaryButton(
                    "OK",
                    VideoMainClickListener(this@VideoMainActivity, 2),
                    true
                )
                show()
            }
            return
        }

        intentMediaItems?.let { items ->
            // 1. 리스트가 정확히 1개인 경우에만 처리
            if (items.size == 1) {
                // 2. 첫 번째 아이템의 Uri 추출
                val videoUri = items[0].uri

                // 3. Uri를 문자열 경로로 변환
                val clipPath = videoUri.toString()

                // 4. 비디오 클립 객체 생성 및 할당
                val clip = nexClip(clipPath)

                // In this method, clip is assigned only here, so the timeline setup further down
                // depends on the single-item case.
                vMainVM.clip = clip

                // 5. 회전 정보 설정 (생성한 clip 객체의 메타 데이터 사용)
                clip.setRotateDegree(clip.rotateInMeta)

                vMainVM.run {
                    val w = clip?.width
                    val h = clip?.height
                    // Equal sides map to 2, which is 1:1. Otherwise the wider side decides, with
                    // the choice swapped when the metadata rotation is 90 or 270. For example,
                    // 1920x1080 with rotation 90 gives index 3, which is 9:16.
                    when {
                        // 정사각형 체크
                        w == h -> selectedIndex = 2

                        // null이 아닌 경우에만 비율 계산
                        w != null && h != null -> {
                            val isRotated = (clip?.rotateInMeta ?: 0) == 90 || (clip?.rotateInMeta ?: 0) == 270
                            selectedIndex = if (w > h) {
                                if (isRotated) 3 else 1
                            } else {
                                if (isRotated) 1 else 3
                            }
                        }
                    }
                }
            }
        }


        val ratioX: Int
        val ratioY: Int

        // Index 2 gives 1:1, 3 gives 9:16, and any other value gives 16:9. The same index is then
        // passed on as the global aspect mode.
        when (vMainVM.selectedIndex) {
            2 -> {
                ratioX = 1
                ratioY = 1
            }
            3 -> {
                ratioX = 9
                ratioY = 16
            }
            else -> {
                // 기본값
                ratioX = 16
                ratioY = 9
            }
        }
        ratioParams["ratioX"] = ratioX
        ratioParams["ratioY"] = ratioY
        val mainSurface = binding.surfaceView
        mainSurface.fitSurfaceToRatio(ratioX,ratioY)

        nexApplicationConfig.setAspectMode(vMainVM.selectedIndex)
        // Locks portrait. onConfigurationChanged reacts to non-portrait changes while the activity
        // is paused.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val editorUtil = EditorWrapper.cache.y(this)
        // 2. Surface 설정
        binding.surfaceView.let { surfaceView ->
            editorUtil.setView(surfaceView)
        }
        val uris = imageUris?.toTypedArray()
        val editor = vMainVM.editor
        // 2. 유효한 경로만 필터링하며 리스트 구성
        val filteredPaths = uris?.mapNotNull { uri ->
            uri?.let { EditorWrapper.resolveImagePath(editor.context, it) }?.also { path ->
                Logger3.e("CCC").b("setImages Array -> $path")
            }
        }.orEmpty()

        // 3. 최종 경로 배열 할당
        editor.clipPaths = filteredPaths.toTypedArray()
        val currentProject = nexProject()
        currentProject.setProjectVolume(editor.volume)
        val pathList = editor.clipPaths
        if (pathList != null) {
            for (path in pathList) {

                // 클립 분석
                val clip = nexClip.getSupportedClip(path)
                // Only clip types 1 and 4 are added to the project. Any other type, or a path
                // getSupportedClip rejects, is only logged with its type.
                if ((clip != null && clip.getClipType() == 1) || (clip != null && clip.getClipType() == 4)) {

                    Logger3.e("CCC").b("setImages add TRUE " + path)
                    // Type 4 clips take their rotation from metadata and have their audio switched
                    // off before being added.
                    if (clip.getClipType() == 4) {
                        clip.setRotateDegree(clip.getRotateInMeta())
                        clip.setAudioOnOff(false)
                    }

                    currentProject.add(clip)

                    // 추가된 클립(currentProject.getLastPrimaryClip())에 대한 크롭 로직 수행
                    if (clip.getClipType() == 1) {
                        val lastClip = currentProject.getLastPrimaryClip()
                        val crop = lastClip.getCrop()
                        crop.randomizeStartEndPosition(
                            false,
                            nexCrop.CropMode.PAN_RAND
                        )
                    } else {
                        val lastClip = currentProject.getLastPrimaryClip()
                        val crop = lastClip.getCrop()
                        crop.randomizeStartEndPosition(false, nexCrop.CropMode.FIT)
                    }
                } else {
                    Logger3.e("CCC")
                        .b("setImages add FALSE " + clip?.getClipType() + " // " + path)
                }
            }
        }

        // 모든 클립을 사용한 최종 프로젝트를 EditorWrapper에 할당
        editor.project = currentProject
        // Project-level audio fades are zeroed.
        currentProject.setProjectAudioFadeInTime(0)
        currentProject.setProjectAudioFadeOutTime(0)
        // 5. 엔진에 프로젝트 적용
        editor.engine?.let {
            // The engine receives the project before the timeline and project updates below.
            it.setProject(editor.project)
        }

        // 6. 초기 설정 업데이트
        editor.project.updateTimeLine()
        editor.engine?.updateProject()
        editor.project.updateProject()
        // keepPitch is only touched when at least one clip was added, because getClip(0, true)
        // needs a first clip.
        if (editor.project.getTotalClipCount(true) > 0) {
            editor.project.getClip(0, true).getVideoClipEdit().setKeepPitch(0)
        }

        val isSuccess = editor.project.getTotalClipCount(true) > 0
        if (isSuccess) {
            // 5. 트림 타임 설정 (setTrim2)
            val videoTotalTime = editor.videoTotalTime
            // Trims from 0 to the shorter of the limit and the total. For example, a 60000 limit
            // and a 95000 total give 0 to 60000. A total of 0 skips the trim.
            if (videoTotalTime > 0) {
                editor.setTrim2(0, min(vMainVM.maxDurationMs, videoTotalTime))
            }
        }


        if (!isSuccess) {
            Logger3.e("MainActivity").d("Failed to set videos")
            finish()
        }

        vMainVM.loadTemplates()
        // Without templates, the user gets a toast and the activity finishes, so the carousel and
        // touch listeners are not installed.
        if (vMainVM.trackList.items.isEmpty()) {
            Logger3.e("MainActivity").d("Template not found.")
            Toast.makeText(this, R.string.toast_fail_to_load, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            vMainVM.saveTemplateIds()

            binding.includedBar.templateList.setAdapter(templateAdapter)
            // The adapter receives the view model's list itself and is then fully refreshed.
            templateAdapter?.items = vMainVM.trackList.items
            templateAdapter?.notifyDataSetChanged()
            binding.includedBar.templateList.centerItemTitleView = findViewById<TextView>(R.id.desc2)
            val onSwipe = VideoMainSwipeListener(this)

            binding.previewContainer.setOnTouchListener(onSwipe)

            // 리스너 설정
            val pageListener = CarouselListener(this, 1)
            binding.includedBar.templateList.addOnScrollListener(pageListener)

            // Resolves the template chosen on the home screen into the index that
            // onAttachedToWindow selects.
            selectedTemplateId?.let {
                initialTemplateIndex = vMainVM.findIndexById(it)
            }
        }


        spinnerAnimation.apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }

        // Ref 클래스들을 사용하여 람다 내부에서 값을 변경할 수 있도록 설정합니다.
        val txVar = Ref.FloatRef()
        val tyVar = Ref.ObjectRef<Any?>()
        val txf = Ref.FloatRef()

        // 2. 터치 리스너 생성
        val touchListener = PanelTouchListener(
           this,
            tyVar,txf,txVar,2
        )

        // 3. 리스너 할당
        binding.includedBar.handle.setOnTouchListener(touchListener)


        // The timeline is only bound when a single-item clip was created above. It follows
        // progressValue through the observer it supplies.
        if (vMainVM.clip != null) {
            val timeLineBarView = binding.includedBar.timeline
            vMainVM.progressValue.addOnPropertyChangedCallback(timeLineBarView.getProjectTimeObserver())

            val methodWrapper = DispatchWrapper(
                vMainVM, 22
            )
            timeLineBarView.setProject(methodWrapper)
        }

        val musicState = vMainVM.editor.getActiveMusicState()

        // Restores music chosen earlier from the active music state. state.music must be a
        // MusicData, or the cast throws.
        musicState?.let { state ->
            val tempoIndex = state.bpm
            val rawMusic = state.music as MusicData
            val extracting = state.isFennoVel
            val imgView = binding.musicImage

            vMainVM.applyMusicData(
                rawMusic, tempoIndex, state.beatPositions, imgView, extracting
            )
        }

        // With a message dialog present, the top back-stack entry is popped synchronously, the
        // state becomes DoneState, and syncEvent is cleared.
        if (vMainVM.msgDialog != null) {

            supportFragmentManager.popBackStackImmediate()
            vMainVM.setState(DoneState)
            vMainVM.syncEvent.value = null
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val TEXT_ID = "called_from_share"
        val calledFromShare = intent.getBooleanExtra(TEXT_ID, false)

        val vMainVM = getViewModel<VideoMainViewModel>()
        // Sets the flag that showSharedToastIfNeeded later consumes. The toast text depends on
        // whether the intent came from a share.
        vMainVM.needsReset = calledFromShare
        // 3. 결과 확인하여 동작 분기
        if (vMainVM.needsReset) {
            vMainVM.toastHelper.h(getString(R.string.toast_vd_added))
        } else {
            vMainVM.toastHelper.h(getString(R.string.txt_ready_try_music))
        }

        vMainVM.togglePlayback()

        // 2. 새 인텐트에서 내용 추출
        capturedFrameBitmap = intent.getByteArrayExtra("caputured_frame_bitmap")

        // Editor callbacks are registered here as well as in onResume.
        vMainVM.registerEditorCallback()


        if (intent.getSerializableExtra("my_music_selected_audio_data") != null) {
            val data = intent
                .getSerializableExtra("my_music_selected_audio_data") as? MusicData

            // A non-MusicData extra is ignored. Missing extras default to bpm 0, null beat
            // positions and false.
            if (data != null) {
                // 2. 처리 결과 값들 가져오기
                val bpm = intent
                    .getIntExtra("my_music_processing_result_bpm", 0)
                val beatPositions = intent
                    .getIntArrayExtra("my_music_processing_result_beat_positions")
                val hasMusic = intent
                    .getBooleanExtra("my_music_processing_result_is_beatsyncmusic", false)

                val view = binding<MainBinding>().musicImage
                vMainVM.applyMusicData(
                    data,
                    bpm,
                    beatPositions,
                    view,
                    hasMusic
                )
                // Runs the two-step panel animation, showing the panel only when playback is
                // currently on. The selection then follows the editor's tempo index.
                animateMusicOptionsPanel(vMainVM.playing.value == true, true)
                vMainVM.selectItem(vMainVM.editor.getTempoIndex())
            }
        }
    }

    override fun onPause() {
        Logger3.e("MainActivity").b("onpause")
        // LoadingState marks the pause. onResume turns it into ErrorState if nothing replaced it
        // in between.
        getViewModel<VideoMainViewModel>().setState(LoadingState)
        this.isActivityResumed = false
        super.onPause()
    }

    override fun onResume() = run {
        Logger3.e("MainActivity").b("resume")
        val viewModel = getViewModel<VideoMainViewModel>()

        if (viewModel.getState2() is LoadingState) {
            viewModel.setState(ErrorState)
        }
        viewModel.registerEditorCallback()
        this.isActivityResumed = true
        super.onResume()
        // 종료 예약된 경우 onBackPressed 호출
        if (pendingBackPress) {
            pendingBackPress = false
            onBackPressed()
        }
    }

}
