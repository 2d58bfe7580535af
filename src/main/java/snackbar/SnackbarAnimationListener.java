/*
 * Drives the snackbar's content fades and end-of-animation calls for its animators, choosing the
 * behavior by mode. On end, modes 0 and 2 call the bar's c(), and every other mode calls d(). On
 * start, mode 1 fades the content layout's a and c views in, mode 2 fades them out, and other
 * modes do nothing extra. SnackbarMessageHandler attaches mode 0 to its alpha exit animator and
 * mode 2 to its slide exit animator.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final BaseTransientBottomBar bar;

    public SnackbarAnimationListener(BaseTransientBottomBar baseTransientBottomBar, int mode) {
        super();
        this.mode = mode;
        this.bar = baseTransientBottomBar;
    }

    // the dismiss event is accepted but not used by the listener
    public SnackbarAnimationListener(BaseTransientBottomBar baseTransientBottomBar, int event, int mode) {
        super();
        this.mode = mode;
        this.bar = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                this.bar.c();
                break;
            }
            case 1: {
                this.bar.d();
                break;
            }
            case 2: {
                this.bar.c();
                break;
            }
            default: {
                this.bar.d();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Mode 0 has no case here, so it falls to the default, which only calls the adapter's
        // empty method.
        switch (this.mode) {
            case 1: {
                BaseTransientBottomBar baseTransientBottomBar = this.bar;
                SnackbarContentLayout snackbarContentLayout = baseTransientBottomBar.j_2;
                int slideDuration = baseTransientBottomBar.c;
                int fadeDuration = baseTransientBottomBar.a;
                // Alpha is reset to 0 before animating, so the fade starts from invisible even if
                // an earlier animation left the view partway.
                snackbarContentLayout.a.setAlpha(0.0F);
                ViewPropertyAnimator viewPropertyAnimator = snackbarContentLayout.a.animate();
                ViewPropertyAnimator fadeAnimator = viewPropertyAnimator.alpha(1.0F);
                ViewPropertyAnimator timedAnimator = fadeAnimator.setDuration(fadeDuration);
                TimeInterpolator timeInterpolator = snackbarContentLayout.e;
                ViewPropertyAnimator easedAnimator = timedAnimator.setInterpolator(timeInterpolator);
                // The fade waits slideDuration minus fadeDuration so that both end together. With
                // c = 250 and a = 180, the fade starts at 70, lasts 180 and ends at 250. c must
                // not be below a, because ViewPropertyAnimator rejects a negative start delay.
                easedAnimator.setStartDelay(slideDuration - fadeDuration).start();
                // 0 is View.VISIBLE. The c view is animated only when it is visible, so a hidden
                // view keeps its alpha.
                boolean actionVisible = snackbarContentLayout.c.getVisibility() == 0;
                if (actionVisible) {
                    snackbarContentLayout.c.setAlpha(0.0F);
                    snackbarContentLayout.c.animate().alpha(1.0F).setDuration(fadeDuration).setInterpolator(timeInterpolator).setStartDelay(slideDuration - fadeDuration).start();
                    break;
                }
                break;
            }
            case 2: {
                BaseTransientBottomBar baseTransientBottomBar = this.bar;
                SnackbarContentLayout snackbarContentLayout = baseTransientBottomBar.j_2;
                snackbarContentLayout.a.setAlpha(1.0F);
                ViewPropertyAnimator viewPropertyAnimator = snackbarContentLayout.a.animate();
                ViewPropertyAnimator fadeAnimator = viewPropertyAnimator.alpha(0.0F);
                // The fade-out uses the bar's b as its duration and starts at once, with no delay
                // to line up.
                ViewPropertyAnimator timedAnimator = fadeAnimator.setDuration(baseTransientBottomBar.b);
                TimeInterpolator timeInterpolator = snackbarContentLayout.e;
                ViewPropertyAnimator easedAnimator = timedAnimator.setInterpolator(timeInterpolator);
                easedAnimator.setStartDelay(0).start();
                boolean actionVisible = snackbarContentLayout.c.getVisibility() == 0;
                if (actionVisible) {
                    snackbarContentLayout.c.setAlpha(1.0F);
                    snackbarContentLayout.c.animate().alpha(0.0F).setDuration(baseTransientBottomBar.b).setInterpolator(timeInterpolator).setStartDelay(0).start();
                    break;
                }
                break;
            }
            default: {
                super.onAnimationStart(animator);
            }
        }
    }
}
