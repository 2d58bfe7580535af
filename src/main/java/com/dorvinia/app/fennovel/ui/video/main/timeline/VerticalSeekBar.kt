/*
 * Shows a seek bar along the vertical axis. It swaps width and height in measuring and sizing, and
 * rotates the canvas before the normal horizontal drawing. Touches map the finger's y to progress,
 * with the top as max. Lifting the finger hides an optional text view set through
 * setSeekBarTextView. setThumb caches the thumb drawable, and mThumb and seekBarThumb expose it.
 */
package com.dorvinia.app.fennovel.ui.video.main.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar

class VerticalSeekBar : AppCompatSeekBar {
    private var thumb: Drawable? = null

    /**
     * Setting mThumb only changes the cached drawable and does not call setThumb, so what is drawn
     * stays the same.
     */
    var mThumb: Drawable?
        get(){
            return thumb
        }
       set(t){
           thumb = t
       }

    // SeekBar Text
    private var seekBarText: TextView? = null

    val seekBarThumb: Drawable?
        get(){
            return this.thumb
        }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0){
    }

    override fun onDraw(c: Canvas){
        // Rotating by -90 degrees puts the bar's length along the view's height, and translating
        // by -height moves the rotated drawing back into the visible area.
        c.rotate(-90f)
        c.translate(-height.toFloat(), 0f)
        super.onDraw(c)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with swapped specs, then swaps the result back, so the horizontal bar's length
        // becomes this view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (!isEnabled) {
            return false
        }

        when (event.action) {

            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE-> {
                // The top maps to max and the bottom to 0: with max 100, height 400 and y 100,
                // progress is 75.
                progress = max - (max * event.y / height).toInt()
                Log.i("Progress", "" + progress)

                // Re-running onSizeChanged with swapped sizes makes the bar lay out its thumb
                // again for the new progress.
                this.onSizeChanged(width, height, 0, 0)
                if(event.action == MotionEvent.ACTION_UP){
                    if(seekBarText != null){
                        seekBarText!!.visibility = View.GONE
                    }
                }
            }
        }
        // While the view is enabled, every event is consumed, including actions not handled above.
        return true
    }

    fun setSeekBarTextView(seekBarTextView: TextView) {
        seekBarText = seekBarTextView
    }

    override fun setThumb(thumb: Drawable) {
        super.setThumb(thumb)
        this.thumb = thumb
    }
}
