/*
 * Draws a round badge that shows either text or a drawable, never both, since each setter clears
 * the other. In normal mode it fills a circle with circlePaint when content is set, or with
 * uncheckedCirclePaint when empty. It then draws the content and finally a stroke ring. In
 * drawable check mode it draws only the drawable, over the whole view. Radius and stroke width
 * come from the width at draw time.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

class RadioWithTextButton(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Computed on the first getCenterRect call and reused after that.
     */
    private var centerRect: Rect? = null
    /**
     * Recomputed on every text draw as twice the radius minus 20 pixels.
     */
    var textMaxWidth = 0f
    private var drawableCheckMode = false
    val textBounds = Rect()
    private var text: String? = null

    private var drawable: Drawable? = null

    val textPaint = Paint(1)

    val strokePaint = Paint(1)

    val circlePaint = Paint(1)

    val uncheckedCirclePaint = Paint(1)

    init {
        textPaint.setFakeBoldText(true)
        strokePaint.setStyle(Paint.Style.STROKE)
    }

    /**
     * In normal mode, a 100×100 view gives inset 25 and rect (25, 25, 75, 75), the middle half;
     * check mode uses the full view bounds.
     */
    private fun getCenterRect(): Rect {
        if (centerRect == null) {
            val rect =
                if (drawableCheckMode) Rect(0, 0, getWidth(), getHeight()) else Rect(
                    0,
                    0,
                    getWidth(),
                    getHeight()
                ).let {
                    val quarterWidth = getWidth() / 4
                    val inset = quarterWidth
                    Rect(
                        (it.exactCenterX() - inset).toInt(),
                        (it.exactCenterY() - inset).toInt(),
                        getWidth() - inset,
                        getHeight() - inset
                    )
                }
            centerRect = rect
        }
        return centerRect as Rect
    }

    fun setText(str: String) {
        drawable = null

        text = str
        invalidate()
    }

    /**
     * The color setters don't invalidate, so a new color shows only on the next redraw.
     */
    fun setTextColor(color: Int) {
        textPaint.setColor(color)
    }

    fun setStrokeColor(color: Int) {
        strokePaint?.setColor(color)
    }

    fun setCircleColor(color: Int) {
        circlePaint?.setColor(color)
    }

    fun setUncheckedCircleColor(color: Int) {
        uncheckedCirclePaint?.setColor(color)
    }

    fun setDrawable(drawable: Drawable) {
        text = null

        this.drawable = drawable
        invalidate()
    }

    /**
     * This is not invalidated either, and a rect already cached by getCenterRect stays as it was.
     */
    fun setDrawableCheckMode(drawableCheckMode: Boolean) {
        this.drawableCheckMode = drawableCheckMode
    }

    fun clearContent() {
        text = null

        drawable = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = getWidth()
        val height = getHeight()
        // Integer division: a 90 px wide view gets stroke width 5, centre x 45 and radius 30.
        strokePaint.setStrokeWidth((width / 18).toFloat())
        var centerXInt = width / 2
        var centerY = height / 2
        var radius = width / 3

        if (drawableCheckMode) {
            // In check mode nothing is drawn when empty, and text is never drawn, only a drawable.
            if (text == null && drawable == null) {
                return
            }

            drawable?.let {
                it.bounds = getCenterRect()
                it.draw(canvas)
            }
            return
        } else {

            if (text != null || drawable != null) {

                canvas.drawCircle(
                    centerXInt.toFloat(),
                    centerY.toFloat(),
                    radius.toFloat(),
                    circlePaint
                )


            } else {

                canvas.drawCircle(
                    centerXInt.toFloat(),
                    centerY.toFloat(),
                    radius.toFloat(),
                    uncheckedCirclePaint
                )

            }

            text?.let {
                // With radius 30, the text may span at most 40 px.
                textMaxWidth = (radius * 2 - 20).toFloat()
                val maxWidth = textMaxWidth

                textPaint.setTextSize(40f)

                // Size the text from a fixed sample so one- and two-digit values share a size
                val rect = Rect()
                val textLength = it.length
                // Longer strings are measured as they are, so their size depends on their own
                // glyphs.
                val sample = if (textLength in 0..1) {
                    "11"
                } else {
                    if (textLength == 2) {
                        "88"
                    } else {
                        it
                    }
                }
                textPaint.getTextBounds(sample, 0, sample.length, rect)
                // Text only ever shrinks: a sample 50 px wide against a 40 px limit scales 40f by
                // 0.8 to 32f.
                if (rect.width() > maxWidth) {
                    val scale = maxWidth / rect.width()
                    textPaint.setTextSize(40f * scale)
                }

                val length = it.length
                // Subtracting the bounds' exact centre places the glyphs' visual centre, not their
                // baseline, at the view centre.
                textPaint.getTextBounds(it, 0, length, textBounds)
                canvas.drawText(
                    it,
                    centerXInt.toFloat() - textBounds.exactCenterX(),
                    centerY - textBounds.exactCenterY(),
                    textPaint
                )
            } ?: run {
                // A drawable is drawn in the middle-half rect only when no text is set.
                drawable?.let {
                    it.bounds = getCenterRect()
                    it.draw(canvas)
                }
            }
        }

        // Reached only in normal mode; the ring goes on top of the fill and the content.
        canvas.drawCircle(
            centerXInt.toFloat(),
            centerY.toFloat(),
            radius.toFloat(),
            strokePaint
        )
    }
}
