package com.dorvinia.app.fennovel.ui.music.fragment

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Widens view's touch area by extra px on each side; parent must be view's direct parent. */
fun touchExpand(view: View, parent: View, extra: Int) {
    val rect = Rect()
    view.getHitRect(rect)
    rect.inset(-extra, -extra)
    parent.touchDelegate = TouchDelegate(rect, view)
}
