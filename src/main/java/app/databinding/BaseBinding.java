/*
 * Abstract base binding that passes its three constructor arguments straight to its superclass and
 * adds nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends androidx.databinding.o_2 {
    public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
