// stand-in for Material's container-transform FadeModeEvaluator
package transition;

public interface FadeModeEvaluator {
    FadeResult evaluateFade(float progress, float startFraction, float endFraction);
}
