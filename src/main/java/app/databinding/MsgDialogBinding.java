/*
 * Abstract binding for a message dialog layout. It stores the title and message texts, the
 * positive, negative and neutral buttons, their footer and a root container, plus a nullable view
 * model that is only a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialogViewModel;

/**
 * Unlike MainBinding, this class declares no setViewModel.
 */
public abstract class MsgDialogBinding extends androidx.databinding.o_2 {

  // variables
  @Nullable
  public FennoVelMsgDialogViewModel viewModel;
  // views
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final Button positiveButton;
  @NonNull
  public final Button negativeButton;
  @NonNull
  public final Button neutralButton;
  @NonNull
  public final ConstraintLayout footer;
  @NonNull
  public final TextView messageText;

  /**
   * rootView is the inflated view handed to the superclass. root is a separate ConstraintLayout
   * field, stored as given.
   */
  public MsgDialogBinding(DataBindingComponent bindingComponent, View rootView
      , ConstraintLayout root, TextView titleText, Button positiveButton, Button negativeButton,
      Button neutralButton, ConstraintLayout footer, TextView messageText) {
    super(bindingComponent, rootView, 15);
    this.root = root;
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.footer = footer;
    this.messageText = messageText;
  }

}
