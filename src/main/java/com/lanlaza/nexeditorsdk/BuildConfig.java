package com.lanlaza.nexeditorsdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.lanlaza.nexeditorsdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "fennovel";
    public static final long BUILD_DATE = 1752707724675L;
    public static final String KM_PROJECT = "FennoVel";
}
