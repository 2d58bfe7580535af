// Stand-in with the members of AppCompat's MenuBuilder.Callback (whose parameters are annotated
// non-null, while the implementers take nullable menus).
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
