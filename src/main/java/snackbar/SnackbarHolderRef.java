/*
 * Pairs a weakly held SnackbarHolder with a mutable duration and a dismissed flag that starts
 * false.
 */
package snackbar;

import java.lang.ref.WeakReference;

public final class SnackbarHolderRef {
    public final WeakReference barRef;
    public int duration;
    public boolean dismissed;

    public SnackbarHolderRef(int duration, SnackbarHolder snackbarHolder) {
        this.barRef = new WeakReference(snackbarHolder);
        this.duration = duration;
    }
}
