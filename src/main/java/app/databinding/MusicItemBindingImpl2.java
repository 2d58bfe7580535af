/*
 * Binds a MusicData and a MusicTrackItem to a list row. The data supplies an image and two texts,
 * the track item's progress observable drives a ProgressBar, and the action button's listener is
 * built around onIndexClick, which cancels beat detection on the track's clip. The two variables
 * and the progress observable each own a bit in mDirtyFlags, and executeBindings groups its work
 * by mask, so a progress change touches only the bar. Only the track item and its progress are
 * registered for change events. The data is refreshed only through setMusicData or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.R;
import com.dorvinia.app.fennovel.ui.music.room.MusicData;
import com.dorvinia.app.fennovel.widget.WidthCapLayout;
import com.lanlaza.nexeditorsdk.nexClip;

import binding.ImageBindingAdapter;
import com.dorvinia.app.fennovel.ui.music.processing.MusicTrackItem;
import util.AudioUtil;
import ui.click.ClickCallback;
import ui.click.IndexClickListener;

public final class MusicItemBindingImpl2 extends MusicItemBinding3
        implements ClickCallback {

    /**
     * Bit 0x1 is the track item, 0x2 is its progress, 0x4 is the music data and 0x8 is a full
     * refresh. The starting value of -1 is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final IndexClickListener mClickListener;
    public final ProgressBar progressBar;
    public final Button actionButton;

    public MusicItemBindingImpl2(View root) {
        // The array has eight slots. Indexes 6 and 7 are found through sViewsWithIds, and the
        // remaining indexes are cast directly in the private constructor.
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private MusicItemBindingImpl2(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[6], (ImageView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[2]);
        ConstraintLayout layout = (ConstraintLayout) bindings[7];
        this.icon.setTag(null);
        ((WidthCapLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.artistView.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll because the first pass, with flags 0x8,
        // attaches it to actionButton.
        mClickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MusicTrackItem trackItem = musicTrackItem;
        int progressValue = 0;
        String artist = null;
        MusicData data = musicData;
        String title = null;

        // The mask 0xb is track item, progress or full refresh. A progress change sets 0x2, and
        // 0x2 & 0xb is non-zero while 0x2 & 0xc is 0, so only the bar is updated.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<Integer> progress = trackItem != null ? trackItem.getProgress() : null;
            // Re-registering on each pass makes the current track item's progress field the one
            // watched as local id 1.
            updateRegistration(1, progress);
            // A null track item, null field or null value all give progress 0.
            progressValue = ViewDataBinding.safeUnbox(
                    progress != null ? progress.get() : null);
        }
        if ((dirtyFlags & 0xcL) != 0 && data != null) {
            artist = data.getArtist();
            title = data.getTitle();
        }
        // This runs even when data is null. In that case loadImage receives null and both texts
        // are set to null.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapter.loadImage(this.icon, data);
            AudioUtil.setText(this.titleView, artist);
            AudioUtil.setText(this.artistView, title);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.progressBar.setProgress(progressValue);
        }
        // Only a full refresh attaches the listener. The listener is final and never changes, so
        // it needs no other trigger.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Id 10 selects the track item and id 2 selects the music data, matching the ids their
        // setters report.
        if (10 == variableId) {
            setMusicTrackItem((MusicTrackItem) variable);
        } else if (2 == variableId) {
            setMusicData((MusicData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMusicData(MusicData musicData) {
        // No updateRegistration call is made here, unlike setMusicTrackItem, so changes inside the
        // MusicData object are not observed.
        this.musicData = musicData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setMusicTrackItem(MusicTrackItem MusicTrackItem) {
        updateRegistration(0, MusicTrackItem);
        this.musicTrackItem = MusicTrackItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeMusicTrackItem((MusicTrackItem) object, fieldId);
        case 1:
            return onChangeMusicTrackItemProgress((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMusicTrackItem(MusicTrackItem MusicTrackItem, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMusicTrackItemProgress(ObservableField<Integer> MusicTrackItemProgress,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexClick(int index) {
        // The index from the click is ignored. Nothing happens if there is no track item or its
        // clip is null.
        MusicTrackItem trackItem = musicTrackItem;

        if (trackItem != null) {
            nexClip clip = trackItem.getEditorWrapper().getClip();
            if (clip != null) {
                clip.cancelBeatDetection();
            }
        }
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These entries place the views with these ids at indexes 6 and 7 of the array built by
        // mapBindings.
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.more_icon, 7);
    }
}
