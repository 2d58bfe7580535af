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
                activity.window.decorView.rootWindowInsets.displayCutout?.boundingRects?.filter {
                    it.top == 0
                }?.sumOf {
                    it.bottom - it.top
                } ?: 0
            } else {
                0
            }
        }
    }
}
