/*
 * Drawing helpers: trimming a path to a fractional range with an offset, saving a canvas layer,
 * reading display density, measuring a matrix's scale and resizing bitmaps. applyTrimPath takes
 * its PathMeasure and two scratch Paths from the pool fields, and getMatrixScale takes a float
 * array from matrixPointPool.
 */
package lottie.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.airbnb.lottie.AsyncUpdates;
import com.google.android.gms.internal.ads.v1_2;

import lottie.LottieGlobals;

import java.io.Closeable;

public abstract class PathUtils {
  /**
   * Pools
   */
  public static final v1_2 measurePool = new v1_2(12);
  public static final v1_2 pathPool = new v1_2(13);
  public static final v1_2 segmentPathPool = new v1_2(14);

  public static final v1_2 matrixPointPool = new v1_2(15);

  public static void closeQuietly(final Closeable c) {
    try {
      // Runtime exceptions from close propagate, and checked ones such as IOException are
      // swallowed.
      c.close();
    } catch (final RuntimeException ignored) {
      throw ignored;
    } catch (final Exception ignored) {
    }
  }

  public static void applyTrimPath(Path path, float startFraction, float endFraction, float offset) {
    AsyncUpdates asyncUpdates = LottieGlobals.asyncUpdates;
    PathMeasure measure = (PathMeasure) measurePool.get();
    Path trimPath = (Path) pathPool.get();
    Path segmentPath = (Path) segmentPathPool.get();
    measure.setPath(path, false);
    float length = measure.getLength();
    // Nothing changes when start is 1 and end is 0 together, or when the path is shorter than 1
    // unit.
    if ((startFraction != 1.0f || endFraction != 0.0f) && !(length < 1.0f)) {
      // A range spanning the whole length, within 0.01, keeps the full path.
      if (Math.abs((endFraction - startFraction) - 1.0f) < 0.01d) {
        return;
      }
      float startLength = startFraction * length;
      float endLength = endFraction * length;
      // The fractions are ordered so that start <= end, and offset, also a fraction, shifts both
      // ends by offset * length.
      float startOffset = Math.min(startLength, endLength) + offset * length;
      float endOffset = Math.max(startLength, endLength) + offset * length;
      // Wraps only when both ends pass the end, e.g. length 100, start 0.2, end 0.5, offset 1.1
      // gives 130 and 160, which become 30 and 60.
      if (startOffset >= length && endOffset >= length) {
        startOffset = MathUtils.floorMod(startOffset, length);
        endOffset = MathUtils.floorMod(endOffset, length);
      }
      // A negative end wraps to the far side, e.g. -10 with length 100 becomes 90.
      if (startOffset < 0.0f) {
        startOffset = MathUtils.floorMod(startOffset, length);
      }
      if (endOffset < 0.0f) {
        endOffset = MathUtils.floorMod(endOffset, length);
      }
      // Equal ends after wrapping mean an empty range, so the path is cleared.
      if (startOffset == endOffset) {
        path.reset();
        return;
      }
      if (startOffset >= endOffset) {
        // When wrapping left start past end, for example start 90 and end 20, start becomes -10 so
        // the range crosses the path's starting point.
        startOffset -= length;
      }
      trimPath.reset();
      // getSegment clamps its distances to 0 through length, so any part before 0 or past length
      // is added separately below.
      measure.getSegment(startOffset, endOffset, trimPath, true);
      // The trimmed range wraps around the start of the path.
      if (endOffset > length) {
        segmentPath.reset();
        // Covers the part past the end: start 80, end 120 takes 80 to 100 here after 0 to 20 was
        // taken above.
        measure.getSegment(0.0f, endOffset % length, segmentPath, true);
        trimPath.addPath(segmentPath);
      } else if (startOffset < 0.0f) {
        segmentPath.reset();
        // Covers the part before 0: start -10, end 20 adds 90 to 100 to the 0 to 20 piece.
        measure.getSegment(startOffset + length, length, segmentPath, true);
        trimPath.addPath(segmentPath);
      }
      path.set(trimPath);
    }
  }

  public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
    AsyncUpdates asyncUpdates = LottieGlobals.asyncUpdates;
    canvas.saveLayer(rectF, paint);
  }

  /**
   * sqrt(2) / 2 is about 0.7071, so the vector (0.7071, 0.7071) has length 1.
   */
  public static final float halfSqrt2 = (float) (Math.sqrt(2.0d) / 2.0d);

  public static float getDisplayDensity() {
    return Resources.getSystem().getDisplayMetrics().density;
  }

  public static float getMatrixScale(Matrix transform) {
    float[] ptsPool = (float[]) matrixPointPool.get();
    ptsPool[0] = 0.0f;
    ptsPool[1] = 0.0f;
    ptsPool[2] = halfSqrt2;
    ptsPool[3] = halfSqrt2;
    transform.mapPoints(ptsPool);
    // Maps the origin and a unit diagonal vector and returns their mapped distance, so translation
    // cancels out and a uniform scale of 3 returns 3.
    return (float) Math.hypot(ptsPool[2] - ptsPool[0], ptsPool[3] - ptsPool[1]);
  }

  public static Bitmap resizeBitmap(
      Bitmap bitmap,
      int newWidth,
      int newHeight
  ) {
    if (bitmap.getWidth() == newWidth && bitmap.getHeight() == newHeight) {
      // The same size returns the input bitmap itself, unrecycled.
      return bitmap;
    }
    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    // The input is recycled after scaling, so the caller must switch to the returned bitmap.
    bitmap.recycle();
    return bitmap2;
  }
}
