// Stand-in for AppCompat's toolbar action bar internals (not public): the decor toolbar and the
// window callback its menu callback reads.
package appcompat;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public abstract class ActionMenuHost {
    public abstract DecorToolbar getDecorToolbar();

    public abstract Window.Callback getWindowCallback();

    public interface DecorToolbar {
        Toolbar getToolbar();
    }
}
