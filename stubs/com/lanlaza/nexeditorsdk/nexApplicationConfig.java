// Stand-in for the editor SDK's nexApplicationConfig (not in the tree): the SDK's global settings as
// its callers use them (app context, aspect mode and its output profile, letterbox, version).
package com.lanlaza.nexeditorsdk;

import android.content.Context;

public final class nexApplicationConfig {
    public static final String letterbox_effect_black = "com.lanlaza.editor.letterbox.black";

    /** Output size of an aspect mode. */
    public static final class AspectProfile {
        private final int mWidth;
        private final int mHeight;

        AspectProfile(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() { return mWidth; }
        public int getHeight() { return mHeight; }
    }

    private static Context sContext;
    private static String sLicense;
    private static long sAssetPackageVersionCode;
    private static String sLetterboxEffect;
    private static int sAspectMode = 1;

    private nexApplicationConfig() {
    }

    public static void createApp(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void init(Context context, String license) {
        sContext = context.getApplicationContext();
        sLicense = license;
    }

    public static void releaseApp() {
        sContext = null;
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public static void setAppAssetPackageVersionCode(long versionCode) {
        sAssetPackageVersionCode = versionCode;
    }

    public static void setDefaultLetterboxEffect(String effect) {
        sLetterboxEffect = effect;
    }

    /** 1 is 16:9, 2 is 1:1 and 3 is 9:16; other values are ignored. */
    public static void setAspectMode(int mode) {
        if (mode >= 1 && mode <= 3) sAspectMode = mode;
    }

    public static int getAspectMode() {
        return sAspectMode;
    }

    public static AspectProfile getAspectProfile() {
        switch (sAspectMode) {
            case 2: return new AspectProfile(720, 720);
            case 3: return new AspectProfile(720, 1280);
            default: return new AspectProfile(1280, 720);
        }
    }

    public static float getAspectRatio() {
        AspectProfile profile = getAspectProfile();
        return profile.getWidth() / (float) profile.getHeight();
    }

    public static String getSDKVersion() {
        return "2.12.0";
    }

    // The async DB-init task the in-tree InitDbTask classes signal, and the init
    // itself (the stand-in engine keeps no asset DB, so there is nothing to load).
    public static final com.dorvinia.module.nextask.task.Task s_asyncInitDBTask = new com.dorvinia.module.nextask.task.Task();

    public static void loadInitDB(android.content.Context context, Object listener) {
    }
}
