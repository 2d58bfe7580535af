/*
 * Declares the views and the search view-model slot that item bindings with a title, a container
 * and a recycler list have in common. ItemBinding supplies the concrete views and implements
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.beatinfo.sync.SearchViewModel;

public abstract class AbstractItemBinding extends androidx.databinding.o_2 {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  public SearchViewModel mViewModel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  public AbstractItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleText,
      RelativeLayout container,
      RecyclerView recyclerView,
      ConstraintLayout contentLayout,
      View dividerView) {
    // The 2 matches the two local field ids, 0 and 1, that ItemBinding's onFieldChange dispatches
    // on.
    super(_bindingComponent, _root, 2);
    this.titleText = titleText;
    this.container = container;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
