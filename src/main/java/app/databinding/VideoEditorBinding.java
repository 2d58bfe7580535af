/*
 * Abstract binding for the video editor screen. It holds the top and bottom panels, time and
 * duration labels, seek bar, playback controls, separator, template list and timeline views passed
 * to its constructor, plus a MainActivityOpenViewModel. A subclass writes the view model through
 * the abstract setViewModel, and getViewModel hands it out. Every view field is final and fixed
 * once constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.main.layout.TemplateRecyclerView;
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel;
import com.dorvinia.app.fennovel.ui.video.main.timeline.TimelineView;

public abstract class VideoEditorBinding extends androidx.databinding.o_2 {

    /**
     * Null until a subclass implementation of setViewModel stores one; getViewModel returns it as
     * is.
     */
    public MainActivityOpenViewModel mViewModel;

    public final ConstraintLayout topPanel;

    public final ConstraintLayout bottomPanel;

    public final TextView timeLabel;

    public final SeekBar seekBar;

    public final ConstraintLayout controls;

    public final ImageView playButton;

    public final TextView durationLabel;

    public final View separator;

    /**
     * Kept as the app's own TemplateRecyclerView and TimelineView types, so callers reach their
     * specific methods without a cast.
     */
    public final TemplateRecyclerView templateList;

    public final TimelineView timeline;

    public VideoEditorBinding(DataBindingComponent bindingComponent, View root,
                              ConstraintLayout topPanel, ConstraintLayout bottomPanel, TextView timeLabel,
                              SeekBar seekBar, ConstraintLayout controls, ImageView playButton,
                              TextView durationLabel, View separator, TemplateRecyclerView templateList,
                              TimelineView timeline) {
        super(bindingComponent, root, 5);
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.timeLabel = timeLabel;
        this.seekBar = seekBar;
        this.controls = controls;
        this.playButton = playButton;
        this.durationLabel = durationLabel;
        this.separator = separator;
        this.templateList = templateList;
        this.timeline = timeline;
    }

    public abstract void setViewModel(MainActivityOpenViewModel ViewModel);

    // read by the seek-bar listener
    public MainActivityOpenViewModel getViewModel() {
        return mViewModel;
    }
}
