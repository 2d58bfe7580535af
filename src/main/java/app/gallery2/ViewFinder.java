/*
 * Looks up a child view on demand: each invoke() calls findViewById on the stored view again,
 * returning null if no descendant has that id.
 */
package app.gallery2;

import android.view.View;

import functions.InitialValueProvider;

public final class ViewFinder implements InitialValueProvider {
   public final View view;
   public final int viewId;
   public ViewFinder(View view, int viewId) {
      super();
      this.view = view;
      this.viewId = viewId;
   }

   public final Object invoke() {
      return this.view.findViewById(this.viewId);
   }
}
