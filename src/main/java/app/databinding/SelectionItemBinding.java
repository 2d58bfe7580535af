/*
 * Copies seven observable values of a FennoVelDialogTextViewModel into one row's views and keeps
 * them current. setVariable stores the model, registers it in slot 1 and sets bit 2. onFieldChange
 * turns a change in any registered slot into its dirty bit. executeBindings later reads those
 * bits, registers each observable it reads again, and writes only the affected values into the
 * views. dirtyFlags is the state these methods share, and every access to it in this class happens
 * under the object's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.common.utility.FennoVelDialogTextViewModel;

import app.fennovel.template.BaseClickListener;

/**
 * Binds one list row to a FennoVelDialogTextViewModel. Slot and dirty bit pairs: 0 name (1), 1 the
 * model (2), 2 date (4), 3 size (8), 4 badge visibility (16), 5 title (32), 6 duration (64). Bit
 * 128 is a full refresh.
 */
public final class SelectionItemBinding extends androidx.databinding.o_2 {
   public final ImageView badge;
   public final TextView dateText;
   public final TextView durationText;
   /**
    * Holds the pending-change bits listed above. executeBindings is the only method here that
    * clears it, swapping it to 0 under the lock.
    */
   public long dirtyFlags;
   public final LinearLayout leftButton;
   public final TextView nameText;
   public final LinearLayout rightButton;
   /**
    * Holds the model last given to setVariable. Once bit 2 is set, a null model makes the next
    * pass set every text to null, set the badge visibility to 0 and remove the click listeners.
    */
   public FennoVelDialogTextViewModel viewModel;
   public final TextView sizeText;
   public final ImageView thumbButton;
   public final TextView titleText;

   public SelectionItemBinding(DataBindingComponent component, View root, LinearLayout leftButton, LinearLayout rightButton, ImageView badge, TextView titleText, TextView nameText, TextView durationText, TextView sizeText, ImageView thumbButton, TextView dateText) {
      // The count 7 matches the slots 0 to 6 that updateRegistration and onFieldChange use in this
      // class.
      super(component, root, 7);
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.badge = badge;
      this.titleText = titleText;
      this.nameText = nameText;
      this.durationText = durationText;
      this.sizeText = sizeText;
      this.thumbButton = thumbButton;
      this.dateText = dateText;
   }

