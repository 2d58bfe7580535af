/*
 * Handles snackbar Handler messages, choosing the task by mode. In mode 0, what 0 attaches the
 * bar's i view to g when it has no parent and then calls e() or sets r. In mode 0, what 1 runs an
 * exit animator or calls c() directly. Any other mode recycles a RecyclableResource for what 1.
 * Handled messages return true and others return false, which lets the Handler fall back to its
 * own handleMessage.
 */
package snackbar;

import coordinator.BehaviorLayoutParams;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.O;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.g_2;

import java.util.List;
import java.util.WeakHashMap;

import resource.RecyclableResource;

public final class SnackbarMessageHandler implements Handler.Callback {
    public final int mode;

    public SnackbarMessageHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (mode) {
            case 0: {
                int what = message.what;
                switch (what) {
                    case 0: {
                        // message.obj must be a BaseTransientBottomBar, or the cast throws
                        // ClassCastException; the same holds in case 1.
                        BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar)message.obj;
                        // The attach block runs only while the view has no parent, so repeated
                        // what 0 messages do not add it twice.
                        if (baseTransientBottomBar.i.getParent() == null) {
                            ViewGroup.LayoutParams layoutParams = baseTransientBottomBar.i.getLayoutParams();
                            if (layoutParams instanceof BehaviorLayoutParams) {
                                BehaviorLayoutParams params = (BehaviorLayoutParams)layoutParams;
                                BaseTransientBottomBar.Behavior behavior = new BaseTransientBottomBar.Behavior();
                                BaseTransientBottomBar.BehaviorDelegate delegate = behavior.w;
                                delegate.a = baseTransientBottomBar.t;
                                behavior.c = new g_2(baseTransientBottomBar);
                                // Only BehaviorLayoutParams get a fresh Behavior, with its
                                // delegate's a set from the bar's t and its c set to a new g_2. 80
                                // is Gravity.BOTTOM, used as the inset edge.
                                params.setBehavior(behavior);
                                params.insetEdge = 80;
                            }
                            // y is true only for the addView call and is cleared right after it.
                            baseTransientBottomBar.i.y = true;
                            baseTransientBottomBar.g.addView(baseTransientBottomBar.i);
                            baseTransientBottomBar.i.y = false;
                            baseTransientBottomBar.f();
                            // 4 is View.INVISIBLE, so the view takes part in layout without being
                            // drawn yet.
                            baseTransientBottomBar.i.setVisibility(4);
                        }
                        WeakHashMap map = O.a;
                        // If the view is already laid out, e() runs now; otherwise r is set to
                        // true and e() is not called here.
                        if (baseTransientBottomBar.i.isLaidOut()) {
                            baseTransientBottomBar.e();
                        } else {
                            baseTransientBottomBar.r = true;
                        }
                        return true;
                    }
                    case 1: {
                        BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar)message.obj;
                        int event = message.arg1;
                        AccessibilityManager accessibilityManager = baseTransientBottomBar.s;
                        // animate only when no spoken-feedback service is enabled
                        boolean shouldAnimate = true;
                        if (accessibilityManager != null) {
                            List<AccessibilityServiceInfo> list = accessibilityManager.getEnabledAccessibilityServiceList(1);
                            // A null list also turns animation off, so shouldAnimate is true only
                            // for a non-null, empty list.
                            shouldAnimate = list != null && list.isEmpty();
                        }
                        // Without animation, or when the view is not VISIBLE, c() is called at
                        // once, which is the same call the exit listeners make when they end.
                        if (!shouldAnimate || baseTransientBottomBar.i.getVisibility() != 0) {
                            baseTransientBottomBar.c();
                            return true;
                        }
                        // Animation mode 1 fades from 1 to 0 over b with interpolator d, and its
                        // mode 0 listener calls c() at the end.
                        if (baseTransientBottomBar.i.getAnimationMode() == 1) {
                            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                            valueAnimator.setInterpolator(baseTransientBottomBar.d);
                            valueAnimator.addUpdateListener(new com.google.android.material.snackbar.a_2(baseTransientBottomBar));
                            valueAnimator.setDuration(baseTransientBottomBar.b);
                            valueAnimator.addListener(new SnackbarAnimationListener(baseTransientBottomBar, event, 0));
                            valueAnimator.start();
                            return true;
                        }
                        ValueAnimator valueAnimator = new ValueAnimator();
                        int slideDistance = baseTransientBottomBar.i.getHeight();
                        ViewGroup.LayoutParams layoutParams = baseTransientBottomBar.i.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            // The bottom margin is added to the height; with height 120 and
                            // bottomMargin 16, the animator runs from 0 to 136 over c with
                            // interpolator e.
                            slideDistance += ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin;
                        }
                        valueAnimator.setIntValues(new int[]{0, slideDistance});
                        valueAnimator.setInterpolator(baseTransientBottomBar.e);
                        valueAnimator.setDuration(baseTransientBottomBar.c);
                        valueAnimator.addListener(new SnackbarAnimationListener(baseTransientBottomBar, event, 2));
                        valueAnimator.addUpdateListener(new com.google.android.material.snackbar.d_2(baseTransientBottomBar));
                        valueAnimator.start();
                        return true;
                    }
                }
                return false;
            }
            default: {
                if (message.what == 1) {
                    // Modes other than 0 handle only what 1, and message.obj must be a
                    // RecyclableResource for the cast to succeed.
                    RecyclableResource resource = (RecyclableResource)message.obj;
                    resource.recycle();
                    return true;
                }
                return false;
            }
        }
    }
}
