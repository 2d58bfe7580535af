/*
 * Binds one row of the music list. It looks up the MusicData at the row's position in the view
 * model's artistList, passes it to ImageBindingAdapter.loadImage for the cover, and passes its
 * artist string to AudioUtil.setText. Dirty bit 1 marks the view model, bit 2 the position and bit
 * 4 a full refresh, and any of them triggers both view calls. Only the view model is registered
 * for change notifications; the position changes only through setVariable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.f_2;

import binding.ImageBindingAdapter;
import util.AudioUtil;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;
import com.dorvinia.app.fennovel.ui.music.room.MusicData;

import java.util.ArrayList;

public final class MusicItemBindingImpl extends MusicItemBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(2131361948, 3);
   }

   public MusicItemBindingImpl(f_2 bindingComponent, View root, ImageView coverImage, TextView artistText) {
      super(bindingComponent, root, coverImage, artistText);
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Integer currentPosition = this.position;
      MusicListViewModel currentViewModel = this.viewModel;
      // 7 = 1 | 2 | 4, so a new position, a new or notifying view model, or invalidateAll each
      // re-run the lookup and both view calls.
      long changed = 7L & flags;
      MusicData music = null;
      String artist;
      if(changed != 0L) {
         // The position indexes artistList directly: with a list of 5 items, position 2 reads the
         // third item. A position outside the list's bounds makes ArrayList.get throw
         // IndexOutOfBoundsException.
         int index = safeUnbox(currentPosition);
         ArrayList list;
         if(currentViewModel != null) {
            list = currentViewModel.artistList;
         } else {
            list = null;
         }

         // With no view model or no list, music stays null. It is still passed to loadImage, and a
         // null artist is passed to setText.
         if(list != null) {
            music = (MusicData)list.get(index);
         }

         if(music != null) {
            artist = music.getArtist();
         } else {
            artist = null;
         }
      } else {
         artist = null;
      }

      if(changed != 0L) {
         ImageBindingAdapter.loadImage(this.coverImage, music);
         AudioUtil.setText(this.artistText, artist);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 4 is the full-refresh bit and lies inside the 7 mask, so the next pass rebinds both
         // views.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   // fieldId 0 means the whole observed object changed
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local id 0 is the view model registered in setVariable. A change notified on it sets the
      // same bit 1 as replacing it.
      if(localFieldId == 0) {
         MusicListViewModel changedViewModel = (MusicListViewModel)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Variable id 3 is the position. It is stored without registration, and the cast requires an
      // Integer or null.
      if(3 == variableId) {
         this.position = (Integer)value;
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(3);
         this.requestRebind();
         return true;
      }

      if(4 == variableId) {
         MusicListViewModel newViewModel = (MusicListViewModel)value;
         // Variable id 4 is the view model, registered under local id 0 so its notifications reach
         // onFieldChange.
         this.updateRegistration(0, newViewModel);
         this.viewModel = newViewModel;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(4);
         this.requestRebind();
         return true;
      }

      return false;
   }
}
