/*
 * Abstract binding holding an image view and a recycler view, both passed in by the subclass
 * constructor and fixed for the binding's lifetime; ListFooterBinding is the concrete form.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends androidx.databinding.o_2 {

    public final ImageView image;

    public final RecyclerView recyclerView;

    public ListBinding(DataBindingComponent bindingComponent, View root,
                       ImageView image, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.image = image;
        this.recyclerView = recyclerView;
    }
}
