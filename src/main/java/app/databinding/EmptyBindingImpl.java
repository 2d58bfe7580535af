/*
 * A binding with no variables and no observed fields. executeBindings only clears the dirty flags,
 * invalidateAll sets bit 1 and asks for a rebind, and onFieldChange ignores every change.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class EmptyBindingImpl extends androidx.databinding.o_2 {
   public long dirtyFlags;

   public EmptyBindingImpl(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns true for any variable id without storing the value, so a caller setting any
      // variable sees success.
      return true;
   }
}
