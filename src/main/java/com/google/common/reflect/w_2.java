package com.google.common.reflect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The app's media-permission check (the obfuscator moved it here). Mode 1 asks for what is missing
 * (request code 1000); mode 2 only checks.
 */
public final class w_2 {
    public static final int REQUEST_CODE = 1000;

    public final Activity activity;

    public w_2(Activity activity) {
        this.activity = activity;
    }

    /** The media permissions the app needs on this Android version. */
    public static String[] permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * True when every permission is granted. Otherwise, in mode 1, asks for them, or, when the user
     * chose not to be asked again (neverShow), opens the app's settings page; returns false.
     */
    public static boolean m(w_2 helper, boolean neverShow, int mode) {
        Activity activity = helper.activity;
        String[] permissions = permissions();
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted || mode != 1) {
            return granted;
        }
        if (neverShow) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
        return false;
    }

    // --- DCI repository (the obfuscator merged it into this class) ---

    public dci.DciApi dciApi;
    public android.content.Context dciContext;

    public w_2(dci.DciApi api, android.content.Context context) {
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.dciApi = api;
        this.dciContext = context;
    }

    /** The stored DCI high resolution (dciinfo "dci_high_resolution"); throws IllegalStateException when none is stored. */
    public String A() {
        return dci.DciStore.highResolution(dciContext);
    }
}
