/*
 * Maps each FileExtension ordinal to a fixed case number, ZIP to 1 and GZIP to 2, with every other
 * constant left at 0.
 */
package app.delegate;

import com.airbnb.lottie.network.FileExtension;

public abstract class FileExtensionSwitchMap {
    public static final int[] $SwitchMap$com$airbnb$lottie$network$FileExtension = new int[FileExtension.values().length];

    static {
        // If the loaded library lacks this constant, the NoSuchFieldError is swallowed and its
        // slot stays 0.
        try {
            $SwitchMap$com$airbnb$lottie$network$FileExtension[FileExtension.ZIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$network$FileExtension[FileExtension.GZIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
