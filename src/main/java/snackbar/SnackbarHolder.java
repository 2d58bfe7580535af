/*
 * Wraps one BaseTransientBottomBar so that SnackbarHolderRef can hold it through a weak reference.
 */
package snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHolder {
    public final BaseTransientBottomBar bar;

    public SnackbarHolder(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }
}
