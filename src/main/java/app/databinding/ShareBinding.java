/*
 * Stores the view references it receives and exposes some of them under other names. The getters
 * only return fields, so getCardContentLayout returns videoFrame and getOverlayView returns
 * touchOverlay, the same objects as the public fields. Storing mViewModel is left to subclasses
 * through setViewModel, and getViewModel returns whatever was last stored there.
 */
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
 * A subclass supplies the binding logic through setViewModel. The getters name the same views as
 * the screen and its animators call them.
 */
public abstract class ShareBinding extends androidx.databinding.o_2 {

    public final CardView cardView;

    public final FrameLayout videoFrame;

    public final ImageView thumbnailView;

    public final TextView startTimeTextView;

    public final SeekBar seekBar;

    public final ConstraintLayout touchOverlay;

    public final AppCompatImageButton playButton;

    public final AppCompatImageButton playOverlay;

    public final Button moreShareButton;

    public final VideoView videoView;

    public final ConstraintLayout shareVideoViewContainer;

    public final TextView endTimeTextView;

    /**
     * Null until a subclass stores a model through setViewModel.
     */
    protected ShareViewModel mViewModel;

    /**
     * Implementations receive the model here and keep the current one in mViewModel.
     */
    public abstract void setViewModel(ShareViewModel shareViewModel);

    public ShareBinding(DataBindingComponent bindingComponent, View root, CardView cardView,
            FrameLayout videoFrame, ImageView thumbnailView, TextView startTimeTextView, SeekBar seekBar,
            ConstraintLayout touchOverlay, AppCompatImageButton playButton, AppCompatImageButton playOverlay,
            Button moreShareButton, VideoView videoView, ConstraintLayout shareVideoViewContainer, TextView endTimeTextView) {
        // Passes 6 as the local field count, in the same argument position where the other
        // bindings here pass their count of observed fields.
        super(bindingComponent, root, 6);
        this.cardView = cardView;
        this.videoFrame = videoFrame;
        this.thumbnailView = thumbnailView;
        this.startTimeTextView = startTimeTextView;
        this.seekBar = seekBar;
        this.touchOverlay = touchOverlay;
        this.playButton = playButton;
        this.playOverlay = playOverlay;
        this.moreShareButton = moreShareButton;
        this.videoView = videoView;
        this.shareVideoViewContainer = shareVideoViewContainer;
        this.endTimeTextView = endTimeTextView;
    }

    public ShareViewModel getViewModel() {
        return mViewModel;
    }

    public VideoView getShareVideoView() {
        return videoView;
    }

    public CardView getCardViewLayout() {
        return cardView;
    }

    /**
     * Despite the getter's name, this returns the FrameLayout passed in as videoFrame.
     */
    public FrameLayout getCardContentLayout() {
        return videoFrame;
    }

    /**
     * Returns the ConstraintLayout passed in as touchOverlay, not shareVideoViewContainer.
     */
    public ConstraintLayout getOverlayView() {
        return touchOverlay;
    }
}
