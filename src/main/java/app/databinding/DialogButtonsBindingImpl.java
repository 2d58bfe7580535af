/*
 * Pushes values from a DialogViewModel into the dialog's views and redraws only what changed. A
 * long of dirty bits drives the process. onFieldChange sets one bit per observable the view model
 * exposes, setVariable sets the view-model bit, and invalidateAll sets the bit that covers
 * everything. executeBindings snapshots and clears the bits, re-reads each affected value, then
 * writes only the views whose mask overlaps the snapshot. Each value it re-reads is also
 * re-registered under a fixed local id, so later changes to it come back through onFieldChange
 * with that id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.f_2;

import com.dorvinia.app.fennovel.common.utility.DialogViewModel;

import app.fennovel.template.BaseClickListener;

public final class DialogButtonsBindingImpl extends DialogButtonsBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Bits 0 to 13 mark local observable n as changed, with bit 6 (0x40) standing for the view
    * model itself; bit 14 (16384, 0x4000) is the full-refresh bit. Every access to this field in
    * this class goes through synchronized(this).
    */
   public long dirtyFlags;

   static {
      VIEW_IDS.put(2131362014, 7);
      VIEW_IDS.put(2131362013, 8);
   }

   public DialogButtonsBindingImpl(f_2 bindingComponent, View root, ConstraintLayout container, TextView titleText, Button firstButton, Button secondButton, Button thirdButton, ConstraintLayout footerLayout, TextView footerText) {
      super(bindingComponent, root, container, titleText, firstButton, secondButton, thirdButton, footerLayout, footerText);
   }

   @Override
   public final void executeBindings() {
      long flags;
      // Taking the snapshot and zeroing it under one lock means a bit set by onFieldChange after
      // this point stays for the next pass instead of being lost.
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Read once into a local, so every value in this pass comes from the same view model even if
      // setVariable swaps the field meanwhile.
      DialogViewModel viewModel = this.itemViewModel;
      String title;
      String firstButtonText;
      BaseClickListener clickListener;
      String footer;
      int thirdButtonVisibility;
      String thirdButtonText;
      int thirdButtonColor;
      int footerVisibility;
      int secondButtonColor;
      int buttonTextSize;
      String secondButtonText;
      int firstButtonVisibility;
      int firstButtonColor;
      int secondButtonVisibility;
      // 0x7fff covers bits 0 to 14. With none of them set, every value takes its zero or null
      // default, and no view is written, because each write mask below is a subset of these bits.
      if((0x7fffL & flags) != 0L) {
         // Each mask is the value's own bit plus 0x40 (view model replaced or notified) plus
         // 0x4000 (invalidateAll). Here 0x4041 = 0x4000 | 0x40 | 0x1, so the second button's text,
         // taken from the negative-text field, is re-read when that field fires, when the view
         // model changes or on a full refresh.
         if((flags & 0x4041L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getNegativeText();
            } else {
               field = null;
            }

            // Registers the field, or null when there is no view model, under local id 0, which
            // matches case 0 of onFieldChange and so sets bit 0.
            this.updateRegistration(0, field);
            if(field != null) {
               secondButtonText = (String)field.get();
            } else {
               secondButtonText = null;
            }
         } else {
            secondButtonText = null;
         }

         if((flags & 0x4042L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getPrimaryButtonVisibility();
            } else {
               field = null;
            }

            this.updateRegistration(1, field);
            // The first button's visibility comes from the primary-button-visibility field, local
            // id 1, and is handed unchanged to setVisibility, so the field must hold a View
            // visibility constant.
            firstButtonVisibility = safeUnbox(field != null ? (Integer)field.get() : null);
         } else {
            firstButtonVisibility = 0;
         }

         if((flags & 0x4044L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getTextSize();
            } else {
               field = null;
            }

            this.updateRegistration(2, field);
            // One size from the text-size field, local id 2, drives the text of all three buttons
            // below.
            buttonTextSize = safeUnbox(field != null ? (Integer)field.get() : null);
         } else {
            buttonTextSize = 0;
         }

         if((flags & 0x4048L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getFooterVisibility();
            } else {
               field = null;
            }

            this.updateRegistration(3, field);
            // Applied to footerLayout, so this value shows or hides the whole footer container,
            // not only footerText.
            footerVisibility = safeUnbox(field != null ? (Integer)field.get() : null);
         } else {
            footerVisibility = 0;
         }

         if((flags & 0x4050L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getTitle();
            } else {
               field = null;
            }

            this.updateRegistration(4, field);
            if(field != null) {
               title = (String)field.get();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         if((flags & 0x4060L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getPositiveText();
            } else {
               field = null;
            }

            this.updateRegistration(5, field);
            if(field != null) {
               firstButtonText = (String)field.get();
            } else {
               firstButtonText = null;
            }
         } else {
            firstButtonText = null;
         }

         // The dismiss action has no registered observable, so only a new or notifying view model
         // (bit 0x40) or invalidateAll refreshes it.
         if((flags & 0x4040L) != 0L && viewModel != null) {
            clickListener = viewModel.getDismissAction();
         } else {
            clickListener = null;
         }

         // The first button's colour follows the loading field, local id 7 (bit 0x80): true picks
         // id 2131099715 and false picks 2131099716, both resolved against firstButton by
         // getColorFromResource.
         long firstColorChanged = flags & 0x40c0L;
         if(firstColorChanged != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getLoading();
            } else {
               field = null;
            }

            this.updateRegistration(7, field);
            boolean highlighted = safeUnbox(field != null ? (Boolean)field.get() : null);
            if(firstColorChanged != 0L) {
               flags |= highlighted ? 1048576L : 524288L;
            }

            firstButtonColor = highlighted ? getColorFromResource(this.firstButton, 2131099715) : getColorFromResource(this.firstButton, 2131099716);
         } else {
            firstButtonColor = 0;
         }

         // The second button's colour follows the positive-enabled field, local id 8 (bit 0x100),
         // and chooses between the same two ids as the first button.
         long secondColorChanged = flags & 0x4140L;
         if(secondColorChanged != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getPositiveEnabled();
            } else {
               field = null;
            }

            this.updateRegistration(8, field);
            boolean highlighted = safeUnbox(field != null ? (Boolean)field.get() : null);
            if(secondColorChanged != 0L) {
               flags |= highlighted ? 65536L : 32768L;
            }

            Button button = this.secondButton;
            if(highlighted) {
               secondButtonColor = getColorFromResource(button, 2131099715);
            } else {
               secondButtonColor = getColorFromResource(button, 2131099716);
            }
         } else {
            secondButtonColor = 0;
         }

         // The footer text comes from the contents field, local id 9 (bit 0x200).
         if((flags & 0x4240L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getContents();
            } else {
               field = null;
            }

            this.updateRegistration(9, field);
            if(field != null) {
               footer = (String)field.get();
            } else {
               footer = null;
            }
         } else {
            footer = null;
         }

         // The third button's colour follows the negative-enabled field, local id 10 (bit 0x400).
         // Both branches use thirdButton and differ only in the id passed on.
         long thirdColorChanged = flags & 0x4440L;
         if(thirdColorChanged != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getNegativeEnabled();
            } else {
               field = null;
            }

            this.updateRegistration(10, field);
            boolean highlighted = safeUnbox(field != null ? (Boolean)field.get() : null);
            if(thirdColorChanged != 0L) {
               flags |= highlighted ? 262144L : 131072L;
            }

            Button button;
            int colorRes;
            if(highlighted) {
               button = this.thirdButton;
               colorRes = 2131099715;
            } else {
               button = this.thirdButton;
               colorRes = 2131099716;
            }

            thirdButtonColor = getColorFromResource(button, colorRes);
         } else {
            thirdButtonColor = 0;
         }

         // The third button's text comes from the neutral-text field, local id 11 (bit 0x800).
         if((flags & 0x4840L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getNeutralText();
            } else {
               field = null;
            }

            this.updateRegistration(11, field);
            if(field != null) {
               thirdButtonText = (String)field.get();
            } else {
               thirdButtonText = null;
            }
         } else {
            thirdButtonText = null;
         }

         // The second button's visibility is taken from the contents-visibility field, local id 12
         // (bit 0x1000).
         if((flags & 0x5040L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getContentsVisibility();
            } else {
               field = null;
            }

            this.updateRegistration(12, field);
            secondButtonVisibility = safeUnbox(field != null ? (Integer)field.get() : null);
         } else {
            secondButtonVisibility = 0;
         }

         // The third button's visibility is taken from the neutral-visibility field, local id 13
         // (bit 0x2000).
         if((flags & 0x6040L) != 0L) {
            ObservableField field;
            if(viewModel != null) {
               field = viewModel.getNeutralVisibility();
            } else {
               field = null;
            }

            this.updateRegistration(13, field);
            thirdButtonVisibility = safeUnbox(field != null ? (Integer)field.get() : null);
         } else {
            thirdButtonVisibility = 0;
         }
      } else {
         // These are defaults for a pass with none of bits 0 to 14 set. None of them reaches a
         // view, because every write below is gated by a mask inside 0x7fff.
         thirdButtonVisibility = 0;
         thirdButtonColor = 0;
         secondButtonVisibility = 0;
         firstButtonColor = 0;
         firstButtonVisibility = 0;
         secondButtonText = null;
         thirdButtonText = null;
         title = null;
         firstButtonText = null;
         clickListener = null;
         buttonTextSize = 0;
         footer = null;
         footerVisibility = 0;
         secondButtonColor = 0;
      }

      // Each write is gated by the same mask that decided whether its value was computed, so a
      // value left at its default is never written. For example, if only the title field fires,
      // the snapshot is 0x10. Of all the masks, only 0x4050 overlaps it, so titleText.setText is
      // the single view call.
      if((flags & 0x4050L) != 0L) {
         this.titleText.setText(title);
      }

      if((flags & 0x4040L) != 0L) {
         // One listener from the view model is set on all three buttons. When the view model is
         // null, each button gets a null listener.
         this.firstButton.setOnClickListener(clickListener);
         this.secondButton.setOnClickListener(clickListener);
         this.thirdButton.setOnClickListener(clickListener);
      }

      if((flags & 0x40c0L) != 0L) {
         this.firstButton.setTextColor(firstButtonColor);
      }

      if((flags & 0x4044L) != 0L) {
         // unit 0 is pixels
         float textSize = buttonTextSize;
         this.firstButton.setTextSize(0, textSize);
         this.secondButton.setTextSize(0, textSize);
         this.thirdButton.setTextSize(0, textSize);
      }

      if((flags & 0x4042L) != 0L) {
         this.firstButton.setVisibility(firstButtonVisibility);
      }

      if((flags & 0x4060L) != 0L) {
         this.firstButton.setText(firstButtonText);
      }

      if((flags & 0x4140L) != 0L) {
         this.secondButton.setTextColor(secondButtonColor);
      }

      if((flags & 0x4041L) != 0L) {
         this.secondButton.setText(secondButtonText);
      }

      if((flags & 0x5040L) != 0L) {
         this.secondButton.setVisibility(secondButtonVisibility);
      }

      if((flags & 0x4440L) != 0L) {
         this.thirdButton.setTextColor(thirdButtonColor);
      }

      if((flags & 0x4840L) != 0L) {
         this.thirdButton.setText(thirdButtonText);
      }

      if((flags & 0x6040L) != 0L) {
         this.thirdButton.setVisibility(thirdButtonVisibility);
      }

      if((flags & 0x4048L) != 0L) {
         this.footerLayout.setVisibility(footerVisibility);
      }

      if((flags & 0x4240L) != 0L) {
         this.footerText.setText(footer);
      }

   }

   /**
    * Reports true while any dirty bit, including the full-refresh bit, is waiting for
    * executeBindings.
    */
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
      // Replaces the flags with bit 14 rather than ORing it in. Every write mask contains bit 14,
      // so the next executeBindings re-reads and rewrites every view.
      synchronized(this) {
         this.dirtyFlags = 16384L;
      }

      this.requestRebind();
   }

   // fieldId 0 means the whole observed object changed
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local id n sets dirty bit 1 << n for n from 0 to 13, and returns true only when it sets a
      // bit. Any other local id, or a fieldId other than 0, returns false and leaves the flags
      // alone.
      switch(localFieldId) {
      case 0: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
         break;
      }
      case 1: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               return true;
            }
         }
         break;
      }
      case 2: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4L;
               return true;
            }
         }
         break;
      }
      case 3: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8L;
               return true;
            }
         }
         break;
      }
      case 4: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 16L;
               return true;
            }
         }
         break;
      }
      case 5: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 32L;
               return true;
            }
         }
         break;
      }
      case 6: {
         // Case 6 is the view model object registered by setVariable. Bit 64 is part of every
         // write mask, so a change notified on the view model itself refreshes all views.
         DialogViewModel changedViewModel = (DialogViewModel)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 64L;
               return true;
            }
         }
         break;
      }
      case 7: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 128L;
               return true;
            }
         }
         break;
      }
      case 8: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 256L;
               return true;
            }
         }
         break;
      }
      case 9: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 512L;
               return true;
            }
         }
         break;
      }
      case 10: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1024L;
               return true;
            }
         }
         break;
      }
      case 11: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2048L;
               return true;
            }
         }
         break;
      }
      case 12: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4096L;
               return true;
            }
         }
         break;
      }
      case 13: {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8192L;
               return true;
            }
         }
         break;
      }
      default:
         break;
      }

      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Variable id 5 is the only id accepted. The value must be a DialogViewModel or null,
      // otherwise the cast throws ClassCastException.
      if(5 == variableId) {
         DialogViewModel newViewModel = (DialogViewModel)value;
         // Registers the new view model under local id 6, so notifications from it arrive as case
         // 6 of onFieldChange.
         this.updateRegistration(6, newViewModel);
         this.itemViewModel = newViewModel;
         synchronized(this) {
            // Bit 64 is in every mask, so the next pass re-reads every field from the new view
            // model and re-registers each one.
            this.dirtyFlags |= 64L;
         }

         this.notifyPropertyChanged(5);
         this.requestRebind();
         return true;
      }

      return false;
   }
}
