/*
 * Comparator whose kind picks one of 24 orderings for unrelated element types: the 23 numbered
 * cases plus a default for any other kind. Each case casts both arguments to the type it expects,
 * so pairing a kind with the wrong element type ends in ClassCastException. Several cases sort in
 * reverse, either by passing the arguments second-first or by returning -1 when the first value is
 * larger. LONG_ORDER is a shared instance for boxed Long values.
 */
package app.coordinatorlayout.behavior;

import app.beatinfo.sync.SearchKeyword;

import app.fennovel.music.HistoryMusic;

import android.view.View;

import androidx.core.view.F_2;
import androidx.core.view.O;

import com.google.firebase.inappmessaging.display.internal.layout.util.ViewMeasure;
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem;
import com.lanlaza.app.common.nexasset.assetpackage.AssetCategoryAlias2;
import com.squareup.wire.WireEnum;

import compare.Comparisons;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import task.RankedEntry;

import lifecycle.MusicItem;

import gallery.GalleryViewModel;

import ordering.IndexedEntry;

import sorting.KeyedEntry;

public final class ViewOrderComparator implements Comparator {
    /**
     * Values 0 to 22 select a numbered case; any other value, negative included, falls to the
     * GalleryViewModel ordering.
     */
    public final int kind;

    public static final ViewOrderComparator LONG_ORDER = new ViewOrderComparator(21);

    public ViewOrderComparator(int kind) {
        this.kind = kind;
    }

    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                final View firstView = (View) first;
                final View secondView = (View) second;
                WeakHashMap viewMap = O.a;
                // The larger key sorts first: keys 4.0 and 1.5 give -1, and a NaN key compares as
                // equal to any key.
                float firstKey = F_2.g(firstView);
                float secondKey = F_2.g(secondView);
                if (firstKey > secondKey) {
                    return -1;
                } else if (firstKey < secondKey) {
                    return 1;
                }
                return 0;
            case 1:
                // Ascending by top edge: tops 10 and 30 give -20, so the first view comes first.
                return ((View) first).getTop() - ((View) second).getTop();
            case 2:
                return Comparisons.compareNullable(
                    ((MusicItem) first).savedEndTime,
                    ((MusicItem) second).savedEndTime
                );
            case 3:
                // Ascending by each array's first element, so both arrays need at least one
                // element.
                int headDifference = ((int[]) first)[0] - ((int[]) second)[0];
                return headDifference;
            case 4:
                // The arguments are swapped relative to case 2, which reverses the order
                // compareNullable gives for these dates.
                return Comparisons.compareNullable(
                    ((SearchKeyword) second).getDate(),
                    ((SearchKeyword) first).getDate()
                );
            case 5:
                return Comparisons.compareNullable(
                    ((SearchKeyword) second).getDate(),
                    ((SearchKeyword) first).getDate()
                );
            case 6:
                final ViewMeasure firstMeasure = (ViewMeasure) first;
                final ViewMeasure secondMeasure = (ViewMeasure) second;
                // The larger a() value sorts first, and equal values return 0.
                if (firstMeasure.a() > secondMeasure.a()) {
                    return -1;
                } else if (firstMeasure.a() < secondMeasure.a()) {
                    return 1;
                }
                return 0;
            case 7:
                // Swapped arguments put the durations in the reverse of compareNullable's order.
                return Comparisons.compareNullable(
                    ((MediaItem) second).getDurationMs(),
                    ((MediaItem) first).getDurationMs()
                );
            case 8:
                return Comparisons.compareNullable((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 9:
                return Comparisons.compareNullable((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 10:
                return Comparisons.compareNullable(((androidx.room.util.c_2) first).a, ((androidx.room.util.c_2) second).a);
            case 11:
                return Comparisons.compareNullable(((androidx.room.util.e_2) first).a, ((androidx.room.util.e_2) second).a);
            case 12:
                // Natural ordering, so both arguments must be mutually Comparable.
                return ((Comparable) first).compareTo((Comparable) second);
            case 13:
                return Comparisons.compareNullable(
                    ((HistoryMusic) second).getDate(),
                    ((HistoryMusic) first).getDate()
                );
            case 14:
                return ((AssetCategoryAlias2) first).getCategoryAlias().compareTo(((AssetCategoryAlias2) second).getCategoryAlias());
            case 15:
                // Ascending by field name, so a field named "id" precedes one named "name".
                return ((Field) first).getName().compareTo(((Field) second).getName());
            case 16:
                // Ascending by wire value: values 3 and 1 give 2, which places the second first.
                return ((WireEnum) first).getValue() - ((WireEnum) second).getValue();
            case 17:
                // Calls compareTo on the first key directly, so a null first key throws
                // NullPointerException.
                return ((Integer) ((Map.Entry) first).getKey()).compareTo((Integer) ((Map.Entry) second).getKey());
            case 18:
                int firstRank = ((RankedEntry) first).rank;
                int secondRank = ((RankedEntry) second).rank;
                if (firstRank < secondRank) {
                    return -1;
                } else if (firstRank > secondRank) {
                    return 1;
                }
                return 0;
            case 19:
                return Comparisons.compareNullable(((okio.internal.f_2) first).a, ((okio.internal.f_2) second).a);
            case 20:
                int indexDifference = ((IndexedEntry) first).index - ((IndexedEntry) second).index;
                return indexDifference;
            case 21:
                // Numeric ascending order for boxed longs; this is the case LONG_ORDER uses.
                return Long.compare((Long) first, (Long) second);
            case 22:
                return Integer.compare(((KeyedEntry) first).key, ((KeyedEntry) second).key);
            default:
                GalleryViewModel firstItem = (GalleryViewModel) first;
                GalleryViewModel secondItem = (GalleryViewModel) second;
                // Items with a RecyclerView first, then flagged ones, then by velocity descending and distance ascending
                if ((firstItem.recyclerView == null) != (secondItem.recyclerView == null)) {
                    if (firstItem.recyclerView == null) {
                        return 1;
                    }
                    return -1;
                } else if (firstItem.immediate == secondItem.immediate) {
                    // Higher velocity sorts first, so velocities 7 and 3 give -4. When velocities
                    // match, the smaller distance wins, so distances 2 and 9 give -7.
                    int result = secondItem.velocity - firstItem.velocity;
                    if (result != 0) {
                        return result;
                    } else {
                        result = firstItem.distance - secondItem.distance;
                        if (result != 0) {
                            return result;
                        }
                        return 0;
                    }
                } else if (firstItem.immediate) {
                    return -1;
                }
                return 1;
        }
    }
}
