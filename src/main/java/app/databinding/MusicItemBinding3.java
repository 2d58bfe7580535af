/*
 * Abstract row binding that holds a thumbnail, an icon, title and artist views, and two variables:
 * a MusicData and a MusicTrackItem. MusicItemBindingImpl2 implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.music.room.MusicData;

import com.dorvinia.app.fennovel.ui.music.processing.MusicTrackItem;

public abstract class MusicItemBinding3 extends androidx.databinding.o_2 {

    public final ImageView thumbnail;

    public final ImageView icon;

    public final TextView titleView;

    public final TextView artistView;

    public MusicData musicData;

    public MusicTrackItem musicTrackItem;

    public abstract void setMusicData(MusicData musicData);

    public abstract void setMusicTrackItem(MusicTrackItem musicTrackItem);

    public MusicItemBinding3(DataBindingComponent bindingComponent, View root, ImageView thumbnail,
            ImageView icon, TextView titleView, TextView artistView) {
        // The count of 2 covers the local ids MusicItemBindingImpl2 registers: 0 for the track
        // item and 1 for its progress observable.
        super(bindingComponent, root, 2);
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.titleView = titleView;
        this.artistView = artistView;
    }
}
