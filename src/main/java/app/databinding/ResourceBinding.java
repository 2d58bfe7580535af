/*
 * Abstract binding that holds a StartupViewModel in item and leaves setItem, and so how the model
 * is applied, to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.splash.StartupViewModel;

public abstract class ResourceBinding extends androidx.databinding.o_2 {
    public StartupViewModel item;

    public abstract void setItem(StartupViewModel startupViewModel);

    public ResourceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
