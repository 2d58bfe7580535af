/*
 * Abstract LinearLayout base whose only constructor passes a null Context to the superclass.
 */
package ui.layout;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout
{
   public static final int DEFAULT_VALUE = 0;

   protected BaseLinearLayout() {
      super((Context)null);
   }
}
