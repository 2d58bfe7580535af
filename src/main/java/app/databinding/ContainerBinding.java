/*
 * Abstract binding that declares a ConstraintLayout, an ImageView and a VideoMainViewModel item.
 * ContainerBindingImpl reads the item's counter and countText observables and writes them into
 * those two views' visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel;

public abstract class ContainerBinding extends androidx.databinding.o_2 {

    public final ConstraintLayout root;

    public final ImageView imageView;

    public VideoMainViewModel item;

    public ContainerBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout root1, ImageView imageView) {
        // The count of 3 covers the local ids ContainerBindingImpl uses: 0 and 1 for the item's
        // two observables and 2 for the item itself.
        super(bindingComponent, root, 3);
        this.root = root1;
        this.imageView = imageView;
    }
}
