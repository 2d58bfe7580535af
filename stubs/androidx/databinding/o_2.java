// Hands on to the served library: androidx.databinding.ViewDataBinding under its obfuscated name o_2,
// with the obfuscated members that code outside the bindings calls (the mapper, the base screens).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class o_2 extends ViewDataBinding {
    /** The root view (mRoot). */
    public final View p;

    protected o_2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.p = root;
    }

    protected o_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.p = root;
    }

    /** mapBindings without a binding component. */
    public static Object[] j(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public void q(LifecycleOwner lifecycleOwner) {
        setLifecycleOwner(lifecycleOwner);
    }

    public void r(View view) {
        setRootTag(view);
    }

    public void h() {
        invalidateAll();
    }

    /** Makes this binding the containing binding of the included one. */
    public void x(ViewDataBinding included) {
        setContainedBinding(included);
    }
}
