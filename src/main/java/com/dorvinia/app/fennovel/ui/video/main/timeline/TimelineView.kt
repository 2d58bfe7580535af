/*
 * Draws a trim timeline for one video clip and turns touches on it into trim, shift and seek
 * actions on the attached project. Each frame, onDraw lays out trimRect and paints the thumbnail
 * strip. It then shades time outside the selection, draws the body frame, the current and total
 * time text and, during a drag, a time label on a handle. When not dragging, drawBody records the
 * left, centre and right grip areas in hitRects. onTouchDown looks up the touched area, saves the
 * project's times and picks a DragType. ACTION_MOVE turns the horizontal finger offset into
 * milliseconds and updates dragStartTime/dragEndTime, and endDrag commits a shift. setProject must
 * run first: until projectRef and clip are set, the view draws the body frame only.
 */
package com.dorvinia.app.fennovel.ui.video.main.timeline

import logging.Logger3
import app.timeline.input.HitRect
import app.timeline.input.ThumbnailCallback
import app.timeline.input.TimelineLongPressListener
import app.timeline.input.TimelineProject
import app.timeline.input.TimelineScaleListener
import androidx.core.content.ContextCompat
import androidx.databinding.h_2
import com.dorvinia.app.fennovel.ui.main.viewmodel.EmptyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ReadyState
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import com.lanlaza.nexeditorsdk.nexClip
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The only constructor is the two-argument one used when inflating from XML; it passes 0 as the
 * default style attribute.
 */
