// stand-in for Material's TransitionUtils.lerp: interpolation between start and end inside a fraction window
package transition;

/**
 * Maps a fraction inside [startFraction, endFraction] linearly from start to end and clamps
 * outside it; for example, 0.75 in the window 0.5 to 1 gives the midpoint.
 */
public final class TransitionMath {
    public static float lerpFloat(float start, float end, float startFraction, float endFraction, float fraction, boolean allowOvershoot) {
        if (allowOvershoot && (fraction < 0f || fraction > 1f)) {
            return start + fraction * (end - start);
        }
        if (fraction < startFraction) return start;
        if (fraction > endFraction) return end;
        return start + (fraction - startFraction) / (endFraction - startFraction) * (end - start);
    }

    public static float interpolate(float start, float end, float startFraction, float endFraction, float fraction, boolean allowOvershoot) {
        return lerpFloat(start, end, startFraction, endFraction, fraction, allowOvershoot);
    }

    public static int lerp(int start, int end, float startFraction, float endFraction, float fraction) {
        return lerpInt(start, end, startFraction, endFraction, fraction);
    }

    public static int lerpInt(int start, int end, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) return start;
        if (fraction > endFraction) return end;
        return (int) (start + (fraction - startFraction) / (endFraction - startFraction) * (end - start));
    }
}
