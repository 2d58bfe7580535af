/*
 * Builds two static lookup tables that turn the ordinal of each listed nexEngine.FastPreviewOption
 * and nexEngine.OverlayCommand constant into a fixed case number starting at 1, so code switching
 * on these enums can index an int array by ordinal and branch on a stable number. The tables are
 * filled once, in the static initializer, when the class is first loaded, and each is sized from
 * values().length at that moment. An entry that is never assigned keeps Java's default of 0, which
 * matches none of the numbers assigned here.
 */
package com.lanlaza.nexeditorsdk;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by FastPreviewOption.ordinal(); holds 1 to 31 for the thirty-one constants listed
     * below, in listing order, and 0 for any other constant.
     */
    public static final int[] $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption = new int[nexEngine.FastPreviewOption.values().length];
    /**
     * Left unassigned at declaration and allocated in the static block after the FastPreviewOption
     * entries, so it is set only once that block reaches its allocation.
     */
    public static final int[] $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$OverlayCommand;

    static {
        // Each assignment has its own try block, so a constant missing from the enum at run time,
        // which the JVM reports as NoSuchFieldError, skips only that one entry while the rest of
        // the table is still filled.
        try {
            // The stored numbers follow the listing order here, not the enum's ordinals; e.g. if
            // normal were ordinal 3, index 3 would hold 1.
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.normal.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.brightness.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.contrast.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.saturation.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.vibrance.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.hue.ordinal()] = 6;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.shadows.ordinal()] = 7;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.highlights.ordinal()] = 8;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.gain.ordinal()] = 9;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.lift.ordinal()] = 10;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.gamma.ordinal()] = 11;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.temperature.ordinal()] = 12;
        } catch (NoSuchFieldError ignore) {}

        try {
            // The adj_ constants get their own numbers, 13 to 23, separate from the same-named
            // plain options numbered 2 to 12, so the two sets never share a case.
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_brightness.ordinal()] = 13;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_contrast.ordinal()] = 14;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_saturation.ordinal()] = 15;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_vibrance.ordinal()] = 16;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_hue.ordinal()] = 17;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_shadows.ordinal()] = 18;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_highlights.ordinal()] = 19;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_gain.ordinal()] = 20;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_lift.ordinal()] = 21;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_gamma.ordinal()] = 22;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_temperature.ordinal()] = 23;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.tintColor.ordinal()] = 24;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.cts.ordinal()] = 25;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_vignette.ordinal()] = 26;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_vignetteRange.ordinal()] = 27;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.adj_sharpness.ordinal()] = 28;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.customlut_power.ordinal()] = 29;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.lut_power.ordinal()] = 30;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$FastPreviewOption[nexEngine.FastPreviewOption.start_trim.ordinal()] = 31;
        } catch (NoSuchFieldError ignore) {}

        // Sized the same way, from OverlayCommand.values().length at class load; the four commands
        // clear, upload, lock and unlock get 1 to 4.
        $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$OverlayCommand = new int[nexEngine.OverlayCommand.values().length];

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$OverlayCommand[nexEngine.OverlayCommand.clear.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$OverlayCommand[nexEngine.OverlayCommand.upload.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$OverlayCommand[nexEngine.OverlayCommand.lock.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {}

        try {
            $SwitchMap$com$lanlaza$nexeditorsdk$nexEngine$OverlayCommand[nexEngine.OverlayCommand.unlock.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {}
    }
}
