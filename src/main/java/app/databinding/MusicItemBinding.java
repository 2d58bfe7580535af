/*
 * Holds the cover image and artist text views of one music list row, plus the row's position and
 * the view model its data comes from. The concrete subclass fills the two views from those two
 * values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;

public abstract class MusicItemBinding extends androidx.databinding.o_2 {
   public static final int DEFAULT_POSITION;
   public final ImageView coverImage;
   public final TextView artistText;
   public Integer position;
   public MusicListViewModel viewModel;

   static {
      DEFAULT_POSITION = 0;
   }

   public MusicItemBinding(f_2 bindingComponent, View root, ImageView coverImage, TextView artistText) {
      super(bindingComponent, root, 1);
      this.coverImage = coverImage;
      this.artistText = artistText;
   }
}
