/*
 * Maps each MainActivity.SwipeAnimDirection ordinal to a fixed case number for switch statements:
 * Left to 1, Right to 2 and None to 3.
 */
package com.dorvinia.app.fennovel.ui.main;

public abstract class SwipeAnimDirectionSwitchMap {
    public static final int[] $SwitchMap$com$dorvinia$app$fennovel$ui$main$MainActivity$SwipeAnimDirection;

    static {
        int[] is = new int[MainActivity.SwipeAnimDirection.values().length];
        // A constant missing at runtime raises NoSuchFieldError, which is caught so its slot stays
        // 0 while the other slots keep their mapping.
        try {
            is[MainActivity.SwipeAnimDirection.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[MainActivity.SwipeAnimDirection.Right.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[MainActivity.SwipeAnimDirection.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$dorvinia$app$fennovel$ui$main$MainActivity$SwipeAnimDirection = is;
    }
}
