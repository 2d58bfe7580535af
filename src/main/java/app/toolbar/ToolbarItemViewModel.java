/*
 * Holds observable state for one toolbar item: title, visibility and enabled flags that data
 * binding can watch, plus a plain icon, selection flag, click listener and owning activity.
 */
package app.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.V_2;

import app.fennovel.template.BaseActivity;

public final class ToolbarItemViewModel extends V_2 {
    public final ObservableField<String> title;
    public final ObservableBoolean visible;
    public Drawable icon;
    public boolean selected;

    public View.OnClickListener clickListener;

    public final BaseActivity dataSource;

    public ToolbarItemViewModel(BaseActivity dataSource) {
        this.dataSource = dataSource;
        // The title starts empty rather than null, and visible and enabled both start true.
        this.title = new ObservableField<>("");
        this.visible = new ObservableBoolean(true);
    }

    public final ObservableBoolean enabled = new ObservableBoolean(true);

}
