// Stand-in for Material's FitModeEvaluator (internal to the served Material) under this placeholder name.
package transition

import android.graphics.RectF
import scaling.FitResult

interface FitEvaluator {
    fun createSpring(progress: Float, rangeStart: Float, rangeEnd: Float, startWidth: Float, startHeight: Float, endWidth: Float, endHeight: Float): FitResult
    fun isReversed(result: FitResult): Boolean
    fun applyInset(bounds: RectF, fraction: Float, result: FitResult)
}
