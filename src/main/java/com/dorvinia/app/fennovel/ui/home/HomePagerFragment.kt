/*
 * Shows one page of a home pager. It reads the page's position from the arguments, takes the
 * matching entry from the shared HomeViewModel's project list, and shows either a video view or a
 * plain surface, depending on whether that entry has a URI. The view model is scoped to the
 * activity, so every page shares it and indexes its itemIds, selectedItems and pendingItems lists
 * by the same position. When the controller is a VideoPlayer, onResume publishes the video's
 * duration and starts a background loop. That loop keeps writing the playback position into
 * selectedItems until onPause clears isProgressRunning. Otherwise, resuming hands the editor
 * manager to the view model.
 */
package com.dorvinia.app.fennovel.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorvinia.app.fennovel.BR
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.utility.FennoVelRequestManager
import com.dorvinia.app.fennovel.common.utility.ScreenUtils
import app.databinding.AbstractPlayerBinding
import app.home.HomeViewModel
import logging.Logger3
import app.player.VideoPlayer
import app.shortcut.ShortcutInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HomePagerFragment : Fragment(), HomeCallbacks {
    @JvmField
    var videoController: HomeCallbacks? = null
    lateinit var binding: AbstractPlayerBinding
    lateinit var promotionVideoView: SurfaceView
    lateinit var homeVideo: ShortcutInfo
    @Volatile
    var isProgressRunning: Boolean = true
    /**
     * Playback position saved from selectedItems on pause, or 0 when that field is null;
     * progress() resets it to 0.
     */
    var lastTime: Int = 0
    var position: Int = 0
    val viewModel by lazy { ViewModelProvider(requireActivity())[HomeViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.abstract_player, container, false)
        try {
            // With no arguments the method returns before promotionVideoView is set, which is why
            // onViewCreated checks isInitialized before touching it.
            val bundle = arguments ?: run {
                Toast.makeText(context, "Failed to open the video", Toast.LENGTH_SHORT)
                    .show()
                return binding.root
            }
            position = bundle.getInt("HomeVideo_String_Key_Position")
        } catch (e: Exception) {
            position = 0
            Logger3.log("Failed to getInt(). Invalid Bundle")
        }
        val holder = viewModel.projectHolder
        // Throws if position is outside the project list.
        homeVideo = holder.list[position]
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.position, position)
        binding.executePendingBindings()

        val view = binding.root
        val uri = holder.list[position].uri
        // Setup VideoView based on URI availability
        if (uri != null) {
            binding.promotionVideoViewVideo.visibility = View.VISIBLE
            binding.surfaceView.visibility = View.GONE
            promotionVideoView = binding.promotionVideoViewVideo
            videoController = VideoPlayer(binding.promotionVideoViewVideo, position, viewModel)
        } else {
            binding.promotionVideoViewVideo.visibility = View.GONE
            binding.surfaceView.visibility = View.VISIBLE
            promotionVideoView = binding.surfaceView
            videoController = viewModel.editorManager
        }

        val screen = ScreenUtils.getInstance(binding.root.context)
        val overlay = binding.homeTemplateTitleHolder
        val params = overlay.getLayoutParams()
        // Pushes the title overlay below the status bar by adding the system status_bar_height to
        // its top margin, e.g. a 16px margin with a 72px bar becomes 88px. If the resource is not
        // found, getIdentifier returns 0 and the margin is unchanged.
        if (params is ViewGroup.MarginLayoutParams) {
            var statusHeight = 0
            val resources = screen.context.getResources()
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) statusHeight = resources.getDimensionPixelSize(resourceId)
            val mlp: ViewGroup.MarginLayoutParams = params
            mlp.setMargins(
                mlp.leftMargin, mlp.topMargin + statusHeight,
                mlp.rightMargin, mlp.bottomMargin
            )
            overlay.requestLayout()
        }
        val msg = "HomePagerFragment onCreateView() $position "
        Logger3.tag("CCC").log(msg)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing was set up when arguments were missing in onCreateView, so there is nothing to
        // bind here.
        if (!::promotionVideoView.isInitialized) return
        promotionVideoView.background = homeVideo.icon

        // Load the thumbnail into the image view
        val glide = Glide.with(this) as FennoVelRequestManager
        glide.load(homeVideo.iconUri)
            .apply(RequestOptions.centerCropTransform())
            .into(binding.thumbnailView)

        // Tags carry the position so each page's views are distinct, e.g. position 3 gives
        // "homeViewTitleHolder3" and "homeViewVideoView3".
        val viewTagHolder = "homeViewTitleHolder$position"
        binding.homeTemplateTitleHolder.setTag(viewTagHolder)

        val viewTagVideo = "homeViewVideoView$position"
        promotionVideoView.setTag(viewTagVideo)

        val context2 = context
        val swipeGestureListener = HomeSwipeGestureListener(this, context2!!)
        promotionVideoView.setOnTouchListener(swipeGestureListener)

        // Observed with the view's lifecycle owner, so the observer is removed when this page's
        // view is destroyed rather than when the fragment is.
        @Suppress("UNCHECKED_CAST") val liveData = viewModel.itemIds[position] as LiveData<Any?>
        val lifecycleOwner = viewLifecycleOwner
        val observer = HomeLiveDataObserver(HomeStateHandler(this, 2), 0)
        liveData.observe(lifecycleOwner, observer)

        val msg = "HomePagerFragment onViewCreated() $position   -------"
        Logger3.tag("CCC").log(msg)
    }

    override fun onPause() {
        super.onPause()
        if (videoController is VideoPlayer) isProgressRunning = false

        // Reads the progress that updateProgress last wrote for this page, defaulting to 0 when
        // the field holds null.
        lastTime = (viewModel.selectedItems[position] as androidx.databinding.ObservableField<*>).get() as Int? ?: 0
        val msg = "onPause fragment $position -> lastTime: $lastTime"
        Logger3.tag("FFF").log(msg)
    }

    override fun onResume() {
        super.onResume()
        if (videoController is VideoPlayer) {
            (viewModel.pendingItems[position] as androidx.databinding.ObservableField<Any?>).set(binding.promotionVideoViewVideo.duration)
            progress()
        } else {
            viewModel.updateListener(viewModel.editorManager)
        }
        val msg = "onResume fragment $position -> lastTime: $lastTime"
        Logger3.tag("FFF").log(msg)
    }

    /**
     * Each branch checks the current visibility first, so calling it again with the same value
     * does not restart the animation; the fade-out is shortened to 100 ms.
     */
    fun animateOverlay(show: Boolean) {
        try {
            if (show) {
                if (binding.playButton.visibility != View.VISIBLE) {
                    val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_300)
                    binding.playButton.visibility = View.VISIBLE
                    binding.playButton.startAnimation(fadeIn)
                }
            } else {
                if (binding.playButton.visibility != View.GONE) {
                    val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_300)
                    fadeOut.setDuration(100)
                    binding.playButton.visibility = View.GONE
                    binding.playButton.startAnimation(fadeOut)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the flag before launching so the new loop does not stop at once after an earlier
     * onPause cleared it.
     */
    fun progress() {
        isProgressRunning = true
        if (videoController is VideoPlayer) {
            // Local copy so the coroutine works with the position at launch time.
            val position: Int = position

            lifecycleScope.launch {
                val coroutineScope = this
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Launched in the view lifecycle scope, so cancelling the outer coroutine
                    // below does not stop this loop; only isProgressRunning or an exception ends
                    // it.
                    viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Default) {
                        updateProgress(position)
                    }
                    // Runs only on the first resume, then stops repeating
                    coroutineScope.coroutineContext.cancel()
                }
            }
        }
        lastTime = 0
    }

    /**
     * Busy-loops without delay, writing the video's currentPosition into selectedItems[localPos]
     * on each pass. Any exception, such as a failing cast or view access, clears the flag and
     * exits.
     */
    private fun updateProgress(localPos: Int) {
        Logger3.tag("SSSS").log("video: " + localPos + " Progress Start , " + "-> Async : " + isProgressRunning)
        while (isProgressRunning) {
            try {
                (viewModel.selectedItems[localPos] as androidx.databinding.ObservableField<Any?>).set(binding.promotionVideoViewVideo.currentPosition)
            } catch (e: java.lang.Exception) {
                isProgressRunning = false
                break
            }
        }
        Logger3.tag("SSSS").log("video: " + localPos + " Progress END!!, " + "-> Async : " + isProgressRunning)
    }

    /**
     * HomeCallbacks hooks that this page leaves as no-ops.
     */
    override fun onClear() {}

    override fun onRefresh() {}

    override fun onTagChanged(id: String) {}

    override fun onCreateView3() {}

    override fun onSelectTag(id: String) {}

    fun onReleased() {}
}
