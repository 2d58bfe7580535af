// Stand-in for the editor SDK's nexConfig (not in the tree): keeps the engine settings it is given.
package com.lanlaza.nexeditorsdk;

import android.util.SparseIntArray;

public final class nexConfig {
    private static final SparseIntArray sProperties = new SparseIntArray();
    private static int[] sMemory = new int[0];
    private static boolean sFlag;

    private nexConfig() {
    }

    public static void set(int videoMemory, int decoders, int fps, boolean flag, int maxResolution) {
        sMemory = new int[]{videoMemory, decoders, fps, maxResolution};
        sFlag = flag;
    }

    public static void setProperty(int key, int value) {
        sProperties.put(key, value);
    }

}
