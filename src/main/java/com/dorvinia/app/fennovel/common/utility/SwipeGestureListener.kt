/*
 * Classifies gestures for OnSwipeTouchListener: a fling becomes one swipe in its dominant
 * direction when both distance and speed pass the thresholds, and a confirmed single tap becomes
 * onSingleTap.
 */
package com.dorvinia.app.fennovel.common.utility

import android.view.GestureDetector
import android.view.MotionEvent

internal class SwipeGestureListener(private val listener:OnSwipeTouchListener) :
GestureDetector.SimpleOnGestureListener() {
    private val minDistance=100
    private val minVelocity=100
    /**
     * Returning true makes onTouch consume ACTION_DOWN, so the view keeps receiving the rest of
     * the gesture.
     */
    override fun onDown(e:MotionEvent):Boolean{
        return true
    }
    override fun onFling(event1:MotionEvent?, event2:MotionEvent, velocityX:Float, velocityY:Float):Boolean{
        try{
            if(event1!=null) {
                val diffY=event2.y-event1.y
                val diffX=event2.x-event1.x
                // Ties go to the horizontal branch; for example dx=150 and dy=-150 is tested as a
                // right swipe.
                if(Math.abs(diffX)<Math.abs(diffY)) {
                    if(Math.abs(diffY)>minDistance&&Math.abs(velocityY)>minVelocity) {
                        if(diffY>0) listener.onSwipeDown()
                        else listener.onSwipeUp()
                    }
                } else {
                    if(Math.abs(diffX)>minDistance&&Math.abs(velocityX)>minVelocity) {
                        if(diffX>0) listener.onSwipeRight()
                        else listener.onSwipeLeft()
                    }
                }
            }
        } catch(e:Exception) {
            e.printStackTrace()
        }
        return false
    }
    override fun onSingleTapConfirmed(e:MotionEvent):Boolean{
        listener.onSingleTap()
        return false
    }
}
