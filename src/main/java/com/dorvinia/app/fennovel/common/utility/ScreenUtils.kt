package com.dorvinia.app.fennovel.common.utility

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

class ScreenUtils(val context: Context) {

    fun dpToPx(dp: Float?): Float {
        // densityDpi / 160 is the dp scale, e.g. at 480 dpi, 10dp becomes 30px. A null dp throws.
        return (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT) * dp!!
    }

    companion object {
        @Volatile
        var instance: ScreenUtils? = null

        val cache = com.google.gson.internal.c_2(2)

        @JvmStatic
        fun getInstance(context: Context): ScreenUtils =
            instance ?: synchronized(this) {
                instance ?: ScreenUtils(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun getCutoutHeight(activity: Activity): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Only cutouts touching the top edge count, and their heights are summed. Before
                // P, or with no cutout, the result is 0.
                activity.window.decorView.rootWindowInsets?.displayCutout?.boundingRects?.filter {
                    it.top == 0
                }?.sumOf {
                    it.bottom - it.top
                } ?: 0
            } else {
                0
            }
        }

        /** Height of the status bar, from the system dimension (0 when it has none). */
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        }
    }

    /** The activity window's visible area, as last measured. */
    val windowRect = android.graphics.Rect()

    fun measure(activity: Activity) {
        activity.window.decorView.getWindowVisibleDisplayFrame(windowRect)
    }

    /**
     * True when the screen point (x, y) lies on [view] and the previous point (prevX, prevY) did
     * not, that is when a sliding finger has just reached the view.
     */
    fun doesViewContainLocationChanged(view: android.view.View, x: Int, y: Int, prevX: Int, prevY: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val bounds = android.graphics.Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return bounds.contains(x, y) && !bounds.contains(prevX, prevY)
    }
}
