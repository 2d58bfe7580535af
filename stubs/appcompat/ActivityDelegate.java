// Stand-in for AppCompat's activity delegate internals (not public): its window and action-menu
// closing.
package appcompat;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActivityDelegate {
    public abstract Window getWindow();

    public abstract void closeActionMenu(MenuBuilder menu);
}
