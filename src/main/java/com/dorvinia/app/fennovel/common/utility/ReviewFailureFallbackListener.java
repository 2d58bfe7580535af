/*
 * Failure handler for the in-app review steps: it logs which step failed under the
 * review_popup_tag tag and then starts the stored intent from the share activity, so the user
 * moves on without the review.
 */
package com.dorvinia.app.fennovel.common.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.OnFailureListener;
import com.dorvinia.app.fennovel.ui.share.ShareActivity;

import logging.Logger3;

public final class ReviewFailureFallbackListener implements OnFailureListener {
    public final int action;
    public final ShareActivity activity;
    public final Intent intent;

    public ReviewFailureFallbackListener(ShareActivity shareActivity, Intent intent, int action) {
        this.action = action;
        this.activity = shareActivity;
        this.intent = intent;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Action 0 marks a failed review request and any other value marks a failed launch flow;
        // both branches start the same stored intent.
        switch (this.action) {
            case 0:
                Context context = this.activity;
                Intent intent = this.intent;
                Logger3.tag("review_popup_tag").log("In-app review request is failed");
                context.startActivity(intent);
                return;
            default:
                Activity activity = this.activity;
                Intent intent2 = this.intent;
                Logger3.tag("review_popup_tag").log("In-app review launch flow is failed");
                activity.startActivity(intent2);
                return;
        }
    }
}
