/*
 * Acts as a bound reference to VideoGalleryActivity.onVideoViewError taking two Ints; invoke casts
 * the receiver, so any other receiver type throws ClassCastException.
 */
package com.dorvinia.app.fennovel.ui.video.gallery

import kotlin.jvm.internal.FunctionReferenceImpl

class DisplayVideoErrorHandler(receiver: Any) : FunctionReferenceImpl(
    2, receiver, VideoGalleryActivity::class.java,
    VideoGalleryActivity::onVideoViewError.name,
    "onVideoViewError(II)V", 0
), Function2<Int, Int, Any?> {

    override fun invoke(p1: Int, p2: Int) {
        (receiver as VideoGalleryActivity).onVideoViewError(p1, p2)
    }
}
