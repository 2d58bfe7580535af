/*
 * Declares the typed view references and the view-model slot for a dialog layout that has a title,
 * three buttons and a footer. The concrete subclass fills these views from the view model. The
 * constructor only stores the views it is given and passes the root view and the component to its
 * base class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.dorvinia.app.fennovel.common.utility.DialogViewModel;

public abstract class DialogButtonsBinding extends androidx.databinding.o_2 {
   public final ConstraintLayout container;
   public final Button firstButton;
   public final ConstraintLayout footerLayout;
   public final TextView footerText;
   public final Button secondButton;
   public final TextView titleText;
   public final Button thirdButton;
   public DialogViewModel itemViewModel;

   public DialogButtonsBinding(f_2 bindingComponent, View root, ConstraintLayout container, TextView titleText, Button firstButton, Button secondButton, Button thirdButton, ConstraintLayout footerLayout, TextView footerText) {
      // The 14 matches local ids 0 through 13, which the subclass registers observables under and
      // handles in onFieldChange.
      super(bindingComponent, root, 14);
      this.container = container;
      this.titleText = titleText;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.footerLayout = footerLayout;
      this.footerText = footerText;
   }
}
