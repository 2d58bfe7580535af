package com.dorvinia.app.fennovel.common.utility;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each constant holds an app store's package name, and getMarketName returns that package rather
 * than a display name.
 */
public enum FennoVelReviewPopup$MarketApp {
    XIAOMI("com.xiaomi.market"),
    HUAWEI("com.huawei.appmarket"),
    OPPO("com.oppo.market"),
    VIVO("com.bbk.appstore"),
    GOOGLE("com.android.vending");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String marketName;

    FennoVelReviewPopup$MarketApp(String marketName) {
        this.marketName = marketName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getMarketName() {
        return this.marketName;
    }
}
