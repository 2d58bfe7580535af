/*
 * Shows or hides two views of the search layout from two observable values on a
 * MusicListViewModel: loadingLiveData sets the index list's visibility and contentVisible sets the
 * root layout's. Dirty bit 1 stands for loadingLiveData (local id 0), bit 2 for contentVisible
 * (local id 1), bit 4 for the view model (local id 2) and bit 8 for a full refresh. setViewModel
 * registers the model and marks bit 4. executeBindings then re-reads each affected value,
 * re-registers it, and sets visibility only on views whose mask was hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;
import com.dorvinia.app.fennovel.ui.music.search.IndexRecyclerView;

public final class MusicSearchBindingImpl extends MusicSearchBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(2131362339, 3);
      VIEW_IDS.put(2131362500, 4);
   }

   public MusicSearchBindingImpl(f_2 bindingComponent, View root, RelativeLayout rootLayout, IndexRecyclerView indexList, RecyclerView recyclerView, TextView headerText) {
      super(bindingComponent, root, rootLayout, indexList, recyclerView, headerText);
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MusicListViewModel currentViewModel = this.viewModel;
      // Starts visible (0) and becomes 8 only when contentVisible reads false. It is written only
      // when mask 0xe matches, and in that case the branch below has already computed it.
      int rootVisibility = 0;
      int indexVisibility;
      if((0xfL & flags) != 0L) {
         // 0xd = 8 | 4 | 1, so the index list is redone on a full refresh, a new or notifying view
         // model, or a loadingLiveData change, but not when only contentVisible fires.
         long indexChanged = flags & 0xdL;
         if(indexChanged != 0L) {
            C_2 liveData;
            if(currentViewModel != null) {
               liveData = currentViewModel.loadingLiveData;
            } else {
               liveData = null;
            }

            // Local id 0 matches the branch of onFieldChange that sets bit 1.
            this.updateLiveDataRegistration(0, liveData);
            boolean visible = safeUnbox(liveData != null ? (Boolean)liveData.d() : null);
            if(indexChanged != 0L) {
               flags |= visible ? 32L : 16L;
            }

            // The index list shows (0) while loadingLiveData holds true and becomes 8 (View.GONE)
            // while it holds false.
            if(!visible) {
               indexVisibility = 8;
            } else {
               indexVisibility = 0;
            }
         } else {
            indexVisibility = 0;
         }

         // 0xe = 8 | 4 | 2 is the mask for the root layout. For example, if contentVisible turns
         // false, onFieldChange sets bit 2 and the snapshot is 0x2. Mask 0xd misses it, so the
         // index list is left alone; 0xe hits, the value reads false, and rootLayout gets 8.
         long rootChanged = flags & 0xeL;
         if(rootChanged != 0L) {
            C_2 liveData;
            if(currentViewModel != null) {
               liveData = currentViewModel.contentVisible;
            } else {
               liveData = null;
            }

            // Local id 1 matches the branch of onFieldChange that sets bit 2.
            this.updateLiveDataRegistration(1, liveData);
            boolean visible = safeUnbox(liveData != null ? (Boolean)liveData.d() : null);
            if(rootChanged != 0L) {
               flags |= visible ? 128L : 64L;
            }

            if(!visible) {
               rootVisibility = 8;
            }
         }
      } else {
         indexVisibility = 0;
      }

      if((0xeL & flags) != 0L) {
         this.rootLayout.setVisibility(rootVisibility);
      }

      if((flags & 0xdL) != 0L) {
         this.indexList.setVisibility(indexVisibility);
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
         // Bit 8 is in both 0xd and 0xe, so a full refresh rewrites both views.
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   // fieldId 0 means the whole observed object changed
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids 0, 1 and 2 set bits 1, 2 and 4 respectively. Any other id, or a nonzero fieldId,
      // returns false with the flags unchanged.
      if(localFieldId != 0) {
         if(localFieldId != 1) {
            if(localFieldId == 2) {
               MusicListViewModel changedViewModel = (MusicListViewModel)object;
               if(fieldId == 0) {
                  synchronized(this) {
                     this.dirtyFlags |= 4L;
                     return true;
                  }
               }
            }
         } else {
            C_2 liveData = (C_2)object;
            if(fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         C_2 liveData = (C_2)object;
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
      if(4 == variableId) {
         // The value must be a MusicListViewModel or null, otherwise the cast throws
         // ClassCastException.
         this.setViewModel((MusicListViewModel)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setViewModel(MusicListViewModel viewModel) {
      // Registered under local id 2, so a change notified on the view model sets bit 4, the same
      // bit as replacing it. Bit 4 is in both masks, so both values are re-read and re-registered
      // from the new model.
      this.updateRegistration(2, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }
}
