package com.dorvinia.app.fennovel.ui.main.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

import logging.Logger3
import recycler.MediaScanCallback
import templatelayout.TemplateItemDecoration
import templatelayout.TemplateSmoothScroller
import recycler.TemplateSnapHelper

class TemplateRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    private val scrollTarget: TemplateSmoothScroller?
    var recyclerLayout: LinearLayoutManager?

    var snapHelper: TemplateSnapHelper? = null             // snap helper
    var circularPos = 0                      // 무한스크롤을 위해 더해야할 position
    var centerItemTitleView: TextView? = null

    /**
     * The layout manager is installed before the snap helper is attached, and the same helper then
     * handles flings.
     */
    init {
        recyclerLayout = TemplateLayoutManager(this)
        scrollTarget = TemplateSmoothScroller(this, context)

        layoutManager = recyclerLayout

        snapHelper = MediaScanCallback()

        snapHelper!!.attachToRecyclerView(this)         // snap helper 에 리사이클러뷰를 붙입니다.
        onFlingListener = snapHelper

        // The decoration's insets enter getDecoratedLeft/Right, which the layout manager compares
        // with plain view centers.
        addItemDecoration(TemplateItemDecoration(context))                // 아이템 갭을 만들기 위해 추가합니다
    }

    /**
     * 현재 recyclerView의 relative position을 구합니다.
     * recyclerView의 완전 left에 붙어있거나, right에 붙어있을 경우 해당하는 position을 반환
     *
     * 호출할 때 무조건 recyclerView의 size를 파라미터로 넣어야합니다.
     */
    fun findCenterPosition(listSize: Int): Int? {
        // A snap view wins. Otherwise, at an edge it returns raw adapter position 0 or itemCount -
        // 1, not reduced by circularPos. Elsewhere, or with no snap helper, it returns null.
        val snapView: View? = snapHelper?.findSnapView(layoutManager)

        if (snapView != null) {
            val position: Int = getChildAdapterPosition(snapView)
            // listSize must be nonzero or % throws. Example: circularPos 100, listSize 5, position
            // 98 → -2 → 3; position 103 → 3.
            val relativePosition = (position - circularPos) % listSize
            return if (relativePosition < 0) listSize - abs(relativePosition) else relativePosition
        }

        return (if (snapHelper != null) {
            val layoutManager: RecyclerView.LayoutManager? = layoutManager
            if (layoutManager is LinearLayoutManager && !MediaScanCallback.isAwayFromEdges(layoutManager)) {
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    Pair(true, 0)                                                                       // 왼쪽에 붙어있을 경우
                } else {
                    Pair(true, layoutManager.itemCount - 1)                                             // 오른쪽에 붙어있을 경우
                }
            } else {
                Pair(false, 0)                                                                     // 둘 다 아닐 경우 (false, 0)
            }
        } else {
            null                                                                                // snapHelper가 셋팅되지 않을 경우
        })?.let {
            if (it.first) {
                it.second                                                                       // case 1. 왼쪽 혹은 오른쪽 끝에 리사이클러뷰가 붙어있을 경우
            } else {
                null                                                                            // case 2. 변화가 없을 경우, 리스너를 끄기 위한 null 혹은 snap helper가 없을 경우
            }
        }
    }

    // circularPos 를 더한 position 으로 스크롤합니다.
    fun moveToPosition(position: Int) {
        Logger3.tag("CCCC").debug("position : $position")
        val temp = recyclerLayout as TemplateLayoutManager
        // Set before scrolling because scrollHorizontallyBy reads it during the scroll. The cast
        // throws if recyclerLayout holds another type.
        temp.isFirst = position == 0
        scrollTarget?.targetPosition = (circularPos + position)
        // Jump to the target first, then let the smooth scroller settle on the same position.
        recyclerLayout?.scrollToPosition(circularPos + position)
        recyclerLayout?.startSmoothScroll(scrollTarget)
    }


}
