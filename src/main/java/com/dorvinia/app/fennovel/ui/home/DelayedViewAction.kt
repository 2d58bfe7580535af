package com.dorvinia.app.fennovel.ui.home

import android.view.View

/** A deferred action on a page view; kind 1 brings it to the front of its parent. */
class DelayedViewAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) view.bringToFront()
    }
}
