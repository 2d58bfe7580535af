/*
 * Declares the views of a music search layout (a RelativeLayout root, an IndexRecyclerView, a
 * RecyclerView and a header TextView) together with the MusicListViewModel they show. The subclass
 * implements setViewModel.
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

public abstract class MusicSearchBinding extends androidx.databinding.o_2 {
   public final IndexRecyclerView indexList;
   public final TextView headerText;
   public final RecyclerView recyclerView;
   public final RelativeLayout rootLayout;
   public MusicListViewModel viewModel;

   public MusicSearchBinding(f_2 bindingComponent, View root, RelativeLayout rootLayout, IndexRecyclerView indexList, RecyclerView recyclerView, TextView headerText) {
      // Three local field slots match the subclass's ids: 0 and 1 for the two observed values and
      // 2 for the view model.
      super(bindingComponent, root, 3);
      this.rootLayout = rootLayout;
      this.indexList = indexList;
      this.recyclerView = recyclerView;
      this.headerText = headerText;
   }

   public abstract void setViewModel(MusicListViewModel viewModel);
}
