/*
 * Abstract binding for a gallery toolbar layout. It holds the app bar, toolbar, back button, icon
 * and content layout views, plus a nested GalleryBinding for the search area, all fixed at
 * construction. The GalleryViewModel is supplied through the abstract setViewModel, which a
 * concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvinia.app.fennovel.ui.gallery.GalleryViewModel;

public abstract class GalleryToolbarBinding extends androidx.databinding.o_2 {

    public GalleryViewModel viewModel;

    public final AppBarLayout appBar;

    public final Toolbar toolbar;

    public final ImageButton backButton;

    /**
     * A child binding rather than a single view, so the search area's views are reached through
     * its own fields.
     */
    public final GalleryBinding searchLayout;

    public final ImageView icon;

    public final RelativeLayout contentLayout;

    public GalleryToolbarBinding(DataBindingComponent bindingComponent, View root,
                                 AppBarLayout appBar, Toolbar toolbar, ImageButton backButton,
                                 GalleryBinding searchLayout, ImageView icon, RelativeLayout contentLayout) {
        super(bindingComponent, root, 4);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.searchLayout = searchLayout;
        this.icon = icon;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(GalleryViewModel ViewModel);
}
