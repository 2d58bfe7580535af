// stand-in for Material's container-transform FitModeEvaluator
package transition;

import android.graphics.RectF;

import fitmode.FitResult;

/**
 * Turns progress and start and end sizes into a FitResult, which then decides start-bound masking
 * and the mask applied.
 */
public interface FitModeEvaluator {
    FitResult evaluateFit(float progress, float startFraction, float endFraction, float startWidth, float startHeight, float endWidth, float endHeight);

    boolean shouldMaskStartBounds(FitResult result);

    void applyMask(RectF rect, float maskMultiplier, FitResult result);
}
