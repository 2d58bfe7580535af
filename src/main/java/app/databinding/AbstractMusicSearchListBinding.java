/*
 * Holds the views of a searchable music list (an outer layout, an index list, a recycler view and
 * a text view) plus the MusicListViewModel. MusicSearchListBinding implements setViewModel and
 * shows or hides the layout and the index list from that model.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;
import com.dorvinia.app.fennovel.ui.music.search.IndexRecyclerView;

public abstract class AbstractMusicSearchListBinding extends androidx.databinding.o_2 {

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final IndexRecyclerView searchList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public MusicListViewModel mViewModel;

  public AbstractMusicSearchListBinding(DataBindingComponent _bindingComponent, View _root,
      RelativeLayout listLayout,
      IndexRecyclerView searchList,
      RecyclerView recyclerView,
      TextView emptyText) {
    // 3 matches the three local field ids, 0 to 2, that MusicSearchListBinding's onFieldChange
    // handles.
    super(_bindingComponent, _root, 3);
    this.listLayout = listLayout;
    this.searchList = searchList;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable MusicListViewModel viewModel);
}
