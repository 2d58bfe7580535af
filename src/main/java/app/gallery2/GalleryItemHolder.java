/*
 * Holds one gallery item's views; the constructor only passes the item view to U_2, leaving every
 * field null for the caller to assign.
 */
package app.gallery2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvinia.app.fennovel.ui.gallery.RadioWithTextButton;

import y0.U_2;

public final class GalleryItemHolder extends U_2 {
   public View rootView;
   public ImageView thumbnail;
   public TextView label;
   public RadioWithTextButton radioButton;
   public GalleryItemHolder(View view) {
      super(view);
   }
}
