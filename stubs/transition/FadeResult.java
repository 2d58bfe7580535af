// stand-in for Material's FadeModeResult: start and end alpha, end drawn on top
package transition;

public final class FadeResult {
    public final int startAlpha;
    public final int endAlpha;
    public final boolean endOnTop;

    public FadeResult(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }
}
