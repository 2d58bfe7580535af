package com.dorvinia.app.fennovel.ui.video.main

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The video editor's insets listener: pads the template preview by the system bars, dark bar icons off. */
class VideoMainInsetsListener(val activity: VideoMainActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val templatePreviewLayout: View = activity.binding.rootLayout
        templatePreviewLayout.setPadding(
            templatePreviewLayout.paddingLeft,
            insets.top, templatePreviewLayout.paddingRight, insets.bottom
        )
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
        return windowInsets
    }
}
