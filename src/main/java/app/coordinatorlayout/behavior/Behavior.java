/*
 * Base for per-child behaviors in which every hook returns a neutral default: boolean queries
 * answer false, void callbacks do nothing, and saved state is the empty platform state, so a
 * subclass overrides only the hooks it needs. LayoutParams calls onAttachedToLayoutParams when it
 * adopts an instance and onDetachedFromLayoutParams when setBehavior replaces it. onNestedScroll
 * is the one hook with a default effect, and it marks the whole scroll as consumed.
 */
package app.coordinatorlayout.behavior;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

@SuppressWarnings("unused")
public abstract class Behavior {

    public Behavior() {
    }

    public boolean blocksInteractionBelow(View view) {
        return false;
    }

    public void onAttachedToLayoutParams(LayoutParams layoutParams) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean isNestedScrollAccepted(View directTargetChild) {
        return false;
    }

    public boolean onStartNestedScroll(
        CoordinatorLayout parent,
        View child,
        View directTargetChild,
        View target,
        int nestedScrollAxes,
        int type) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
    }

    public void onNestedScroll(
        CoordinatorLayout parent,
        View child,
        int type,
        int dx,
        int dy,
        int[] consumed) {
        // Adds the full offsets to whatever is already in consumed, so the caller sees all of dx
        // and dy used; for example dx 5 and dy -12 on {0, 0} leave {5, -12}. consumed needs at
        // least two slots.
        consumed[0] += dx;
        consumed[1] += dy;
    }

    public void onStopNestedScroll(CoordinatorLayout parent, View child, View target, int type) {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent e) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent e) {
        return false;
    }

    public boolean layoutDependsOn(View child, View dependency) {
        return false;
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child) {
    }

    public boolean onMeasureChild(
        CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public Parcelable onSaveInstanceState(View child) {
        // The shared empty state gives the restore hook nothing to apply, which matches its
        // default of ignoring the state.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void onRestoreInstanceState(View child, Parcelable state) {
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate) {
        return false;
    }
}
