/*
 * Shows a four-column grid of videos with a toolbar and app bar, connecting LiveData from
 * VideoGalleryViewModel to observers bound to this activity's lifecycle. Loading starts through
 * loadContent only after w_2.m returns true, which is checked in onCreate, after a granted result
 * for code 1000, or in onRestart while permissionGranted is still false. The paused flag is set in
 * onPause and cleared by result 27, and onResume uses it to decide whether an empty list turns
 * selection mode off. Both an activity result and a playback error restore the selection by
 * clearing it and then selecting one position.
 */
package com.dorvinia.app.fennovel.ui.video.gallery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import util.AudioUtil
import androidx.core.content.ContextCompat
import com.google.common.base.q_2
import com.google.common.reflect.w_2
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum
import androidx.core.content.ContextCompat as ResourceLoader
import app.databinding.VideoGalleryBaseBinding
import app.gallery2.GalleryListObserver
import app.gallery2.GalleryObserver
import app.gallery2.VideoGalleryAdapter
import app.gallery2.VideoGalleryClickListener
import app.fennovel.template.BaseActivity
import app.fennovel.template.TemplateConfig
import app.toolbar.ToolbarItemView
import app.toolbar.ToolbarLayout
import java.util.ArrayList

class VideoGalleryActivity : BaseActivity(VideoGalleryViewModel::class.java) {
    /**
     * Every read casts the base class's view model, so it throws if that model is not a
     * VideoGalleryViewModel.
     */
    override val viewModel get() = super.viewModel as VideoGalleryViewModel

    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    private val lock = q_2(26)

    lateinit var layoutManager: GridLayoutManager
    lateinit var toolbar: ToolbarLayout
    /**
     * Set by onPause and cleared by the request-27 result; onResume reads it to decide whether an
     * empty list leaves selection mode.
     */
    private var paused = false
    /**
     * Starts true, but onCreate overwrites it with w_2.m's result; while it is false, onRestart
     * retries the check.
     */
    private var permissionGranted = true
    private var appBarState = AppBarState.EXPANDED

    override fun getLayoutResId() = R.layout.fennovel_activity_video_gallery
    /**
     * Any other type, null included, returns before binding; GalleryListObserver tags 0 and 1
     * separate the video list from the album list.
     */
    override fun bindViewModel(viewModel: app.fennovel.template.BaseViewModel?) {
        if (viewModel !is VideoGalleryViewModel) return
        (binding as VideoGalleryBaseBinding).setViewModel(viewModel)

        val videoObserver = GalleryListObserver(viewModel, 0)
        viewModel.videoList.observe(this, videoObserver)

        val observer = GalleryListObserver(viewModel, 1)
        viewModel.albumList.observe(this, observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(0, top, 0, 0)
            insets
        }
        setSupportActionBar((binding as VideoGalleryBaseBinding).toolbar)

        (binding as VideoGalleryBaseBinding).appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // One listener instance serves both the title item and the gear content item created
        // below, while the right item gets its own listener with tag 1.
        val listener = VideoGalleryClickListener(this, 0)
        val title = getString(R.string.title_choose_a_computer_clip)
        toolbar = setupToolbar(title)
        // Only the first child is wired, and only when it is a ToolbarItemView; otherwise its
        // click listener stays unset.
        toolbar.titleToolbar?.getChildAt(0)?.let {
            if (it is ToolbarItemView) it.viewModel.clickListener = listener
        }

        toolbar.rightToolbar?.getChildAt(0)?.let {
            if (it is ToolbarItemView) {
                it.viewModel.clickListener = VideoGalleryClickListener(this, 1)
            }
        }

        toolbar.rightToolbar?.getChildAt(0)?.let { item ->
            if (item is ToolbarItemView) {
                item.itemTextView.setTextColor(ContextCompat.getColor(this, R.color.ksmc_subtitle_text_color))
            }
        }

        val contentItem = ToolbarItemView(
            this, null, ResourceLoader.getDrawable(
                this, R.drawable.fennovel_icon_settings_gear_24_base_primary
            ),
            listener
        )
        toolbar.setContentItem(contentItem)
        toolbar.showContent()

        GalleryObserver(this, 1).also {
            viewModel?.galleryLoading?.observe(this, it)
        }

        GalleryObserver(this, 2).also {
            viewModel?.errorState?.observe(this, it)
        }

        layoutManager = GridLayoutManager(this, 4)
        (binding as VideoGalleryBaseBinding).contentBinding.setViewModel(viewModel)
        (binding as VideoGalleryBaseBinding).contentBinding.recyclerView.layoutManager = layoutManager
        // An adapter is attached only when none is set. It takes the binding's view model, and the
        // !! throws if the binding holds none.
        if ((binding as VideoGalleryBaseBinding).contentBinding.recyclerView.adapter == null) {
            (binding as VideoGalleryBaseBinding).contentBinding.recyclerView.adapter =
                VideoGalleryAdapter((binding as VideoGalleryBaseBinding).viewModel!!)
        }
        GalleryObserver(this, 3).also {
            viewModel?.mediaItems?.observe(this, it)
            // A pick or a replaced pick redraws the visible cells' marks and the Done button too.
            viewModel?.selectedItems?.observe(this, it)
        }

        // The stored never-show preference, written by SplashActivity or by this class's denial
        // path, is passed in, and content loads now only on a true result.
        permissionGranted = w_2.m(
            w_2(this),
            AudioUtil.getPrefs(this).getBoolean(TemplateConfig.prefNeverShowPermission, false),
            1
        )
        if (permissionGranted) loadContent()
    }

