package com.dorvinia.app.fennovel.ui.main.layout

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min

import com.dorvinia.app.fennovel.R
import app.fennovel.template.TemplateConfig
import logging.Logger3

/**
 * Horizontal layout manager that scales and fades each child by its distance from the layout's
 * middle after every horizontal scroll. It also drives the shared center title view of the owning
 * TemplateRecyclerView.
 */
class TemplateLayoutManager(private val recyclerView: TemplateRecyclerView) :
    LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false) {

    enum class Orientation(var value: Int) {
        HORIZONTAL(0),
        VERTICAL(1);
    }

    /**
     * Set by moveToPosition. When true, child centers come from the end of the sorted candidate
     * list instead of the start.
     */
    var isFirst: Boolean = false
    private val scaleFactor = 0.23f      // 중앙 제외 다른 아이템들 축소 계수
    private val shrinkStart = 0.1f       // 축소 계산 시 중앙과의 거리 상한 계수
    private val opacityFactor = 0.9f      // 중앙 제외 다른 아이템들 투명 계수
    private val opacityShrinkStart = 0.15f     // 투명 계산 시 중앙과의 거리 상한 계수
    private val alphaMultiplier = 10f      // 알파 값 계수

    private val orientationCalculator = ViewCenterCalculator(Orientation.HORIZONTAL)

    /**
     * Returns 10 × gap / (half width + item length), with the gap capped at shrinkStart × half
     * width. The parameter shadows the field so the opacity pass can use its own cap. Example:
     * width 1000, shrinkStart 0.1, center 300, item width 300 → gap min(50, 200) = 50, rate 50 /
     * 800 × 10 = 0.625. A center exactly at the middle gives 0.
     */
    private fun computeShrinkRate(view: View, shrinkStart: Float, selectedCenter: Float): Float {

        // Int division, so an odd width drops the half pixel.
        val maxShrinkDistance = width / 2                                                                              // 레이아웃 너비의 절반 (중앙 좌표)
        val currentGap = min(shrinkStart * maxShrinkDistance, abs(maxShrinkDistance - selectedCenter))     // 중앙과의 거리 (shrinkStart * maxShrinkDistance 를 넘지 않음)
        val itemLength = if (orientationCalculator.orientation == Orientation.VERTICAL) {
            view.height                                                                                                 // 아이템 길이(높이)
        } else {
            view.width                                                                                                  // 아이템 길이(너비)
        }

        val rate = currentGap / (maxShrinkDistance + itemLength)                                             // shrinkRate: 현재 선택된 아이템과 중앙과의 차이 값을 전체 길이로 나눈 값
        return rate * 10
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Vertical scrolling consumes nothing and applies no effects.
        if (orientation != HORIZONTAL) return 0
        //dx 양수일때는 왼쪽으로 이동, 음수일때는 오른쪽으로 이동
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)

        // Everything below runs after super has moved the children, so positions reflect this
        // scroll.
        var totalReasonable = true                                // 중앙각 값이 정상적인 값인지 판단하기 위해서

        // Each child gets two centers: the floored midpoint of its decorated bounds and view x
        // plus half width. They differ when decoration insets or translation shift the view.
        val childLeftSideCoordinate = Array(childCount) { 0f }        // 아이템 별 데코레이션 기준 중앙 좌표값
        val childRightSideCoordinate = Array(childCount) { 0f }       // 아이템 별 뷰 위치 기준 중앙 좌표값
        // 자식 아이템의 중앙 좌표값을 계산
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            // 중앙 좌표 계산
            childLeftSideCoordinate[i] = floor((getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0).toFloat()
            childRightSideCoordinate[i] = orientationCalculator.centerOf(child)
        }
        // This block yields (correction flag, per-child centers).
        run {
            // 두 배열을 합침
            val sumArray = childLeftSideCoordinate + childRightSideCoordinate
            // 겹치는 값 제거 후 정렬
            val toList = sumArray.toSet().toList().sorted().toMutableList()

            var currentIndex = 0
            for (coorIndex in childLeftSideCoordinate.indices) {
                val ltValue = childLeftSideCoordinate[coorIndex]                                        // 현재 아이템의 lt 좌표값
                val rbValue = childRightSideCoordinate[currentIndex++]                                  // 현재 아이템의 rb 좌표값
                // If any child's two centers coincide, correction is off for the whole pass and
                // every child uses its own view center.
                if (ltValue == rbValue) totalReasonable = false                  // 두 중앙 좌표가 같으면 보정하지 않음
            }

            // A value within 2 px of its sorted predecessor is dropped, so near-duplicates count
            // once.
            val failedList = mutableListOf<Float>()
            toList.forEachIndexed { j, value ->
                if (j != 0) {                                                                                               // toList[1] 값부터 비교 ㄱㄱ
                    if (abs((toList[j - 1] as Float) - value as Float) < 2f) failedList.add(value)
                }
            }
            failedList.forEach { toList.remove(it) }                                                                 // 위에 조건문에서 걸러진 값 삭제

            Logger3.tag("AAA").debug("Start ---------------------------------------------------")
            val tmp = Array(childCount) { 0f }

            if (totalReasonable) {
                if (!isFirst) {
                    // Child i takes the i-th smallest remaining value.
                    var tossIndex = 0
                    for (i in tmp.indices) {
                        val indexEntity = toList[i]
                        tmp[tossIndex] = indexEntity as Float
                        tossIndex++
                        Logger3.tag("AAA").debug("childCenter[$i]: ${tmp[i]}")
                    }
                } else {
                    var tossIndex = 0
                    // Children take the last childCount values, i.e. the largest ones.
                    var asdasfdafsdf = toList.size - childCount

                    for (i in tmp.indices) {
                        val indexEntity = toList[asdasfdafsdf]
                        tmp[tossIndex] = indexEntity as Float
                        tossIndex++
                        asdasfdafsdf++
                        Logger3.tag("AAA").debug("childCenter[$i]: ${tmp[i]}")
                    }
                }
            }

            Logger3.tag("AAA").debug("CheckBoundary : $totalReasonable, isFirst?$isFirst")
            Logger3.tag("AAA").debug("---------------------------------------------------End")
            Pair(totalReasonable, tmp)
        }.let { (correction, childCenter) ->

            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val childCenterPos = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f     // 아이템의 중심 좌표를 계산
                val selectedCenter = if (correction) childCenter[i] else orientationCalculator.centerOf(child)   // 안맞는 경우 예외처리
                // ------------------------------------------------- 전체 아이템 수축 시작 ---------------------------------------------------------------------------
                val shrinkRate = computeShrinkRate(child, shrinkStart, selectedCenter)
                // Example: rate 0.625 → scale 1 - 0.23 × 0.625 ≈ 0.856. A centered child keeps
                // scale 1.
                val scale = 1f - scaleFactor * shrinkRate
                child.scaleX = scale
                child.scaleY = scale


                Logger3.tag("AAA").debug("i:$i // scale $scale   " + "selectecd: $selectedCenter" + "  " + "// childM: $childCenterPos" + "    " + "centerM:${orientationCalculator.centerOf(child)}" + " ")
                Logger3.tag("AAA").debug("i:$i // scale $scale   shrinkRate : $shrinkRate")

                val thumbnailImageView = child.findViewById<View>(R.id.thumbnailImageView)
                val nameTextView = child.findViewById<TextView>(R.id.nameTextView)
                val recentImage = child.findViewById<ImageView>(R.id.recentImage)
                // Reset on every pass so a recycled view does not keep a stale badge. It is shown
                // again only in the else branch.
                recentImage.visibility = View.INVISIBLE
                // ------------------------------------------------- 아이템의 투명 효과 시작 ---------------------------------------------------------------------------
                if (scale > 1 - (scaleFactor - shrinkStart)) {                                                       // 스케일이 1 - 축소시작 일 경우부터
                    val opacityShrinkRate = computeShrinkRate(child, opacityShrinkStart, selectedCenter)            // 투명화 시킬 shrinkRate 생성        // shrinkRate: 현재 선택된 아이템과 중앙과의 차이 값을 전체 길이로 나눈 값

                    // With opacityFactor 0.9 and multiplier 10 this reduces to alpha = 1 -
                    // opacityShrinkRate; rate 0.5 → alpha 0.5.
                    val opacityScale = 1f - (1f - opacityFactor) * opacityShrinkRate // alpha Rate                    // 투명화 시킬 아이템의 Alpha 값을 점점 작게 만드는 과정
                    val alphaScale = ((opacityScale - opacityFactor) * alphaMultiplier)

                    Logger3.tag("AAA").debug("i:$i // alpha = $alphaScale   // opacityScale $opacityScale   //opacityRate : $opacityShrinkRate")

                    thumbnailImageView.alpha = alphaScale

                    // The item's own title stays hidden while its text and alpha move to the
                    // shared center title view.
                    nameTextView.visibility = View.INVISIBLE
                    nameTextView.alpha = alphaScale
                    recyclerView.centerItemTitleView?.let { it.text = nameTextView.text }
                    recyclerView.centerItemTitleView?.visibility = View.VISIBLE
                    recyclerView.centerItemTitleView?.alpha = alphaScale
                } else {
                    nameTextView.visibility = View.INVISIBLE
                    // Hides the center title only while it still shows this item's name, so an
                    // item leaving the middle does not hide the new center's title.
                    if (recyclerView.centerItemTitleView?.text == nameTextView.text)     // 중앙 타이틀 텍스트 뷰 값 조작하는 부분
                        recyclerView.centerItemTitleView?.visibility = View.INVISIBLE
                    // 그림 보여줄 조건입니다.
                    TemplateConfig.recentTemplates.forEach {
                        val title = it as String
                        if (nameTextView.text == title) {
                            recentImage.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // Returns the distance super consumed, so RecyclerView stops at the ends.
        return scrolled
    }


}
