/*
 * Click handler for the review popup's buttons: it writes the user's choice into the
 * SharedPreferences held in the holder, then dismisses the ShareActivity's review popup.
 */
package com.dorvinia.app.fennovel.common.utility;

import android.content.SharedPreferences;
import android.view.View;

import com.dorvinia.app.fennovel.ui.share.ShareActivity;

import app.fennovel.template.TemplateConfig;
import app.common.TypedHolder;

import java.util.Date;

public final class ReviewPopupButtonListener implements View.OnClickListener {
    public final int action;
    public final TypedHolder holder;

    public ReviewPopupButtonListener(TypedHolder typedHolder, int action) {
        this.action = action;
        this.holder = typedHolder;
    }

    // Action 0 stores the next review date; any other action stores "never show again".
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Stores whole days since the epoch plus 30, because dividing milliseconds by
                // 86400000 drops the partial day; a time of 172800000 ms gives day 2 and stores
                // 32. The holder's secondary must be SharedPreferences and its primary a
                // ShareActivity, or the casts throw.
                TypedHolder typedHolder = this.holder;
                ((SharedPreferences) typedHolder.secondary).edit().putLong(TemplateConfig.prefNextReviewDateKey, new Date().getTime() / 86400000L + 30L).apply();
                ((ShareActivity) typedHolder.primary).getReviewPopup().dismiss();
                return;
            default:
                TypedHolder typedHolder2 = this.holder;
                ((SharedPreferences) typedHolder2.secondary).edit().putBoolean(TemplateConfig.prefNeverShowReviewKey, true).apply();
                ((ShareActivity) typedHolder2.primary).getReviewPopup().dismiss();
                return;
        }
    }
}
