/*
 * Checks whether the picked URI is a video, using the object EditorWrapper.factory returns for the
 * view's context. It then passes that flag and the selection state to SelectItemRunnable on the
 * gallery's UI thread.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.dorvinia.app.fennovel.editor.EditorWrapper

internal fun checkStateChange(
    v: View,
    image: Uri,
    adapter: GalleryGridAdapter,
    pickedImages: ArrayList<Uri>,
    isContained: Boolean,
    btnThumbCount: RadioWithTextButton,
    imgThumbImage: ImageView
) {
    val profile = EditorWrapper.factory.y(v.context)
    val isVideo = profile.isVideo(image)
    adapter.galleryActivity.runOnUiThread(SelectItemRunnable(adapter, pickedImages, isContained, v, isVideo, image, btnThumbCount, imgThumbImage))
}
