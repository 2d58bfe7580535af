/*
 * Abstract base for a search row. It holds the delete button, icon and label views given by the
 * subclass constructor, plus the mViewModel and mIndex variables. SearchBarBinding writes these
 * variables in setVariable and reads them when the delete button is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.beatinfo.sync.SearchViewModel;

public abstract class SearchItemBinding extends androidx.databinding.o_2 {

    public static final int DEFAULT_VALUE;
    public SearchViewModel mViewModel;
    public Integer mIndex;
    public final AppCompatImageButton deleteButton;
    public final ImageView icon;
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchItemBinding(DataBindingComponent bindingComponent, View root,
                             AppCompatImageButton deleteButton, ImageView icon, TextView label) {
        super(bindingComponent, root, 1);
        this.deleteButton = deleteButton;
        this.icon = icon;
        this.label = label;
    }
}
