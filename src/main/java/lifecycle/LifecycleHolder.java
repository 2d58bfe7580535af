/*
 * Holds a list of music items beside a live-data holder for such lists.
 */
package lifecycle;



import java.util.ArrayList;

public final class LifecycleHolder {
    public ArrayList<MusicItem> items = new ArrayList<>();

    public androidx.lifecycle.MutableLiveData<ArrayList<MusicItem>> lifecycle = new androidx.lifecycle.MutableLiveData<>();
}
