/*
 * Abstract binding for the music screen. It stores the bottom navigation, search and clear icons,
 * search input, title and count texts, and the list and empty containers, plus a nullable
 * MusicViewModel. MusicBindingImpl fills it from mapped slots and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorvinia.app.fennovel.ui.music.MusicViewModel;

/**
 * Views that MusicBindingImpl binds but this class doesn't declare, such as the shuffle and repeat
 * icons, live in that subclass.
 */
public abstract class MusicBinding extends androidx.databinding.o_2 {

  // variables
  @Nullable
  public MusicViewModel viewModel;
  // views
  @NonNull
  public final BottomNavigationView bottomNav;
  @NonNull
  public final ImageView searchIcon;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView clearIcon;
  @NonNull
  public final EditText searchInput;
  @NonNull
  public final ConstraintLayout listLayout;
  @NonNull
  public final ConstraintLayout emptyLayout;
  @NonNull
  public final TextView countText;

  /**
   * Parameter order must match the casts in MusicBindingImpl's private constructor, slot for slot.
   */
  public MusicBinding(DataBindingComponent bindingComponent, View root
      , BottomNavigationView bottomNav, ImageView searchIcon, TextView titleText, ImageView clearIcon,
      EditText searchInput, ConstraintLayout listLayout, ConstraintLayout emptyLayout, TextView countText) {
    super(bindingComponent, root, 3);
    this.bottomNav = bottomNav;
    this.searchIcon = searchIcon;
    this.titleText = titleText;
    this.clearIcon = clearIcon;
    this.searchInput = searchInput;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.countText = countText;
  }
  public abstract void setViewModel(@Nullable MusicViewModel viewModel);
}
