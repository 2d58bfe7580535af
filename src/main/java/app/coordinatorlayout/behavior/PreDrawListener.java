/*
 * Pre-draw listener with two roles fixed by the constructor through kind. Kind 0 passes each
 * pre-draw pass to a CoordinatorLayout. Kind 1 holds a ViewSizeTracker weakly and, once the
 * tracker's view has a usable size, hands that size to each pending callback, removes the
 * tracker's listener from the observer and empties the list. Both roles return true, so drawing is
 * never cancelled.
 */
package app.coordinatorlayout.behavior;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import viewsize.SizeCallback;
import viewsize.ViewSizeTracker;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.kind = 0;
        this.target = coordinatorLayout;
    }

    public PreDrawListener(ViewSizeTracker target) {
        this.kind = 1;
        this.target = new WeakReference(target);
    }

    @Override
    public boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                ((CoordinatorLayout) this.target).p(0);
                return true;
            default:
                // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewSizeTracker tracker = (ViewSizeTracker) ((WeakReference) this.target).get();
                // A tracker already collected, or one with no pending callbacks, makes this pass
                // do nothing.
                if (tracker != null) {
                    ArrayList arrayList = tracker.callbacks;
                    if (!arrayList.isEmpty()) {
                        View view = tracker.view;
                        int paddingRight = view.getPaddingRight();
                        // Holds left plus right padding, so 8 and 4 give 12; the vertical total
                        // below is built the same way.
                        int paddingLeft = view.getPaddingLeft() + paddingRight;
                        int paddingBottom = view.getPaddingBottom();
                        int paddingTop = view.getPaddingTop() + paddingBottom;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int width = layoutParams != null ? layoutParams.width : 0;
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int height = layoutParams2 != null ? layoutParams2.height : 0;
                        int targetWidth = tracker.resolveDimension(view.getWidth(), width, paddingLeft);
                        int targetHeight = tracker.resolveDimension(view.getHeight(), height, paddingTop);
                        // Each size must be positive or exactly Integer.MIN_VALUE; a width of 0,
                        // for example, returns early and keeps the callbacks for a later pass.
                        if ((targetWidth <= 0 && targetWidth != Integer.MIN_VALUE) || (targetHeight <= 0 && targetHeight != Integer.MIN_VALUE)) {
                            return true;
                        }
                        // Iterating over a copy keeps the loop intact if a callback changes
                        // tracker.callbacks while it runs.
                        Iterator it = new ArrayList(arrayList).iterator();
                        while (it.hasNext()) {
                            ((com.bumptech.glide.request.a_2) (SizeCallback) it.next()).m(targetWidth, targetHeight);
                        }
                        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                        // Removing from an observer that is no longer alive would throw
                        // IllegalStateException.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(tracker.preDrawListener);
                        }
                        tracker.preDrawListener = null;
                        // Clearing after delivery means each registered callback receives the size
                        // at most once.
                        arrayList.clear();
                    }
                }
                return true;
        }
    }
}
