/*
 * Turns touches on a view into swipe and tap callbacks: every event goes to a GestureDetector
 * whose SwipeGestureListener classifies it and calls the subclass's abstract handlers.
 */
package com.dorvinia.app.fennovel.common.utility

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

abstract class OnSwipeTouchListener(context:Context?) :View.OnTouchListener {
    private val gestureDetector:GestureDetector
    final override fun onTouch(v:View, event:MotionEvent):Boolean{
        // A release also reports a click, so the view's own click handling still runs.
        if(event.action==MotionEvent.ACTION_UP) v.performClick()
        return gestureDetector.onTouchEvent(event)
    }
    abstract fun onSwipeLeft()
    abstract fun onSwipeRight()
    abstract fun onSwipeUp()
    abstract fun onSwipeDown()
    abstract fun onSingleTap()
    init{
        gestureDetector=GestureDetector(context,SwipeGestureListener(this))
    }
}
