/*
 * Shows one text in a single TextView, taken from a C_2 value reached through a StartupViewModel.
 * setItem registers the model in slot 1 and sets bit 2. executeBindings fetches the value from
 * item.lazyState, registers it in slot 0 and copies its text into titleView. onFieldChange maps
 * later changes in slot 0 or slot 1 to bit 1 or bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C_2;

import com.dorvinia.app.fennovel.widget.WidthCapLayout;

import app.splash.StartupViewModel;

public final class TitleItemBinding extends ResourceBinding {
   /**
    * Entries point to slots 2 to 6 of the array that mapBindings fills. The constructor itself
    * reads only slots 0 and 1.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Starts at -1, so every bit is set before the first pass.
    */
   public long dirtyFlags = -1L;
   public final TextView titleView;

   static {
      viewIdMap.put(2131362097, 2);
      viewIdMap.put(2131362426, 3);
      viewIdMap.put(2131362096, 4);
      viewIdMap.put(2131362425, 5);
      viewIdMap.put(2131362427, 6);
   }

   public TitleItemBinding(View root) {
      // 7 is the size of the array mapBindings returns, covering slots 0 to 6.
      this(root, mapBindings(null, root, 7, null, viewIdMap));
   }

   private TitleItemBinding(View root, Object[] bindings) {
      // The count 2 matches the two registration slots that onFieldChange handles.
      super(null, root, 2);
      ((WidthCapLayout)bindings[0]).setTag(null);
      this.titleView = (TextView)bindings[1];
      this.titleView.setTag(null);
      this.setRootTag(root);
      // invalidateAll replaces the -1 with bit 4 and requests the first pass, so the text is
      // filled in even before setItem is called.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      StartupViewModel item = this.item;
      // Mask 7 joins bit 1 (value changed), bit 2 (item changed) and bit 4 (full refresh), so any
      // one of them makes the text be read again.
      long titleChanged = flags & 7L;
      String title = null;
      if (titleChanged != 0L) {
         C_2 titleData;
         if (item != null) {
            titleData = (C_2)item.lazyState.getValue();
         } else {
            titleData = null;
         }

         // Registering in slot 0 lets a change in this value reach onFieldChange as localFieldId
         // 0, which sets bit 1.
         this.updateLiveDataRegistration(0, titleData);
         if (titleData != null) {
            title = (String)titleData.d();
         }
      }

      if (titleChanged != 0L) {
         this.titleView.setText(title);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      // marks every binding of this layout as dirty
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         if (fieldId == 0) {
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
      if (4 == variableId) {
         this.setItem((StartupViewModel)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setItem(StartupViewModel item) {
      // Bit 2 makes the next pass fetch lazyState again from the new item. A null item leaves the
      // text null.
      this.updateRegistration(1, item);
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }
}
