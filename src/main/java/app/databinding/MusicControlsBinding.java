/*
 * Wires click listeners from a MusicViewModel2 onto nine views of a music control bar and binds no
 * text, images or state. setMusicViewModel registers the model as local id 0 and sets bit 0x1. A
 * change reported on that model sets the same bit, and invalidateAll sets 0x2. executeBindings
 * runs on either bit, reads the six listener fields together and assigns them, so several views
 * share one listener. No constructor here calls invalidateAll and mDirtyFlags starts at 0, so
 * nothing is bound until the model is set or invalidateAll is called.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.music.MusicViewModel2;
import com.dorvinia.app.fennovel.ui.music.OptionClickListener;
import com.dorvinia.app.fennovel.ui.music.SelectionToggleClickListener;

public final class MusicControlsBinding extends androidx.databinding.o_2 {

    public final ImageButton backButton;

    public final ImageButton playButton;

    public final ImageButton nextButton;

    public final ImageView coverImage;

    public final ImageView shuffleIcon;

    public final TextView titleView;

    public final TextView artistView;

    public final TextView durationView;

    public final ImageView moreIcon;
    public MusicViewModel2 mMusicViewModel;
    /**
     * Bit 0x1 is the view model and 0x2 is a full refresh. Either bit makes executeBindings
     * reassign every listener.
     */
    public long mDirtyFlags;

    public MusicControlsBinding(DataBindingComponent _bindingComponent, View _root, ImageButton backButton,
            ImageButton playButton, ImageButton nextButton, ImageView coverImage, ImageView shuffleIcon,
            TextView titleView, TextView artistView, TextView durationView, ImageView moreIcon) {
        // The single local field is the view model, registered as id 0.
        super(_bindingComponent, _root, 1);
        this.backButton = backButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.coverImage = coverImage;
        this.shuffleIcon = shuffleIcon;
        this.titleView = titleView;
        this.artistView = artistView;
        this.durationView = durationView;
        this.moreIcon = moreIcon;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each of these six values goes to setOnClickListener. While the model is null they stay
        // null, so the next pass clears all nine listeners.
        SelectionToggleClickListener mMusicViewModelTabState = null;
        SelectionToggleClickListener mMusicViewModelIsPlaying = null;
        OptionClickListener mMusicViewModelBeatAnalysisLoader = null;
        SelectionToggleClickListener mMusicViewModelHasSelectedAudio = null;
        OptionClickListener mMusicViewModelMusicDataLoader = null;
        SelectionToggleClickListener mMusicViewModelIsLoading = null;
        MusicViewModel2 musicViewModel = mMusicViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // The model is read only when a bit is set. An unset model still reaches the
                // assignments below with every value null.
                if (musicViewModel != null) {
                    // read musicViewModel.isPlaying
                    mMusicViewModelIsPlaying = musicViewModel.isPlaying;
                    // read musicViewModel.tabState
                    mMusicViewModelTabState = musicViewModel.tabState;
                    // read musicViewModel.hasSelectedAudio
                    mMusicViewModelHasSelectedAudio = musicViewModel.hasSelectedAudio;
                    // read musicViewModel.musicDataLoader
                    mMusicViewModelMusicDataLoader = musicViewModel.musicDataLoader;
                    // read musicViewModel.isLoading
                    mMusicViewModelIsLoading = musicViewModel.isLoading;
                    // read musicViewModel.beatAnalysisLoader
                    mMusicViewModelBeatAnalysisLoader = musicViewModel.beatAnalysisLoader;
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // backButton, nextButton and playButton all share beatAnalysisLoader, and
                // artistView and durationView share musicDataLoader. Changing one field on the
                // model therefore affects every view that shares it.
                this.backButton.setOnClickListener(mMusicViewModelBeatAnalysisLoader);
                this.coverImage.setOnClickListener(mMusicViewModelIsPlaying);
                this.artistView.setOnClickListener(mMusicViewModelMusicDataLoader);
                this.durationView.setOnClickListener(mMusicViewModelMusicDataLoader);
                this.moreIcon.setOnClickListener(mMusicViewModelHasSelectedAudio);
                this.nextButton.setOnClickListener(mMusicViewModelBeatAnalysisLoader);
                this.playButton.setOnClickListener(mMusicViewModelBeatAnalysisLoader);
                this.shuffleIcon.setOnClickListener(mMusicViewModelIsLoading);
                this.titleView.setOnClickListener(mMusicViewModelTabState);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only id accepted. Anything else returns false without touching the
        // model.
        if (4 == variableId) {
            setMusicViewModel((MusicViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setMusicViewModel(MusicViewModel2 MusicViewModel) {
        // Registration comes before storing the model, so a change reported on the new model is
        // routed through onFieldChange to onChangeMusicViewModel.
        updateRegistration(0, MusicViewModel);
        this.mMusicViewModel = MusicViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMusicViewModel((MusicViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Any change reported on the model sets the single model bit, so all nine listeners are read
     * and set again.
     */
    private boolean onChangeMusicViewModel(MusicViewModel2 MusicViewModel, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
	}
