// Stand-in with the members of AppCompat's MenuPresenter.Callback (whose parameters are annotated
// non-null, while the implementers take nullable menus).
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
