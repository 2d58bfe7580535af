/*
 * Abstract base for a clip row binding. It keeps the divider, thumbnail, container and title views
 * that a subclass constructor passes in. It also holds the mIndex and mViewModel variables, which
 * subclasses fill from setVariable and read when they bind the title and handle clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel;

public abstract class ClipBaseBinding extends androidx.databinding.o_2 {

    /**
     * Row position, null until a subclass stores it under variable id 3.
     */
    public Integer mIndex;
    public MainActivityOpenViewModel mViewModel;
    public final View divider;
    public final ImageView thumbnail;
    public final ConstraintLayout container;
    public final TextView title;

    public ClipBaseBinding(DataBindingComponent bindingComponent, View root, View divider, ImageView thumbnail,
                           ConstraintLayout container, TextView title) {
        super(bindingComponent, root, 1);
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.container = container;
        this.title = title;
    }
}
