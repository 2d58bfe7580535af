/*
 * Binding for the music list layout that writes no views. executeBindings only clears its flags,
 * invalidateAll sets bit 2, and onFieldChange sets bit 1 when local id 0 reports a whole-object
 * change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;

public final class MusicListBindingImpl extends MusicListBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(2131362339, 1);
      VIEW_IDS.put(2131362338, 2);
      VIEW_IDS.put(2131362500, 3);
      VIEW_IDS.put(2131362149, 4);
   }

   public MusicListBindingImpl(f_2 bindingComponent, View root, RecyclerView recyclerView) {
      super(bindingComponent, root, recyclerView);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // With no bound expressions there is nothing to refresh, so clearing the flags is the
         // whole pass, and afterwards hasPendingBindings reports false.
         this.dirtyFlags = 0L;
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   // fieldId 0 means the whole observed object changed
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
      // Variable id 4 returns true without keeping the value or marking anything dirty; any other
      // id returns false.
      if(4 == variableId) {
         MusicListViewModel viewModel = (MusicListViewModel)value;
         return true;
      } else {
         return false;
      }
   }
}
