/*
 * Binding with no bound views. It accepts a String variable under id 1 but applies nothing and
 * observes no fields. It uses mDirtyFlags only to report pending work between invalidateAll and
 * the next executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class StringBindingImpl extends androidx.databinding.o_2 {

  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public long mDirtyFlags;

  public StringBindingImpl(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // A value that isn't a String throws ClassCastException, while null passes the cast.
    if (1 == variableId) {
      // the value is only type-checked, nothing is bound to it
      String word = (String) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public final void executeBindings() {
    // Nothing is applied. Clearing the flags makes hasPendingBindings return false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any non-zero value works here, because hasPendingBindings only tests against zero.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }
}
