/*
 * Shows one gallery album's contents in a three-column grid beneath a toolbar titled with that
 * album's name. onCreate takes the album list and the selected position from the launching intent
 * and loads them into GalleryAlbumViewModel. It then reads the selected album back to set the
 * title and the background cover. The toolbar title, the back item and the adapter header each get
 * their own GalleryAlbumClickListener, told apart by an integer. Leaving the screen plays a
 * push-out transition when transitionAnimated is set.
 */
package com.dorvinia.app.fennovel.ui.gallery.album

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.F_2
import androidx.recyclerview.widget.GridLayoutManager
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.fennovel.template.TemplateConfig
import app.databinding.ListBinding
import app.gallery.GalleryAlbumAdapter
import app.gallery.GalleryAlbumClickListener
import app.gallery.GalleryAlbumViewModel
import app.toolbar.ToolbarItemView
import I.c_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.utility.FennoVelRequestOptions
import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum

class GalleryAlbumActivity : BaseActivity(GalleryAlbumViewModel::class.java) {

    override fun onBackPressed() {
        // overridePendingTransition is called after super.onBackPressed, so it applies to the exit
        // that call begins.
        super.onBackPressed()
        if (transitionAnimated) {
            overridePendingTransition(R.anim.no_animation, R.anim.push_out)
        }
    }

    override fun getLayoutResId(): Int
        = R.layout.list

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflate: ListBinding = this.binding as ListBinding
        // Pads the root view by the insets for the given type mask, then returns the insets
        // unchanged so child views still receive them.
        F_2.l(inflate.root) { v, insets -> insets.getInsets(519).let { v.setPadding(it.left, it.top, it.right, it.bottom) }; insets }
        val intent = intent
        val thumbnailResIds = TemplateConfig.thumbnailResIds
        val parcelableArrayListExtra = intent.getParcelableArrayListExtra<MediaAlbum>("instance_album_list")
        // -1 is the fallback when the extra is absent, and selectPosition receives it as is.
        val position = intent.getIntExtra("POSITION", -1)
        val galleryAlbumViewModel = viewModel as GalleryAlbumViewModel
        // The list is set before the position is selected, and selectedAlbum is read only after
        // both steps.
        galleryAlbumViewModel.albums.h(parcelableArrayListExtra)
        galleryAlbumViewModel.selectPosition(position)
        // Falls back to an empty title when there is no selected album or it has no name.
        val title = (galleryAlbumViewModel.selectedAlbum.d() as MediaAlbum?)?.albumName ?: ""
        val createMainToolbar = this.setupToolbar(title).apply {
            // Both side toolbars are emptied, leaving only the title and the back item added
            // below.
            leftToolbar?.removeAllViews()
            rightToolbar?.removeAllViews()
        }
        val titleToolbar: ToolbarItemView? = createMainToolbar.titleToolbarItem
        if (titleToolbar != null) {
            titleToolbar.viewModel.clickListener = GalleryAlbumClickListener(this, 0)
        }
        // The back icon gets listener code 1, the title code 0 and the header code 2, each as a
        // separate GalleryAlbumClickListener instance.
        createMainToolbar.setContentItem(ToolbarItemView(this, null, c_2.getDrawable(this, R.drawable.ic_nativeads_back), GalleryAlbumClickListener(this, 1)))
        createMainToolbar.showContent()
        // Three columns per row in the album grid.
        val gridLayoutManager = GridLayoutManager(this, 3)
        val galleryAlbumAdapter = GalleryAlbumAdapter(this, galleryAlbumViewModel)
        inflate.recyclerView.setLayoutManager(gridLayoutManager)
        inflate.recyclerView.setAdapter(galleryAlbumAdapter)
        galleryAlbumAdapter.headerListener = GalleryAlbumClickListener(this, 2)
        // The background cover is loaded only when a selected album exists and has a cover path;
        // otherwise the image view is left as the layout sets it.
        if (galleryAlbumViewModel.selectedAlbum.d() as MediaAlbum? != null && (galleryAlbumViewModel.selectedAlbum.d() as MediaAlbum?)!!.coverPath != null) {
            val coverUri = Uri.parse((galleryAlbumViewModel.selectedAlbum.d() as MediaAlbum?)?.coverPath)
            val bgImageView: ImageView = inflate.image
            Glide.with(bgImageView.context).load(coverUri).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
            .apply(((FennoVelRequestOptions().transform(CenterCrop()) as FennoVelRequestOptions))).into(bgImageView)
            // The common_black_60 color is drawn over the loaded image using SRC_OVER.
            bgImageView.setColorFilter(c_2.getColor(bgImageView.context, R.color.common_black_60), PorterDuff.Mode.SRC_OVER)
        }
    }

    public override fun bindViewModel(baseViewModel: BaseViewModel?) {
        if ((baseViewModel as GalleryAlbumViewModel?) == null) {
            return
        }
        val binding: ListBinding = this.binding as ListBinding
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
