/*
 * Abstract binding for a settings screen that holds a RecyclerView, title and subtitle text views
 * and a SettingViewModel. ListBindingImpl implements setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.setting.SettingViewModel;

public abstract class ListBinding2 extends androidx.databinding.o_2 {

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public SettingViewModel item;

    public abstract void setItem(SettingViewModel item);

    public ListBinding2(DataBindingComponent bindingComponent, View root,
            RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        // The single local field is the SettingViewModel, which ListBindingImpl.setItem registers
        // as id 0.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
