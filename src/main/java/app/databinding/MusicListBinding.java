/*
 * Holds the RecyclerView of the music list layout and passes the root and the component to its
 * base class with one local field slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MusicListBinding extends androidx.databinding.o_2 {
   public final RecyclerView recyclerView;

   public MusicListBinding(f_2 bindingComponent, View root, RecyclerView recyclerView) {
      super(bindingComponent, root, 1);
      this.recyclerView = recyclerView;
   }
}
