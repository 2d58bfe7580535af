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
 * setViewModel. The getters name the same views as the binding, the screen and the slide selector
 * call them.
 */
public abstract class SaveBinding extends androidx.databinding.o_2 {

    public final TextView btnHighQaulity;

    public final TextView btnLowQaulity;

    public final TextView btnMediumQaulity;

    public final CardView cardView;

    public final ImageView exportImg;

    public final FrameLayout thumbnailFrame;

    public final ImageView videoView;

    public final FrameLayout iconFrame;

    public final FrameLayout buttonFrame;

    public final TextView titleText;

    public final Button index;

    public final TextView messageText;

    public final TextView messageShadowText;

    public final ImageView waterImg;

    protected SaveViewModel mViewModel;

    /**
     * Implementations receive the model here and keep the current one in mViewModel.
     */
    public abstract void setViewModel(SaveViewModel saveModel);

    public SaveBinding(DataBindingComponent bindingComponent, View root, TextView btnHighQaulity,
            TextView btnLowQaulity, TextView btnMediumQaulity, CardView cardView, ImageView exportImg,
            FrameLayout thumbnailFrame, ImageView videoView, FrameLayout iconFrame,
            FrameLayout buttonFrame, TextView titleText, Button index,
            TextView messageText, TextView messageShadowText, ImageView waterImg) {
        // Reserves seven observable slots, so any slot index a subclass registers must be 0 to 6.
        super(bindingComponent, root, 7);
        this.btnHighQaulity = btnHighQaulity;
        this.btnLowQaulity = btnLowQaulity;
        this.btnMediumQaulity = btnMediumQaulity;
        this.cardView = cardView;
        this.exportImg = exportImg;
        this.thumbnailFrame = thumbnailFrame;
        this.videoView = videoView;
        this.iconFrame = iconFrame;
        this.buttonFrame = buttonFrame;
        this.titleText = titleText;
        this.index = index;
        this.messageText = messageText;
        this.messageShadowText = messageShadowText;
        this.waterImg = waterImg;
    }

    public SaveViewModel getViewModel() {
        return mViewModel;
    }

    public TextView getPlayButton() {
        return btnHighQaulity;
    }

    public TextView getControlLayout() {
        return btnLowQaulity;
    }

    public TextView getOverlayLayout() {
        return btnMediumQaulity;
    }

    public ImageView getExportingLayout() {
        return waterImg;
    }

    /** The line beside the close image (Cancel, then Waiting… once it is tapped), not a quality button. */
    public TextView getQualityHighButton() {
        return titleText;
    }

    /** The line under the progress (the message, then Done when the export ends), not a quality button. */
    public TextView getQualityMidButton() {
        return messageText;
    }

    public TextView getQualityLowButton() {
        return btnLowQaulity;
    }
}
