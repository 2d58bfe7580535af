/*
 * Declares the views of a music search layout (a RelativeLayout root, an IndexRecyclerView, a
 * RecyclerView and a header TextView) plus the MusicListViewModel field that a subclass binds them
 * to through setViewModel. The constructor takes a DataBindingComponent, stores the four views and
 * passes three local field slots to its base class.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;
import com.dorvinia.app.fennovel.ui.music.search.IndexRecyclerView;

public abstract class MusicSearchLayoutBinding extends androidx.databinding.o_2 {
   public final IndexRecyclerView indexList;
   public final TextView headerText;
   public final RecyclerView recyclerView;
   public final RelativeLayout rootLayout;
   public MusicListViewModel viewModel;

   public MusicSearchLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout, IndexRecyclerView indexList, RecyclerView recyclerView, TextView headerText) {
      super(bindingComponent, root, 3);
      this.rootLayout = rootLayout;
      this.indexList = indexList;
      this.recyclerView = recyclerView;
      this.headerText = headerText;
   }

   public abstract void setViewModel(MusicListViewModel viewModel);
}
