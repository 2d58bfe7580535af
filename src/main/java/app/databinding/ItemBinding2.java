/*
 * Abstract binding for a toolbar entry that holds a thumbnail, a title view and a
 * ToolbarItemViewModel. ItemBindingImpl implements setItem, which stores the model in item and
 * marks it dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toolbar.ToolbarItemViewModel;

public abstract class ItemBinding2 extends androidx.databinding.o_2 {

    public final ImageView thumbnail;

    public final TextView titleView;

    public ToolbarItemViewModel item;

    public abstract void setItem(ToolbarItemViewModel item);

    public ItemBinding2(DataBindingComponent bindingComponent, View root, ImageView thumbnail,
            TextView titleView) {
        // The count of 2 covers the title and visible observables that ItemBindingImpl registers
        // as local ids 0 and 1.
        super(bindingComponent, root, 2);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
    }
}
