// Hands on to the served Material: the obfuscated member b1 of CarouselLayoutManager (refresh its keylines), which
// notifyItemSizeChanged does.
package com.google.android.material.carousel

fun CarouselLayoutManager.b1() = notifyItemSizeChanged()
