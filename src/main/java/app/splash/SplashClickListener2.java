/*
 * Handles a splash-screen click by clearing the fragment back stack. Then, when w_2.m accepts the
 * activity and the negated showNext, it installs music assets and schedules a DispatchRunnable to
 * run after the activity's splashDelayMs.
 */
package app.splash;

import app.tasks.DispatchRunnable;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.common.reflect.w_2;
import com.dorvinia.app.fennovel.common.utility.AssetIOManager;
import com.dorvinia.app.fennovel.ui.splash.SplashActivity;

public final class SplashClickListener2 implements View.OnClickListener {
    public final SplashActivity activity;
    public final boolean showNext;

    public SplashClickListener2(SplashActivity activity, boolean showNext) {
        this.activity = activity;
        this.showNext = showNext;
    }

    @Override
    public final void onClick(View v) {
        int defaultInt = SplashActivity.DEFAULT_INT;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so no earlier
        // fragment remains when the delayed task runs.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        if (w_2.m(new w_2(activity), !showNext, 1)) {
            new AssetIOManager(activity).installFennoVelMusic();
            new Handler().postDelayed(new DispatchRunnable(activity, 8), activity.splashDelayMs);
        }
    }
}
