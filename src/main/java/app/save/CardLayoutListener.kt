package app.save

import android.view.View
import com.dorvinia.app.fennovel.ui.save.SaveActivity

/** One-shot layout listener: places the Save screen's watermark after the card's next layout. */
class CardLayoutListener(private val target: Any, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        when (kind) {
            else -> SaveActivity.layoutWatermarkView(target as SaveActivity)
        }
    }
}
