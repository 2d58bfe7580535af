package com.dorvinia.app.fennovel.ui.main.layout

import android.view.View

import com.dorvinia.app.fennovel.ui.main.layout.TemplateLayoutManager.Orientation

/**
 * 아이템 기준 중앙 확인용
 * 수평, 수직 리니어레이아웃 중앙 계산 delegate
 *
 * @param orientation Orientation의 VERTICAL 혹은 HORIZONTAL로 설정
 */
class ViewCenterCalculator (val orientation: TemplateLayoutManager.Orientation) {
    /**
     * 수평 및 수직의 중앙을 계산하는 메서드
     * @param view 중앙값을 계산할 대상 뷰
     * @return Float::, 대상 뷰의 중앙 픽셀 값
     */
    fun centerOf(view: View): Float {
        // view.x includes translationX. The size is unscaled and halved as Int before adding: x
        // 120, width 301 → 270.
        return (if (orientation == Orientation.VERTICAL) {
            view.y
        } else {
            view.x
        }) + (if (orientation == Orientation.VERTICAL) {
            view.height
        } else {
            view.width
        }) / 2
    }
}