   @Override
   public final void executeBindings() {
      long flags;
      // Reading the flags and zeroing them in one locked step means a change reported while the
      // views are being written sets fresh bits for the next pass instead of being lost.
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // The model is read once into a local, so the whole pass works on one model even if
      // setVariable replaces it meanwhile.
      FennoVelDialogTextViewModel viewModel = this.viewModel;
      String name;
      String title;
      String duration;
      String date;
      int badgeVisibility;
      String size;
      BaseClickListener clickListener;
      // 255 covers every bit, so any pending change enters this block. With no bits set, every
      // value stays null or 0, and because each write further down is masked too, nothing is
      // written.
      if ((flags & 255L) != 0L) {
         // Each mask is the value's own bit plus 2 (new model) and 128 (full refresh). For
         // example, a change to the slot-0 field alone gives flags 1: 1 & 131 is non-zero, but 1 &
         // 134 is zero, so only nameText is rewritten.
         if ((flags & 131L) != 0L) {
            ObservableField nameField;
            if (viewModel != null) {
               nameField = viewModel.getNegativeButtonText();
            } else {
               nameField = null;
            }

            // Registering the field in slot 0 on every read ties it to the field the current model
            // returns. Later changes in that field then reach onFieldChange as localFieldId 0.
            this.updateRegistration(0, nameField);
            if (nameField != null) {
               name = (String)nameField.get();
            } else {
               name = null;
            }
         } else {
            name = null;
         }

         if ((flags & 134L) != 0L) {
            ObservableField dateField;
            if (viewModel != null) {
               dateField = viewModel.getContent();
            } else {
               dateField = null;
            }

            this.updateRegistration(2, dateField);
            if (dateField != null) {
               date = (String)dateField.get();
            } else {
               date = null;
            }
         } else {
            date = null;
         }

         if ((flags & 138L) != 0L) {
            ObservableField sizeField;
            if (viewModel != null) {
               sizeField = viewModel.getPositiveButtonText();
            } else {
               sizeField = null;
            }

            this.updateRegistration(3, sizeField);
            if (sizeField != null) {
               size = (String)sizeField.get();
            } else {
               size = null;
            }
         } else {
            size = null;
         }

         if ((flags & 146L) != 0L) {
            ObservableField badgeVisibilityField;
            if (viewModel != null) {
               badgeVisibilityField = viewModel.getIconVisibility();
            } else {
               badgeVisibilityField = null;
            }

            this.updateRegistration(4, badgeVisibilityField);
            // safeUnbox turns a missing field or a null value into 0, the same value used when
            // this branch is skipped.
            badgeVisibility = ViewDataBinding.safeUnbox(badgeVisibilityField != null ? (Integer)badgeVisibilityField.get() : null);
         } else {
            badgeVisibility = 0;
         }

         // The listener comes from a plain getter, not an observable, so no slot is registered for
         // it. It is read again only when the model changes (bit 2) or on a full refresh (bit
         // 128).
         if ((flags & 130L) != 0L && viewModel != null) {
            clickListener = viewModel.getClickListener();
         } else {
            clickListener = null;
         }

         if ((flags & 162L) != 0L) {
            ObservableField titleField;
            if (viewModel != null) {
               titleField = viewModel.getTitle();
            } else {
               titleField = null;
            }

            this.updateRegistration(5, titleField);
            if (titleField != null) {
               title = (String)titleField.get();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         if ((flags & 194L) != 0L) {
            ObservableField durationField;
            if (viewModel != null) {
               durationField = viewModel.getNeutralButtonText();
            } else {
               durationField = null;
            }

            this.updateRegistration(6, durationField);
            if (durationField != null) {
               duration = (String)durationField.get();
            } else {
               duration = null;
            }
         } else {
            duration = null;
         }
      } else {
         duration = null;
         badgeVisibility = 0;
         clickListener = null;
         name = null;
         size = null;
         date = null;
         title = null;
      }

      if ((flags & 130L) != 0L) {
         // All three clickable views share the one listener taken from the model, so a null
         // listener clears all three at once.
         this.leftButton.setOnClickListener(clickListener);
         this.rightButton.setOnClickListener(clickListener);
         this.thumbButton.setOnClickListener(clickListener);
      }

      if ((flags & 146L) != 0L) {
         // The model's value goes straight to setVisibility, so it must be one of View's
         // visibility constants.
         this.badge.setVisibility(badgeVisibility);
      }

      if ((flags & 162L) != 0L) {
         this.titleText.setText(title);
      }

      if ((flags & 131L) != 0L) {
         this.nameText.setText(name);
      }

      if ((flags & 194L) != 0L) {
         this.durationText.setText(duration);
      }

      if ((flags & 138L) != 0L) {
         this.sizeText.setText(size);
      }

      if ((flags & 134L) != 0L) {
         this.dateText.setText(date);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Returns true while any bit is set, including bits raised after the last pass began.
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
         // Assigning 128 instead of OR-ing it in is enough, because 128 is part of every mask in
         // executeBindings. The next pass therefore rewrites all views whatever the other bits
         // were.
         this.dirtyFlags = 128L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // For every slot, only fieldId 0 counts. Slot n sets bit 1 << n (for example, slot 4 sets
      // 16) and returns true. An unknown slot or any other field id returns false and leaves the
      // flags unchanged.
      switch(localFieldId) {
      case 0:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
         break;
      case 1:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               return true;
            }
         }
         break;
      case 2:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4L;
               return true;
            }
         }
         break;
      case 3:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8L;
               return true;
            }
         }
         break;
      case 4:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 16L;
               return true;
            }
         }
         break;
      case 5:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 32L;
               return true;
            }
         }
         break;
      case 6:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 64L;
               return true;
            }
         }
         break;
      default:
         break;
      }

      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Only variable id 9 is accepted. Any other id returns false and changes nothing.
      if (9 == variableId) {
         FennoVelDialogTextViewModel viewModel = (FennoVelDialogTextViewModel)value;
         // The model is registered in slot 1 before it is stored. Bit 2 then makes the next pass
         // read every value from it again, and requestRebind asks for that pass.
         this.updateRegistration(1, viewModel);
         this.viewModel = viewModel;
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(9);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }
}