    /**
     * Turns selection mode on whenever the media list has items, and off for an empty list only
     * after the activity has paused once. A null list changes nothing, while a non-null value that
     * is not an ArrayList makes the cast throw. For example, the first resume after onCreate with
     * an empty list leaves the mode unchanged.
     */
    override fun onResume() {
        super.onResume()
        val items = (viewModel?.mediaItems?.value as ArrayList<*>?)
        if (items != null) {
            if (items.size > 0) {
                viewModel?.setSelectionMode(true)
            } else {
                if (paused) {
                    viewModel?.setSelectionMode(false)
                }
            }
        }
    }

    /**
     * Request 27 clears paused. On RESULT_OK the selection moves only when the returned POSITION
     * is 0 or more and differs from the current one: current 3 and returned 5 clears and selects
     * 5, while 3 or a missing extra (-1) keeps it. Other result codes turn selection mode off and
     * clear the selection only if the media list is empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            27 -> {
                paused = false
                if (resultCode == RESULT_OK) {

                    val album = intent?.getParcelableExtra<MediaAlbum>("ALBUM")
                    val currentPosition = intent?.getIntExtra("POSITION", -1) ?: -1
                    if ((viewModel?.currentPosition != currentPosition)
                        && currentPosition > -1
                    ) {
                        viewModel?.clearSelection()
                        viewModel?.selectPosition(currentPosition)
                    }
                } else {
                    if (viewModel?.mediaItems?.value is ArrayList<*>) {
                        if ((viewModel?.mediaItems?.value as ArrayList<*>).isEmpty()) {
                            viewModel?.setSelectionMode(false)
                            viewModel?.clearSelection()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Same request code as SplashActivity, but here a denial only stores the never-show flag
        // and shows no dialog, and a grant loads content and sets permissionGranted.
        if (requestCode == 1000) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isEmpty()) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                // Computed exactly as in SplashActivity, so both screens write the same meaning to
                // the shared preference.
                val neverShowAgain = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    !(shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO) &&
                            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES))
                } else {
                    !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                AudioUtil.getPrefs(this).edit().putBoolean(
                    TemplateConfig.prefNeverShowPermission,
                    neverShowAgain
                ).apply()
            } else {
                loadContent()
                permissionGranted = true
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Retries with arguments false and 2 only while permissionGranted is false; setting the flag
     * after loadContent stops later restarts from repeating the load.
     */
    override fun onRestart() {
        super.onRestart()
        if (!permissionGranted) {
            // Refresh the screen for the first time after giving permission
            val granted = w_2.m(
                w_2(this),
                false,
                2
            )
            if (granted) {
                loadContent()
                permissionGranted = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    // Reselects the current position when video playback fails
    fun onVideoViewError(what: Int, extra: Int) {
        // The what and extra codes are not used, and a missing view model or current position
        // returns early. Clearing first lets the same position be selected again.
        val position = viewModel?.currentPosition ?: return
        viewModel?.clearSelection()
        viewModel?.selectPosition(position)
    }

    /**
     * Each call registers a new GalleryObserver on refreshEvent before asking the bound view model
     * to load videos, so a second call adds a second observer; permissionGranted keeps onRestart
     * from calling it after a load.
     */
    private fun loadContent() {
        GalleryObserver(this, 0).also {
            viewModel?.refreshEvent?.observe(this, it)
        }
        (binding as VideoGalleryBaseBinding).viewModel?.loadVideos()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
