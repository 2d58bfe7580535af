// Hands on to the served Lottie: LottieDrawable's private state under the obfuscated names its progress runnable uses
// (Z = setProgressDrawLock, D = compositionLayer, c = animator) and a = LottieValueAnimator.getAnimatedValueAbsolute.
package com.airbnb.lottie

import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.utils.LottieValueAnimator
import java.util.concurrent.Semaphore

private fun LottieDrawable.field(name: String): Any? =
    LottieDrawable::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

val LottieDrawable.Z: Semaphore get() = field("setProgressDrawLock") as Semaphore

val LottieDrawable.D: CompositionLayer? get() = field("compositionLayer") as CompositionLayer?

val LottieDrawable.c: LottieValueAnimator get() = field("animator") as LottieValueAnimator

fun LottieValueAnimator.a(): Float = animatedValueAbsolute
