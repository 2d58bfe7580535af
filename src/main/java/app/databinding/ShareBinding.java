package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.share.ShareViewModel;

/**
 * Declares twelve views, among them a VideoView, a SeekBar and previous, next and action buttons.
 * A subclass supplies the binding logic through setViewModel.
 */
public abstract class ShareBinding extends androidx.databinding.o_2 {

    public final CardView cardView;

    public final FrameLayout frameLayout;

    public final ImageView imageView;

    public final TextView textView;

    public final SeekBar seekBar;

    public final ConstraintLayout controlsLayout;

    public final AppCompatImageButton previousButton;

    public final AppCompatImageButton nextButton;

    public final Button actionButton;

    public final VideoView videoView;

    public final ConstraintLayout containerLayout;

    public final TextView timeView;

    public ShareViewModel viewModel;

    /**
     * Implementations receive the model here and keep the current one in viewModel.
     */
    public abstract void setViewModel(ShareViewModel shareViewModel);

    public ShareBinding(DataBindingComponent bindingComponent, View root, CardView cardView,
            FrameLayout frameLayout, ImageView imageView, TextView textView, SeekBar seekBar,
            ConstraintLayout controlsLayout, AppCompatImageButton previousButton, AppCompatImageButton nextButton,
            Button actionButton, VideoView videoView, ConstraintLayout containerLayout, TextView timeView) {
        // Reserves six observable slots, so any slot index a subclass registers must be 0 to 5.
        super(bindingComponent, root, 6);
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.seekBar = seekBar;
        this.controlsLayout = controlsLayout;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.actionButton = actionButton;
        this.videoView = videoView;
        this.containerLayout = containerLayout;
        this.timeView = timeView;
    }
}