class TimelineView : View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

    }

    /**
     * One TextPaint is shared by all fill and text drawing in onDraw, so each use starts with
     * reset() to drop earlier settings.
     */
    val textPaint = TextPaint()
    /**
     * Holds the grip areas found on the last non-dragging frame. onDraw clears it and drawBody
     * refills it, and onTouchDown reads it to decide what was touched.
     */
    val hitRects = ArrayList<HitRect>()

    /**
     * Stored in HitRect.part as ordinal values, and onTouchDown compares against those ordinals,
     * so reordering the constants changes how touched areas map to drags.
     */
    enum class GripPart {
        LEFT, CENTER, RIGHT, SEEKBAR
    }

    enum class DragType {
        None, ChangeStartTrimTime, ChangeEndTrimTime, ShiftTrimTime, SeekCurrentPos
    }

    /**
     * Copies the rect's edges into a new HitRect because drawBody reuses one Rect for all three
     * grip areas; storing that Rect itself would leave every entry with its last edges.
     */
    private fun addHitRect(part: Int, rect: Rect) {
        val hitRect = HitRect()
        val left = rect.left
        val top = rect.top
        var right = rect.right
        val bottom = rect.bottom
        hitRect.left = left
        hitRect.right = right
        hitRect.top = top
        hitRect.bottom = bottom
        hitRect.part = part
        synchronized(hitRects) {
            hitRects.add(hitRect)
        }
    }

    /**
     * Read by dpToPx for every dp-to-pixel conversion.
     */
    private val displayMetrics = resources.displayMetrics
    private val timelineColor: Int
    private val textColor: Int
    private var gripDrawable: Drawable? = null
    private var bodyDrawable: Drawable? = null

    /**
     * Resolves colours and drawables once at construction; the second pair of getDrawable calls
     * replaces the first, so gripDrawable and bodyDrawable end up holding the later resources.
     */
    init {
        timelineColor = ContextCompat.getColor(context, 2131100521)
        textColor = ContextCompat.getColor(context, 2131099732)
        gripDrawable = ContextCompat.getDrawable(context, 2131230954)
        bodyDrawable = ContextCompat.getDrawable(context, 2131231162)
        gripDrawable = ContextCompat.getDrawable(context, 2131231161)
        bodyDrawable =
            ContextCompat.getDrawable(context, 2131230957)

    }

    private var projectRef: TimelineProject? = null
    /**
     * Set from the project in setProject and used for thumbnail loading and for the clip's size,
     * rotation and video duration.
     */
    private var clip: nexClip? = null
    /**
     * While this stays null, onDraw draws only the body frame and returns; once set, only its size
     * is read, as the tile count.
     */
    var thumbnails: IntArray? = null
    /**
     * Set before the thumbnail load is started so that repeated onDraw calls start it only once;
     * setProject clears it so a new clip can start its own load.
     */
    var thumbnailsRequested: Boolean = false

    // 기존변수값
    private var savedCurrentTime: Int = 0
    /**
     * Snapshot taken in onTouchDown. ACTION_MOVE always adds the finger offset to these saved
     * values, not to the previous move's result, so drift cannot build up.
     */
    private var savedStartTime: Int = 0
    private var savedEndTime: Int = 0
    /**
     * Live selection while isDragging is true; drawBody and onDraw draw these instead of the
     * project's values.
     */
    private var dragStartTime: Int = 0
    private var dragEndTime: Int = 0
    /**
     * Filled from the project's selectionDuration; ShiftTrimTime adds it to the new start so a
     * shifted selection keeps its length.
     */
    private var savedTotalDuration: Int = 0
    private var savedDuration: Int = 0

    private var isDragging = false
    /**
     * Raw screen X at touch down, so the move delta does not depend on where the view sits or
     * scrolls.
     */
    private var touchStartX = 0f
    /**
     * Rebuilt in every onDraw; ACTION_MOVE uses its width to turn pixels into milliseconds, so the
     * conversion depends on the last drawn layout.
     */
    private var trimRect = Rect()
    var scale: Float = 1.0f
    private var dragType: DragType = DragType.None

    val ITEM_GRIP_WIDTH_DP: Float = 8.0f

    /**
     * postInvalidate schedules a redraw and can be called from a thread other than the UI thread,
     * so property changes can come from the player side.
     */
    private val timeObserver: h_2 = object : h_2() { override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = postInvalidate() }
    private val timelineListener = TimelineLongPressListener(this)

    /**
     * Both detectors receive every event in onTouchEvent before this view's own handling.
     */
    private val gestureDetector = GestureDetector(context, timelineListener)
    private val scaleListener = TimelineScaleListener(this)
    private val scaleDetector = ScaleGestureDetector(context, scaleListener)

    companion object {
        @JvmStatic
        fun formatTime(time: Int): String {
            return String.format(
                Locale.ENGLISH,
                "%2d:%02d",
                (time % 3600000) / 60000,
                (time % 60000) / 1000
            )
        }
    }

    /**
     * Returned so callers can register it on the property whose changes should redraw this view.
     */
    fun getProjectTimeObserver(): h_2 {
        return timeObserver
    }

    /**
     * Runs on ACTION_DOWN. It finds the touched grip area, saves the project's times into the
     * saved and drag fields, and picks a DragType. For trim drags it then rebuilds the engine's
     * project and opens the trim to the whole clip. A touch outside every area does nothing.
     */
    private fun onTouchDown(ev: MotionEvent) {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        // Bounds are inclusive on all sides and the first match wins. LEFT is added before CENTER,
        // so an x on their shared edge hits LEFT.
        val hitRect = hitRects.find { x >= it.left && x <= it.right && y >= it.top && y <= it.bottom }
        hitRect?.let { rect ->
            touchStartX = ev.rawX
            val rawY = ev.rawY
            projectRef?.run {
                // set save Value
                savedCurrentTime = vmob.progressValue.get() as Int? ?: 0
                savedStartTime = vmob.editor.startTrimTime
                // The end is taken from the project's totalDuration, and the duration-named fields
                // below are taken from selectionDuration and duration respectively.
                savedEndTime = this.totalDuration
                savedTotalDuration = this.selectionDuration
                savedDuration = this.duration

                dragStartTime = savedStartTime
                dragEndTime = savedEndTime

            }

            // Parts other than CENTER and SEEKBAR give None, which ACTION_MOVE and endDrag ignore
            // apart from clearing isDragging.
            dragType = when (rect.part) {
                GripPart.CENTER.ordinal -> {
                    // the selection can only be shifted when the clip is longer than the 10000 ms minimum
                    projectRef?.run {
                        // The return leaves onTouchDown before isDragging is set, so a clip of
                        // 10000 ms or less starts no shift drag. With no project, the previous
                        // dragType is kept.
                        if (this.duration > 10000) {
                            DragType.ShiftTrimTime
                        }else return
                    } ?: dragType
                }
                GripPart.SEEKBAR.ordinal -> {
                    DragType.SeekCurrentPos
                }
                else -> {
                    DragType.None
                }
            }
            isDragging = true

            when(dragType) {
                // The steps run in this order: rebind the engine to the editor's project, rebuild
                // the timeline, push the update to the engine, then set the trim from 0 to the
                // clip's total time. The last step trims the full clip in while the drag lasts.
                DragType.ChangeStartTrimTime,
                DragType.ChangeEndTrimTime,
                DragType.ShiftTrimTime->{
                    projectRef?.run {
                        if(vmob.state is  ReadyState){
                            this.vmob.setState(EmptyState)
                        }
                    }
                    projectRef?.run{
                        vmob.editor.let {editor ->
                            editor.engine?.let{
                                it.setProject(editor.project)
                            }
                            editor.project.updateTimeLine()
                            editor.engine?.let{
                                it.updateProject()
                            }
                            editor.setTrim2(0,editor.getClipTotalTime())
                        }
                    }
                }
                // isDragging is already true here. If the model is ready, it is switched to
                // EmptyState and the method returns.
                DragType.SeekCurrentPos->{
                    projectRef?.run {
                        if(vmob.state is  ReadyState){
                            this.vmob.setState(EmptyState)
                            return
                        }
                    }
                }
                DragType.None->{
                }
            }
        }
    }


    /**
     * Maps v1 from a 0..total range onto 0..rect and rounds. For example, 15000 of 60000 ms on 600
     * px gives 150. ACTION_MOVE calls it the other way round to turn pixels into milliseconds. 0/0
     * gives NaN, which sets isSaving and returns 0. A zero total with a nonzero v1 gives infinity,
     * which roundToInt clamps to Int.MAX_VALUE or Int.MIN_VALUE.
     */
    private fun scaleValue(v1: Int, total: Int, rect: Int): Int {
        val scaleV: Float = v1.toFloat() / total * rect
        if (scaleV.isNaN()) {
            projectRef?.run {
                vmob.isSaving.value = true
            }
            return 0
        }
        return scaleV.roundToInt()
    }

    /**
     * Converts dp to pixels and truncates the result toward zero.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()
    }

    /**
     * Narrows trimRect to the selected range. The left edge moves in by the start time's share of
     * duration, and the right edge moves in by the share left after the end time. The body
     * drawable is then drawn around that range, 3 dp wider on each side.
     */
    private fun drawBody(canvas: Canvas, trimRect: Rect) {
        val scaledRect = Rect(trimRect)

        var startPadding: Int = 0
        var endPadding: Int = trimRect.width()

        projectRef?.run {
            val totalDuration = this.duration
            val startTrimTime = if (isDragging) dragStartTime else vmob.editor.startTrimTime
            val endTrimTime = (if (isDragging) dragEndTime else this@run.totalDuration)
            val endTrimTime2 = (totalDuration - endTrimTime).coerceAtLeast(0)

            // Example: duration 60000, start 15000, end 45000, width 600. That gives startPadding
            // 150 and endPadding 150, so the body spans 150..450 px inside trimRect.
            startPadding = this@TimelineView.scaleValue(startTrimTime, totalDuration, trimRect.width())
            endPadding = this@TimelineView.scaleValue(endTrimTime2, totalDuration, trimRect.width())

        }
        scaledRect.left = scaledRect.left + startPadding
        scaledRect.right = scaledRect.right - endPadding

        bodyDrawable?.let { bodyDrawable ->
            canvas.save()
            val padding = Rect()
            bodyDrawable.getPadding(padding)

            val borderHorizontalMargin = dpToPx(3f)
            val borderVerticalMargin = dpToPx(3f)

            // Grip areas are only recorded outside a drag, so the list does not grow during one.
            // LEFT is a strip 6 dp wide just left of the body, CENTER is the body itself, and
            // RIGHT is a strip 6 dp wide just right of it.
            if (!isDragging) {
                val part = Rect(scaledRect)
                part.right = scaledRect.left
                part.left = scaledRect.left - borderHorizontalMargin * 2
                addHitRect(GripPart.LEFT.ordinal, part)

                part.left = part.right
                part.right = scaledRect.right
                addHitRect(GripPart.CENTER.ordinal, part)

                part.left = part.right
                part.right = scaledRect.right + borderVerticalMargin * 2
                addHitRect(GripPart.RIGHT.ordinal, part)
            }

            // The clip matches the drawable bounds and is undone by the restore below, so it does
            // not limit later drawing.
            canvas.clipRect(
                scaledRect.left - borderHorizontalMargin, scaledRect.top - padding.top,
                scaledRect.right + borderVerticalMargin, scaledRect.bottom + padding.bottom
            )

            val bounds = Rect(
                scaledRect.left - borderHorizontalMargin, scaledRect.top - padding.top,
                scaledRect.right + borderVerticalMargin, scaledRect.bottom + padding.bottom
            )
            bodyDrawable.bounds = bounds

            bodyDrawable.draw(canvas)
            canvas.restore()
            val actualBounds = Rect(bodyDrawable.bounds)
        }

    }

    /**
     * Draws in this order: thumbnails, shading outside the selection, body frame, centred time
     * text and the drag label. Later layers paint over earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val mediumText = resources.getDimensionPixelOffset(2131166020).toFloat()

        val topText = resources.getDimensionPixelOffset(2131166021).toFloat()
        val thumbMargin = resources.getDimensionPixelOffset(2131166027)
        val thumbnailBarHeight = resources.getDimensionPixelOffset(2131166025)
        val innerMargin = resources.getDimensionPixelOffset(2131166026).toFloat()

        val topYOffset =  dpToPx(42f)
        val centerYOffset = width
        val bottomYOffset = height

        // During a drag the areas from the frame before the drag are kept, so hit testing still
        // works while drawBody adds none.
        if (!isDragging) {
            hitRects.clear()
        }

        val outerHorizontalMargin = dpToPx(19f)
        // The timeline area is inset 19 dp on left and right and 3 dp from the bottom, and starts
        // 42 dp from the top.
        trimRect = Rect(
            outerHorizontalMargin, 0,
            width - outerHorizontalMargin, height - dpToPx(3f)
        )
        trimRect.top += topYOffset

        // inset by padding
        bodyDrawable?.let { bodyDrawable ->
            val padding = Rect()
            bodyDrawable.getPadding(padding)
            // Rect.inset shrinks both left and right by padding.left and both top and bottom by
            // padding.top.
            trimRect.inset(padding.left, padding.top)
        }

        val dragMargin = 0
        val dragRect = Rect(trimRect)
        dragRect.top -= dragMargin

        // create thumbnails if necessary
        if (thumbnails == null && !thumbnailsRequested) {
            // The request is made only when a clip is set. The flag is set before the call so that
            // no later frame repeats it.
            clip?.let { clip ->
                thumbnailsRequested = true
                Logger3.log("gettingThumbnails start")
                clip.loadVideoClipThumbnails(
                    ThumbnailCallback(
                        this,
                        clip
                    )
                )
            }
        }
        if (thumbnails == null) {
            drawBody(canvas, trimRect)
            return
        }

        val overlayRect = Rect(trimRect)

        // draw thumbnails if available
        val thumbnail: Bitmap? = clip?.getMainThumbnail(overlayRect.height().toFloat(), displayMetrics.density)
        var thumbnailWidth: Int = thumbnail?.width ?: 0
        var thumbnailHeight: Int = thumbnail?.height ?: 0
        var duration: Int = clip?.videoDuration ?: 0
        var count: Int = thumbnails?.size ?: 0

        // Any zero here means no thumbnail strip is drawn; the shading, body and text below are
        // still drawn.
        if (thumbnailWidth != 0 && thumbnailHeight != 0 && duration != 0 && count != 0) {
            canvas.save()
            canvas.clipRect(overlayRect)
            canvas.translate(overlayRect.left.toFloat(), 0f)
            val rotate = clip?.getRotateInMeta() ?: 0
            val destRect = RectF()
            destRect.left = 0f
            destRect.right = overlayRect.width().toFloat()
            destRect.top = 0f
            destRect.bottom = overlayRect.height().toFloat()

            // horizontal scale
            clip?.let { clip ->
                thumbnailWidth = (thumbnailHeight * (
                        clip.width.toFloat()
                                /
                                clip.height.toFloat())).toInt()
            }
            // This is the tile width after scaling to the strip's height. For example, a 120 px
            // strip with a 90x160 tile gives 213.
            val thumbnailHeightScaled =
                (overlayRect.height().toFloat() / thumbnailHeight * thumbnailWidth).toInt()

            val skipPixels = overlayRect.width().toFloat() / count.toFloat()

            // max(min(skip, scaled), scaled) always equals the scaled tile width, so tiles are
            // spaced by their own width whatever the thumbnail count.
            val entireThumbnailSkip = Math.max(
                Math.min(skipPixels, thumbnailHeightScaled.toFloat()).toInt(),
                (thumbnailHeightScaled * 1.0f).toInt()
            )

            // A positive step is needed because the loop below advances by it.
            if (entireThumbnailSkip > 0) {
                // Tiles are composed off screen. A red rounded rectangle, inset 3 dp top and
                // bottom with 3 dp corners, is drawn first. SRC_IN then keeps thumbnail pixels
                // only where that shape was drawn.
                val canvasBlock = Bitmap.createBitmap(
                    overlayRect.width(),
                    overlayRect.height(),
                    Bitmap.Config.ARGB_8888
                )
                val blockCanvas = Canvas(canvasBlock)
                val paint = Paint()
                val bitmapRect = Rect(
                    0,
                    dpToPx(3f),
                    overlayRect.width(),
                    overlayRect.height() - dpToPx(3f)
                )
                val rectF = RectF(bitmapRect)
                val radius = dpToPx(3f).toFloat()

                paint.isAntiAlias = true

                blockCanvas.drawARGB(0, 0, 0, 0)
                paint.color = Color.RED
                blockCanvas.drawRoundRect(rectF, radius, radius, paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

                var rectCount = 0
                // Each tile shows the frame at its left edge's share of the video duration. For
                // example, width 600, step 213 and duration 30000 give tiles at 0, 213 and 426 px
                // for 0, 10650 and 21300 ms. The bitmap cuts off the last tile.
                while (rectCount < overlayRect.width()) {
                    destRect.left = rectCount.toFloat()
                    destRect.right = (rectCount + entireThumbnailSkip).toFloat()
                    val clipAt = (destRect.left / overlayRect.width() * duration).toInt()
                    val bitmap = clip?.getVideoClipTimeLineThumbnail(rotate, clipAt, false, false)
                    if (bitmap != null)
                        blockCanvas.drawBitmap(bitmap, null, destRect, paint)
                    rectCount += entireThumbnailSkip
                }
                // The horizontal offset comes from the earlier translate; only the top needs
                // passing here.
                canvas.drawBitmap(canvasBlock, 0f, overlayRect.top.toFloat(), null)
            }
            canvas.restore()
        }


        // create rect for the usable portion of the clip
        val midRect = Rect(trimRect)

        // paint for other paints
        val paint = textPaint
        paint.reset()
        paint.color = timelineColor
        // Alpha 200 leaves the thumbnails faintly visible under the shading.
        paint.alpha = 200
        paint.isAntiAlias = true

        // block out unusable portions
        canvas.save()
        canvas.clipRect(midRect)
        canvas.translate(midRect.left.toFloat(), 0f)

        var startTrimX = 0
        var endTrimX = midRect.width()

        // Unlike drawBody, endTrimX here is the end time's own position, not the space after it.
        // For example, end 45000 of 60000 on 600 px gives 450, and 450..600 is shaded.
        projectRef?.run {
            val totalDuration = this.duration
            val startTimeMs = if (isDragging) dragStartTime else vmob.editor.startTrimTime
            val endTimeMs = if (isDragging) dragEndTime else this.totalDuration

            startTrimX = scaleValue(startTimeMs, totalDuration, midRect.width())
            endTrimX = scaleValue(endTimeMs, totalDuration, midRect.width())
        }


        // Coordinates are relative to midRect.left because of the translate above.
        val blankRect = Rect(0, midRect.top, 0, midRect.bottom)
        if (startTrimX > 0) {
            blankRect.right = startTrimX
            canvas.drawRect(blankRect, paint)
        }
        if (endTrimX < midRect.width()) {
            blankRect.left = endTrimX
            blankRect.right = midRect.width()
            canvas.drawRect(blankRect, paint)
        }

        canvas.restore()

        // Drawn after the shading so the frame sits on top.
        this.drawBody(canvas, trimRect)

        // 중앙에 시간 그리기.
        val bottomRect = Rect(trimRect)
        canvas.save()
        canvas.translate(bottomRect.left.toFloat(), 0f)


        if (isDragging) {
            when (dragType) {
                else -> {
                }
            }

        }
        // Centres "progress / clipDuration" horizontally. The baseline comes from two dimension
        // offsets minus 15 dp.
        projectRef?.run {
            val progress = this.vmob.progressValue.get() as Int? ?: 0
            val duration = this.clipDuration


            val timeText = TimelineView.formatTime(progress) + " / " + TimelineView.formatTime(duration)

            val x = bottomRect.width()/2 // 가로 중앙
            val timeTextWidth = resources.getDimensionPixelOffset(2131166022)
            val timeTextTop = resources.getDimensionPixelOffset(2131166020)
            val timeTextBottom = resources.getDimensionPixelOffset(2131166021)

            paint.reset()
            paint.color = textColor
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = resources.getDimensionPixelSize(2131166024).toFloat()
            paint.typeface = Typeface.DEFAULT
            canvas.drawText(
                timeText,
                (x).toFloat(),
                (timeTextTop+timeTextBottom-dpToPx(15f)).toFloat(),
                paint
            )
        }

        canvas.restore()

        // Shows the dragged time above its handle. Positions are scaled against the larger of
        // clipDuration and duration, which can differ from the body's scale.
        if(isDragging){
            canvas.save()
            canvas.translate(trimRect.left.toFloat(), 0f)

            projectRef?.run {
                val projectDuration = if (this.clipDuration > this.duration) this.clipDuration else this.duration

                val startTime = if (isDragging) dragStartTime else {
                    vmob.editor.startTrimTime
                }

                val startTime0 = formatTime(startTime)
                val startTime1 = scaleValue(startTime, projectDuration, trimRect.width())

                paint.reset()
                paint.setARGB(255, 255, 255, 255)
                paint.textAlign = Paint.Align.CENTER
                paint.textSize = resources.getDimensionPixelSize(2131166024).toFloat()
                paint.typeface = Typeface.DEFAULT

                val draHandleWidth = resources.getDimensionPixelOffset(2131166022)
                val draHandleHeight = resources.getDimensionPixelOffset(2131166020)
                val draHandleTimeTop = dpToPx(5f) + draHandleHeight

                // the handle is widened when the minutes part has two digits
                val timeText = startTime0.substring(0, startTime0.indexOf(":"))
                val extraTopRawWidth = timeText.replace(" ", "").length
                val extraTopWidth: Int
                val dxx: Int
                if (extraTopRawWidth >= 2) {
                    extraTopWidth = draHandleWidth + dpToPx(10f)
                    dxx = dpToPx(1f)
                } else {
                    extraTopWidth = draHandleWidth
                    dxx = 0
                }

                // The handle is centred on the start position, with its top taken from a
                // dimension.
                if(dragType == DragType.ChangeStartTrimTime) {
                    val l:Int = startTime1 - extraTopWidth / 2
                    val t:Int = resources.getDimensionPixelOffset(2131166021)
                    val b:Int = t + draHandleTimeTop
                    val r:Int = l + extraTopWidth
                    val rect = Rect(l, t, r, b)

                    gripDrawable?.bounds = Rect(rect)
                    gripDrawable?.draw(canvas)
                    canvas.drawText(startTime0, startTime1.toFloat(), (b-dpToPx(15f)).toFloat(), paint)
                }

                // The handle for a shift starts 5 dp from the top, and its bitmap is decoded from
                // resources on each frame it is drawn.
                if(dragType == DragType.ShiftTrimTime) {
                    val l:Int = startTime1 - extraTopWidth / 2
                    val t:Int = dpToPx(5f)
                    val b:Int = t + draHandleTimeTop
                    val r:Int = l + extraTopWidth
                    val rect = Rect(l, t, r, b)

                    val drawableUseToGraphics = BitmapFactory.decodeResource(context.resources, 2131231161)
                    canvas.drawBitmap(drawableUseToGraphics, null, rect, null)
                    canvas.drawText(startTime0, (startTime1 - dpToPx(1.5f)).toFloat() + dxx,(b-dpToPx(16f)).toFloat(),paint)
                }

                if(dragType == DragType.ChangeEndTrimTime) {


                    // isDragging is always true inside this block, so tt is always dragEndTime.
                    val tt = if (isDragging) dragEndTime else {
                        this.totalDuration
                    }
                    val endTime0 = formatTime(tt)
                    val endTime1 = scaleValue(tt, projectDuration, trimRect.width())

                    val l:Int = endTime1 - extraTopWidth / 2
                    val t:Int = resources.getDimensionPixelOffset(2131166021)
                    val b:Int = t + draHandleTimeTop
                    val r:Int = l + extraTopWidth
                    val rect = Rect(l, t, r, b)

                    gripDrawable?.bounds = Rect(rect)
                    gripDrawable?.draw(canvas)
                    canvas.drawText(endTime0, endTime1.toFloat(), (b-dpToPx(15f)).toFloat(), paint)
                }
            }
            canvas.restore()
        }

    }

    /**
     * Uses the exact size when given, caps the desired size under AT_MOST, and otherwise asks for
     * 1000 px by 98 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val desiredWidth = 1000
        val desiredHeight = dpToPx(98f)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var width: Int
        var height: Int

        //Measure Width
        width = if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            widthSize
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            Math.min(desiredWidth, widthSize)
        } else {
            //Be whatever you want
            desiredWidth
        }

        //Measure Height
        height = if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            heightSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            Math.min(desiredHeight, heightSize)
        } else {
            //Be whatever you want
            desiredHeight
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height)
    }

    /**
     * Must run before any project-dependent drawing or dragging. Existing thumbnails are kept, so
     * a new load only starts while thumbnails is null.
     */
    fun setProject(project: TimelineProject) {
        projectRef = project
        clip = project.vmob.clip
        thumbnailsRequested = false;
    }

    /**
     * Consumes every event. The scale and gesture detectors see each event first, then DOWN, MOVE,
     * UP and CANCEL are handled here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var action: Int = event.action
        action = action and MotionEvent.ACTION_MASK
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(event)
                return true
            }
            MotionEvent.ACTION_UP -> {
                endDrag()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Resetting dragStartTime first makes endDrag write back the start saved on down,
                // so a cancelled gesture never commits the shifted selection.
                dragStartTime = savedStartTime
                endDrag()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves without an active drag type or drag are consumed and ignored.
                if(dragType == DragType.None) return true
                if(!isDragging) return true
                val deltaX = event.rawX - touchStartX
                val deltaY = event.rawY
                projectRef?.run {
                    var totalDuration = savedTotalDuration
                    val clipDuration = savedDuration

                    // The millisecond range for the conversion is the larger of the saved
                    // selection length and the saved duration.
                    if (totalDuration <= clipDuration) totalDuration = clipDuration
                    val startTrimTime = savedStartTime
                    val endTrimTime = savedEndTime
                    // Turns pixels into milliseconds: deltaX / width * range. For example, 30 px
                    // on a 600 px track with 60000 ms gives 3000 ms.
                    val shiftTime = this@TimelineView.scaleValue(
                        deltaX.toInt(),
                        trimRect.width(),
                        totalDuration
                    )

                    // the selection is kept at least 10000 ms long
                    when (dragType) {
                        // Example: with end 40000, a start of 25000 moved by 8000 gives 33000.
                        // Since 33000 + 10000 >= 40000, the start becomes 30000.
                        DragType.ChangeStartTrimTime -> {
                            var startTime = startTrimTime + shiftTime
                            if (startTime < 0) startTime = 0
                            if (startTime + 10000 >= endTrimTime) startTime = endTrimTime - 10000

                            dragStartTime = startTime
                            dragEndTime = endTrimTime
                            this.seekTo(startTime)
                        }
                        // The end is capped at the range, then pushed to at least 10000 ms after
                        // the start. The selection is sent to the model on every move.
                        DragType.ChangeEndTrimTime -> {
                            var endTime = endTrimTime + shiftTime
                            if (endTime > totalDuration) endTime = totalDuration
                            if (startTrimTime > endTime - 10000) endTime = startTrimTime + 10000

                            dragStartTime = startTrimTime
                            dragEndTime = endTime
                            vmob.updateSelection(startTrimTime, endTime)
                        }
                        // Moves the start by the offset, clamped at 0, or pulled back by the
                        // overshoot when the end passes the range. The end is then the start plus
                        // the saved selection length. For example, start 30000, end 50000, range
                        // 60000, shift 15000 gives start 45000 and end 65000, so the start is
                        // pulled back to 40000.
                        DragType.ShiftTrimTime -> {
                            var startTime = startTrimTime + shiftTime
                            var endTime = endTrimTime + shiftTime
                            if (startTime < 0) startTime = 0 else if (endTime > totalDuration) {
                                startTime -= endTime - totalDuration
                            }
                            dragStartTime = startTime
                            dragEndTime = startTime + savedTotalDuration

                            // When the end lands exactly on duration, the start is recomputed from
                            // the raw offset, with at least 10000 ms kept before the end. In the
                            // example above, with length 20000 and duration 60000, the end is
                            // 60000 and the start becomes 45000.
                            if (dragEndTime == this.duration) {
                                startTime = savedStartTime + shiftTime
                                if (startTime < 0) startTime = 0

                                dragStartTime =
                                    if (startTime + 10000 >= dragEndTime) dragEndTime - 10000 else startTime
                            }
                            this.seekTo(dragStartTime)
                        }
                        // Only a lower bound of 0 is applied here.
                        DragType.SeekCurrentPos -> {
                            var currentPos = savedCurrentTime + shiftTime
                            if (currentPos < 0) currentPos = 0
                            this.seekTo(currentPos)
                        }
                        DragType.None -> {
                        }
                    }
                }
                // Redraws on every handled move so the live drag values are shown.
                this.invalidate()
                return true
            }
        }
        return true
    }

    /**
     * Ends a gesture and redraws. Only a shift drag commits anything: it seeks to 0, then sends
     * dragStartTime with -1 to updateSelection and clears isError. The cast requires vmob to be a
     * VideoMainViewModel; otherwise it throws ClassCastException.
     */
    private fun endDrag() {
        // Also handles an UP with no active drag, such as a touch that hit no area.
        if (!isDragging || dragType == DragType.None) {
            isDragging = false
            invalidate()
            return
        }

        when (dragType) {
            DragType.ChangeStartTrimTime -> {
            }
            DragType.ChangeEndTrimTime -> {
            }
            DragType.ShiftTrimTime -> {
                projectRef?.run {
                 this.seekTo(0)
                }
                projectRef?.run {
                    val vm = this.vmob as VideoMainViewModel
                    vm.updateSelection(dragStartTime, -1)

                    vm.isError.value = false
                }

            }
            DragType.SeekCurrentPos -> {
            }
            DragType.None -> {
            }
        }

        // Clearing isDragging lets the next onDraw rebuild the grip areas from the committed
        // selection.
        isDragging = false
        invalidate()
    }


    // Long press (TimelineLongPressListener): marks the press; the drag itself is handled in onTouchEvent.
    var longPressActive = false
    /**
     * The event is not used; the method only asks for a redraw.
     */
    fun handleLongPress(e: MotionEvent) {
        invalidate()
    }
}
