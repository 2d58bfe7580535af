/*
 * Binds one progress row of a HomeViewModel list at the inherited mIndex position. The project's
 * title and description go to the title and duration text views, and two per-position
 * ObservableField<Integer> values drive the progress bar's max and progress. The view model's
 * exportListener is attached to the play button. Dirty bits are 0x1 selected field, 0x2 pending
 * field, 0x4 view model, 0x8 index and 0x10 full refresh, and executeBindings maps each group of
 * bits to the views it affects. The two fields are re-registered on each relevant pass, so their
 * later changes arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.dorvinia.app.fennovel.R;

import app.home.ClickListener;
import app.home.HomeViewModel;
import app.shortcut.ShortcutInfo;
import util.AudioUtil;

import java.util.List;

public final class PlayerProgressBinding extends AbstractPlayerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.top, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.playButton, 7);
        sViewsWithIds.put(R.id.exportButton, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.durationText, 10);
    }

    public PlayerProgressBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton button,
            ConstraintLayout layout, ConstraintLayout layout1, ProgressBar progressBar, ImageView imageView,
            SurfaceView surfaceView, VideoView videoView, ImageView imageView1, TextView textView,
            TextView textView1) {
        super(bindingComponent, root, button, layout, layout1, progressBar, imageView, surfaceView, videoView,
                imageView1, textView, textView1);
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // mIndex, mViewModel and the views used below are inherited from AbstractPlayerBinding.
        final Integer position = this.mIndex;
        final HomeViewModel modelViewModel = this.mViewModel;
        int viewModelSelectedProjectOrProgress0 = 0;
        int viewModelPendingProjectOrMaxExportProgress0 = 0;
        String viewModelPendingProjectOrMaxExportInfoDes = null;
        String viewModelPendingProjectOrMaxExportInfoTit = null;
        ClickListener viewModelExportListener = null;

        // 0x1f covers every bit, so any pending change enters this block and unboxes the position
        // once.
        if ((localDirtyFlags & 0x1fL) != 0L) {
            final int positionValue = safeUnbox(position);

            // 0x1c (view model, index or refresh) recomputes the texts; a change to either
            // observable field alone (0x1 or 0x2) leaves them as they are.
            if ((localDirtyFlags & 0x1cL) != 0L && modelViewModel != null) {
                List projects = (List) modelViewModel.projectHolder.liveData.getValue();
                ShortcutInfo titleInfo;
                // Any missing piece gives an empty title: a null list, a position outside
                // 0..size-1, a null entry or a null getTitle result. For example, position 5 in a
                // 3-item list yields "".
                if (projects == null || positionValue < 0 || positionValue >= projects.size()
                        || (titleInfo = (ShortcutInfo) projects.get(positionValue)) == null
                        || (viewModelPendingProjectOrMaxExportInfoTit = titleInfo.getTitle()) == null) {
                    viewModelPendingProjectOrMaxExportInfoTit = "";
                }

                // The list is read again and checked with the same bounds, so the description
                // falls back to "" in the same cases as the title.
                List descriptionProjects = (List) modelViewModel.projectHolder.liveData.getValue();
                if (descriptionProjects != null && positionValue >= 0 && positionValue < descriptionProjects.size()) {
                    ShortcutInfo descriptionInfo = (ShortcutInfo) descriptionProjects.get(positionValue);
                    if (descriptionInfo != null) {
                        viewModelPendingProjectOrMaxExportInfoDes = descriptionInfo.getDescription();
                        if (viewModelPendingProjectOrMaxExportInfoDes == null) {
                            viewModelPendingProjectOrMaxExportInfoDes = "";
                        }
                    } else {
                        viewModelPendingProjectOrMaxExportInfoDes = "";
                    }
                } else {
                    viewModelPendingProjectOrMaxExportInfoDes = "";
                }
            }

            // 0x1e is every bit except 0x1: the pending field's value only feeds the progress
            // maximum.
            if ((localDirtyFlags & 0x1eL) != 0L) {
                List pendingItems = modelViewModel != null ? modelViewModel.pendingItems : null;
                ObservableField<Integer> pendingField = null;
                // An out-of-range position or a null list leaves the field null, so slot 1 is
                // registered with null and the maximum comes from unboxing null.
                if (pendingItems != null && positionValue >= 0 && positionValue < pendingItems.size()) {
                    pendingField = (ObservableField<Integer>) pendingItems.get(positionValue);
                }
                // Registering on each pass keeps slot 1 pointed at the field for the current
                // position, so the observed field follows index changes.
                updateRegistration(1, pendingField);
                viewModelPendingProjectOrMaxExportProgress0 =
                        safeUnbox(pendingField != null ? pendingField.get() : null);
            }

            // Mirrors the block above for the selected field, slot 0 and the progress value; a
            // pending-field change (0x2) alone skips it.
            if ((localDirtyFlags & 0x1dL) != 0L) {
                List selectedItems = modelViewModel != null ? modelViewModel.selectedItems : null;
                ObservableField<Integer> selectedField = null;
                if (selectedItems != null && positionValue >= 0 && positionValue < selectedItems.size()) {
                    selectedField = (ObservableField<Integer>) selectedItems.get(positionValue);
                }
                updateRegistration(0, selectedField);
                viewModelSelectedProjectOrProgress0 =
                        safeUnbox(selectedField != null ? selectedField.get() : null);
            }

            // 0x14 is the view model or a full refresh; the listener does not depend on the
            // position, so an index change (0x8) leaves it in place.
            if ((localDirtyFlags & 0x14L) != 0L && modelViewModel != null) {
                viewModelExportListener = modelViewModel.exportListener;
            }
        }
        // setMax runs before setProgress, so when both apply, a progress above the old maximum is
        // not clamped to it.
        if ((localDirtyFlags & 0x1eL) != 0L) {
            this.progressBar.setMax(viewModelPendingProjectOrMaxExportProgress0);
        }
        if ((localDirtyFlags & 0x1dL) != 0L) {
            this.progressBar.setProgress(viewModelSelectedProjectOrProgress0);
        }
        if ((localDirtyFlags & 0x14L) != 0L) {
            this.playButton.setOnClickListener(viewModelExportListener);
        }
        // With a null view model both strings stay null and are still passed to setText.
        if ((localDirtyFlags & 0x1cL) != 0L) {
            AudioUtil.setText(this.durationText, viewModelPendingProjectOrMaxExportInfoDes);
            AudioUtil.setText(this.titleText, viewModelPendingProjectOrMaxExportInfoTit);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x10, which every mask in executeBindings includes, so the
            // next pass refreshes every view.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations: 0 the selected field, 1 the pending field, 2
        // the view model.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectedProjectOrProgress((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelPendingProjectOrMaxExport((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModel((HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedProjectOrProgress(ObservableField<Integer> ViewModelSelectedProjectOrProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPendingProjectOrMaxExport(ObservableField<Integer> ViewModelPendingProjectOrMaxExport, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            this.mIndex = (Integer) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        if (4 == variableId) {
            HomeViewModel viewModel = (HomeViewModel) variable;
            // Slot 2, so view-model notifications reach onChangeViewModel and set 0x4.
            updateRegistration(2, viewModel);
            this.mViewModel = viewModel;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            requestRebind();
            return true;
        }
        return false;
    }

}
