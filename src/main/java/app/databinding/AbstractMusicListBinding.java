/*
 * Holds a list layout, its recycler view and the current MusicListViewModel for a music list;
 * MusicListBinding2 implements setViewModel to store the model, mark it dirty and schedule a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;

public abstract class AbstractMusicListBinding extends androidx.databinding.o_2 {

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public MusicListViewModel mViewModel;

  public AbstractMusicListBinding(DataBindingComponent _bindingComponent, View _root,
      RelativeLayout listLayout,
      RecyclerView recyclerView) {
    // 2 matches the local field ids 0 and 1 that MusicListBinding2's onFieldChange handles.
    super(_bindingComponent, _root, 2);
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable MusicListViewModel viewModel);
}
