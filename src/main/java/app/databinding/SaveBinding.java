package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.save.SaveViewModel;

/**
 * Declares fourteen views and a SaveViewModel. A subclass supplies the binding logic through
 * setViewModel.
 */
public abstract class SaveBinding extends androidx.databinding.o_2 {

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView durationView;

    public final CardView cardView;

    public final ImageView thumbnailView;

    public final FrameLayout thumbnailFrame;

    public final ImageView iconView;

    public final FrameLayout iconFrame;

    public final FrameLayout buttonFrame;

    public final TextView statusView;

    public final Button actionButton;

    public final TextView messageView;

    public final TextView footerView;

    public final ImageView badgeView;

    public SaveViewModel viewModel;

    /**
     * Implementations receive the model here and keep the current one in viewModel.
     */
    public abstract void setViewModel(SaveViewModel saveModel);

    public SaveBinding(DataBindingComponent bindingComponent, View root, TextView titleView,
            TextView subtitleView, TextView durationView, CardView cardView, ImageView thumbnailView,
            FrameLayout thumbnailFrame, ImageView iconView, FrameLayout iconFrame,
            FrameLayout buttonFrame, TextView statusView, Button actionButton,
            TextView messageView, TextView footerView, ImageView badgeView) {
        // Reserves seven observable slots, so any slot index a subclass registers must be 0 to 6.
        super(bindingComponent, root, 7);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.cardView = cardView;
        this.thumbnailView = thumbnailView;
        this.thumbnailFrame = thumbnailFrame;
        this.iconView = iconView;
        this.iconFrame = iconFrame;
        this.buttonFrame = buttonFrame;
        this.statusView = statusView;
        this.actionButton = actionButton;
        this.messageView = messageView;
        this.footerView = footerView;
        this.badgeView = badgeView;
    }
}
