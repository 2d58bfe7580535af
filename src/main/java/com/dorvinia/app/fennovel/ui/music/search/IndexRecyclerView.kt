/*
 * Draws a vertical index beside a music list and lets touches on it jump that list to a section.
 * setupIndex must be called first. It stores the target list, the label adapter, a
 * label-to-position map whose keys fill wordArray in insertion order, and a TextView for the
 * current label, and it registers a scroll listener. While no touch is active, the list's scroll
 * moves a rounded bar along this view. During a touch the bar follows the finger, the label shows,
 * and the adapter's isIndexing flag stays set until the touch ends.
 */
package com.dorvinia.app.fennovel.ui.music.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvinia.app.fennovel.ui.music.search.IndexAdapter as MusicListAdapter

class IndexRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, updateIndexPosition
     * leaves the bar where it is.
     */
    var mIsIndexing = false
    var positionY = 0f
    var mListViewWidth = 0
    var mListViewHeight = 0
    var indexHashMap = LinkedHashMap<String, Int>()
    var wordArray = ArrayList<String>()
    var indexbarHeight = 100f
    var indexAdapter: MusicListAdapter<*>? = null
    var indexTextView: TextView? = null
    var musicListRecyclerView: RecyclerView? = null
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        val paint = Paint()

        if (indexTextView?.visibility == View.VISIBLE) {
            paint.color = Color.parseColor("#717376")
        } else {
            paint.color = Color.parseColor("#33ffffff")
        }

        paint.alpha = 255
        paint.isAntiAlias = true
        // The bar's width comes from the default paint's text metrics, and its left edge sits at
        // (width + shadowSet) / 2. With a width of 200 and a shadowSet of 30, the bar spans x 115
        // to 145.
        val shadowSet =
            paint.descent() * 2 - paint.ascent()
        canvas.drawRoundRect(
            RectF((mListViewWidth + shadowSet) / 2f, positionY,
                (mListViewWidth + shadowSet) / 2f + shadowSet, indexbarHeight + positionY),
            10f, 10f, paint
        )

        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mListViewWidth = w
        mListViewHeight = h
        updateIndexPosition()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Returning true claims the gesture, so the following moves and the release are
            // delivered here.
            MotionEvent.ACTION_DOWN -> {
                mIsIndexing = true
                setTouchScrollToPosition(ev)
                indexAdapter?.also {
                    // The adapter is rebound only when the flag actually changes.
                    if (!it.isIndexing) {
                        it.isIndexing = true
                        it.notifyDataSetChanged()
                    }
                }
                mIsIndexing = true
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                setTouchScrollToPosition(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                indexAdapter?.also {
                    if (it.isIndexing) {
                        it.isIndexing = false
                        it.notifyDataSetChanged()
                    }
                }
                indexTextView?.text = ""
                indexTextView?.visibility = INVISIBLE
                mIsIndexing = false
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setupIndex(
        musicListRecyclerView: RecyclerView, adapter: MusicListAdapter<*>?,
        indexHashMap: LinkedHashMap<String, Int>, textview: TextView
    ) {
        indexAdapter = adapter
        this.musicListRecyclerView = musicListRecyclerView
        this.indexHashMap = indexHashMap
        wordArray.addAll(this.indexHashMap.keys)
        indexTextView = textview
        // Each scroll of the music list moves the bar and redraws this view.
        musicListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateIndexPosition()
                invalidate()
            }
        })
        this.adapter = adapter
    }

    // Moves the index bar to follow the scroll position of the music list.
    fun updateIndexPosition() {
        if (musicListRecyclerView != null) {
            // The bar travels the view in proportion to the list's scroll. With a scroll range of
            // 3000 and an extent of 1000, range is 2000 and scrollRate is 2, so an offset of 500
            // puts newY at 250.
            val range =
                musicListRecyclerView!!.computeVerticalScrollRange() - musicListRecyclerView!!.computeVerticalScrollExtent()
            val scrollRate =
                range / musicListRecyclerView!!.computeVerticalScrollExtent().toFloat()
            val newY = musicListRecyclerView!!.computeVerticalScrollOffset() / scrollRate
            if (!mIsIndexing) {
                // Skipped until a size is known; a bar that would overrun the bottom is pinned so
                // its lower edge meets the view's bottom.
                if (mListViewHeight > 0) {
                    if (newY >= 0 && newY + indexbarHeight < mListViewHeight) {
                        positionY = newY
                        (layoutManager as LinearLayoutManager).scrollToPosition(
                            newY.toInt()
                        )
                    } else if (newY + indexbarHeight > mListViewHeight) {
                        positionY = mListViewHeight - indexbarHeight
                        (layoutManager as LinearLayoutManager).scrollToPosition(
                            newY.toInt()
                        )
                    }
                }
            }
        }
    }

    // Scrolls the music list to the section of the touched index entry.
    fun setTouchScrollToPosition(ev: MotionEvent) {
        val x = ev.x
        val y = ev.y
        val childView: View? = findChildViewUnder(x, y)
        if (childView != null) {
            // pos is the row's adapter position, and row n stands for the nth key of wordArray.
            val pos =
                if (getChildViewHolder(childView) != null) getChildAdapterPosition(childView) else -1
            if (pos >= 0) {
                if (mIsIndexing) {
                    val mPosition = indexHashMap[wordArray[pos]]
                    if (mPosition != null) {
                        // The bar follows the finger only while it stays fully inside the view;
                        // the label and the list scroll still update.
                        if (ev.y + indexbarHeight < mListViewHeight) {
                            positionY = ev.y
                        }
                        indexTextView?.text = wordArray[pos]
                        indexTextView?.visibility = VISIBLE
                        (musicListRecyclerView?.layoutManager as LinearLayoutManager).scrollToPosition(mPosition)
                    }
                }
            }
        }
    }

}
