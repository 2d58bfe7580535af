/*
 * Numeric helpers for animation: point addition, clamping, interpolation and floor-style modulo,
 * plus a builder that turns ShapeData curves into an android Path and a helper that records key
 * path matches. tempPoint is static scratch state that addShapeToPath uses to track the previous
 * vertex.
 */
package lottie.util;

import android.graphics.Path;
import android.graphics.PointF;

import com.google.android.gms.internal.ads.Ga;

import content.shape.ContentModel;

import model.CubicCurveData;
import model.KeyPath;

import java.util.ArrayList;

import shape.ShapeData;

public abstract class MathUtils {
  public static final PointF tempPoint = new PointF();

  public static PointF addPoints(PointF pointF1, PointF pointF2) {
    return new PointF(pointF1.x + pointF2.x, pointF1.y + pointF2.y);
  }

  /**
   * Clamps a value between a min and max range.
   */
  public static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  public static float lerp(float start, float end, float percentage) {
    return Ga.b(end, start, percentage, start);
  }

  /** Computes [a mod b] */
  public static int floorMod(float a, float b) {
    // Both arguments are truncated toward zero first, so floorMod(7.9f, 3.5f) becomes floorMod(7,
    // 3) = 1.
    return floorMod((int) a, (int) b);
  }

  /** Computes [a mod b] */
  private static int floorMod(int a, int b) {
    // The result takes the sign of b: floorMod(-1, 5) = -1 - 5 * floorDiv(-1, 5) = -1 - 5 * (-1) =
    // 4.
    return a - (b * floorDiv(a, b));
  }

  /** Computes [a / n] rounding towards negative infinity. */
  private static int floorDiv(int a, int n) {
    int i = a / n;
    boolean b = (a ^ n) >= 0;
    boolean b1 = (i * n == a);
    // Integer division truncates toward zero, so the quotient is lowered by one only when the
    // signs differ and the division is inexact: -7 / 2 gives -3, 2 * -3 is not -7, so the result
    // is -4.
    return b || b1 ? i : i - 1;
  }

  public static void addShapeToPath(ShapeData shapeData, Path path) {
    path.reset();
    PointF initialPoint = shapeData.initialPoint;
    path.moveTo(initialPoint.x, initialPoint.y);
    tempPoint.set(initialPoint.x, initialPoint.y);

    for (int i = 0; i < shapeData.curves.size(); i++) {
      CubicCurveData curveData = (CubicCurveData) shapeData.curves.get(i);
      PointF controlPoint1 = curveData.controlPoint1;
      PointF controlPoint2 = curveData.controlPoint2;
      PointF vertex = curveData.vertex;
      // A curve whose first control point sits on the previous vertex and whose second sits on its
      // own vertex is straight, so it is drawn with lineTo.
      if (!controlPoint1.equals(tempPoint) || !controlPoint2.equals(vertex)) {
        path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
      } else {
        path.lineTo(vertex.x, vertex.y);
      }
      // Each curve's vertex becomes the start point that the next curve's straight-line test
      // compares against.
      tempPoint.set(vertex.x, vertex.y);
    }

    if (shapeData.closed) {
      path.close();
    }
  }

  public static void addKeyPathMatch(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2, ContentModel contentModel) {
    String str;
    // On a match, builds a new KeyPath from keyPath2 with the content's name appended, resolves it
    // to contentModel and adds it to arrayList; otherwise the list is unchanged.
    if (keyPath.matches(i, contentModel.getName())) {
      str = contentModel.getName();
      KeyPath keyPath3 = new KeyPath(keyPath2);
      keyPath3.keys.add(str);
      KeyPath keyPath4 = new KeyPath(keyPath3);
      keyPath4.resolvedElement = contentModel;
      arrayList.add(keyPath4);
    }
  }
}
