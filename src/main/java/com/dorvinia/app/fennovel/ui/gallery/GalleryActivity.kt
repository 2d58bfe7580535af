/*
 * Shows a media picker. onCreate wires insets, the app bar offset listener, a toolbar with title,
 * close and option buttons, LiveData observers, and a four-column grid whose GalleryGridAdapter
 * points back at this activity and the binding's view model. Album loading starts only while
 * hasStoragePermission is true: the flag is computed in onCreate, rechecked in onRestart while
 * false, and set by a granted result for request 1000. An OK result for request 27 switches the
 * album by position and clears the selection.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.fennovel.template.BaseActivity
import app.fennovel.template.TemplateConfig
import app.callbacks.CallbackDispatcher
import com.google.common.base.q_2
import com.google.common.reflect.w_2
import androidx.core.content.ContextCompat as ContextHelper
import app.databinding.GalleryToolbarBinding
import app.main.EventObserver
import util.AudioUtil as ContextUtils
import androidx.core.content.ContextCompat
import app.toolbar.ToolbarItemView
import app.toolbar.ToolbarLayout

class GalleryActivity : BaseActivity(
    GalleryViewModel::class.java
) {
    @JvmField var lastClickTime: Long = 0L
    /**
     * Gates the focusedItem observer and loadMediaAlbums; each place that turns it true repeats
     * both calls.
     */
    var hasStoragePermission = true
    lateinit var layoutManager: GridLayoutManager
    val pool = q_2(26)
    lateinit var toolbar: ToolbarLayout
    var appBarState = AppBarState.EXPANDED
    /**
     * Casts the base binding; this throws ClassCastException if the layout does not inflate to
     * GalleryToolbarBinding.
     */
    override val binding get() = super.binding as GalleryToolbarBinding
    val layoutBinding get() = binding
    override val viewModel get() = super.viewModel as GalleryViewModel

    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutBinding.root
        ViewCompat.setOnApplyWindowInsetsListener(root, CallbackDispatcher(this, 17))
        setSupportActionBar(layoutBinding.toolbar)
        layoutBinding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        val onLeftClick = GalleryClickListener(this, 0)
        toolbar = setupToolbar(getString(2132017276))
        // The title item and the close button share onLeftClick, so both trigger the same action.
        toolbar.titleToolbarItem?.apply { viewModel.clickListener = onLeftClick }

        val onRightClick = GalleryClickListener(this, 1)
        toolbar.rightToolbarItem?.apply {
            viewModel.clickListener = onRightClick
            itemTextView.setTextColor(ContextCompat.getColor(this@GalleryActivity, 2131099735))
        }

        val closeIcon = ContextHelper.getDrawable(this, 2131230999)
        val closeBtn = ToolbarItemView(this, null, closeIcon, onLeftClick)
        
        toolbar.apply {
            setContentItem(closeBtn)
            showContent()

            val optionIcon = ContextHelper.getDrawable(this@GalleryActivity, 2131230872)
            val onOptionClick = GalleryClickListener(this@GalleryActivity, 2)
            val optionBtn = ToolbarItemView(this@GalleryActivity, null, optionIcon, onOptionClick)

            rightOptionToolbar?.apply {
                // Clearing first keeps exactly one option button even if this row already had
                // children.
                if (childCount > 0) {
                    removeAllViews()
                }
                addView(optionBtn)
            }
            setRightOptionVisible(false)
        }

        viewModel.hasSelection.e(this, GalleryLiveDataObserver(this, 2))
        viewModel.albumTitle.e(this, GalleryLiveDataObserver(this, 3))

        layoutManager = GridLayoutManager(this, 4)
        layoutBinding.searchLayout.setViewModel(viewModel)
        val recyclerView = layoutBinding.searchLayout.recyclerView
        recyclerView.layoutManager = layoutManager
        // The adapter is only created when none is set, so an existing one keeps its state.
        if (layoutBinding.searchLayout.recyclerView.adapter == null) {
            // Relies on bindViewModel having set the binding's view model before this point; if it
            // is null, !! throws NullPointerException.
            val vm = layoutBinding.viewModel!!
            recyclerView.adapter = GalleryGridAdapter().apply {
                pickerController = vm
                galleryActivity = this@GalleryActivity
            }
        }
        viewModel.selectedItems.e(this, GalleryLiveDataObserver(this, 1))

        // The stored never-show flag defaults to false when it was never written.
        hasStoragePermission = w_2.m(
            w_2(this),
            ContextUtils.getPreferences(this).getBoolean(TemplateConfig.prefNeverShowPermission, false),
            1
        )
        if (hasStoragePermission) {
            viewModel.focusedItem.e(this, GalleryLiveDataObserver(this, 0))
            layoutBinding.viewModel?.loadMediaAlbums()
        }
    }

    override fun getLayoutResId(): Int = 2131558428

    override fun bindViewModel(viewModel: app.fennovel.template.BaseViewModel?) {
        // Any other view model type is ignored, which leaves the binding without a view model.
        if (viewModel !is GalleryViewModel) return
        layoutBinding.setViewModel(viewModel)
        viewModel.errorEvent.observe(this, EventObserver(viewModel, 6))
        viewModel.loadingEvent.observe(this, GalleryObserver())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            val album = data?.getParcelableExtra<MediaAlbum>("ALBUM")
            val position = data?.getIntExtra("POSITION", -1)
            // position is null only when no Intent came back; otherwise the album is selected
            // before the selection is cleared.
            if (position != null) {
                viewModel.selectAlbum(position)
                viewModel.clearSelection()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Rechecks only while permission is missing, passing false instead of the stored flag, and
        // loads albums once the check succeeds.
        if (!hasStoragePermission) {
            hasStoragePermission = w_2.m(w_2(this), false, 2)
            if (hasStoragePermission) {
                viewModel.focusedItem.e(this, GalleryLiveDataObserver(this, 0))

                layoutBinding.viewModel?.loadMediaAlbums()
            }
        }

    }

    // Remembers whether the user refused the storage permission for good
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1000) {
            // An empty grantResults, as Android returns when the request is interrupted, counts as
            // a refusal.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasStoragePermission = true
                viewModel.focusedItem.e(this, GalleryLiveDataObserver(this, 0))
                layoutBinding.viewModel?.loadMediaAlbums()
            } else {
                // On Android 13 and later, neverShow is true unless both media permissions still
                // allow a rationale; for example, video true and images false gives true.
                val neverShow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    !(shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_VIDEO") &&
                            shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES"))
                } else {
                    !shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")
                }
                
                // apply() saves the flag asynchronously; onCreate reads it back on a later
                // creation.
                ContextUtils.getPreferences(this).edit().putBoolean(TemplateConfig.prefNeverShowPermission, neverShow).apply()
            }
        }

        // The base handler runs after this class's own handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        @JvmField
        val INITIAL_POSITION = 0
    }
}
