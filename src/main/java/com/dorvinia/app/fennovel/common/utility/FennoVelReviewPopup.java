package com.dorvinia.app.fennovel.common.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.common.TypedHolder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each constant holds an app store's package name, and getMarketName returns that package rather
 * than a display name.
 */
public class FennoVelReviewPopup extends TypedHolder {
    public FennoVelReviewPopup(Activity activity) {
        super(activity, activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    /** The screen that shows the prompt (the share screen). */
    public final Activity getActivity() {
        return (Activity) primary;
    }

    /** The preferences that keep the next review day and never-show. */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) secondary;
    }

    /** Opens the store page; throws ActivityNotFoundException when no store takes the intent. */
    public final void launchStoreIntent(Intent intent, Activity activity) {
        activity.startActivity(intent);
    }

public enum MarketApp {
    XIAOMI("com.xiaomi.market"),
    HUAWEI("com.huawei.appmarket"),
    OPPO("com.oppo.market"),
    VIVO("com.bbk.appstore"),
    GOOGLE("com.android.vending");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String marketName;

    MarketApp(String marketName) {
        this.marketName = marketName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getMarketName() {
        return this.marketName;
    }
}
}
