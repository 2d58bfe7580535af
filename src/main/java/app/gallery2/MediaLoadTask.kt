/*
 * Loads media items on a background thread and delivers them on the main thread. doInBackground
 * runs MediaQueryFunction once for each requested type, and every run appends to one shared list.
 * onPostExecute then publishes that list to mMediaItemList and afterwards passes it to onLoaded.
 */
package app.gallery2

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import app.coordinatorlayout.behavior.ViewOrderComparator

class MediaLoadTask(
    val context: Context,
    val bucketId: Long,
    val mediaTypes: ArrayList<Int>,
    val filterGif: Boolean,
    val onLoaded: Function1<ArrayList<MediaItem>, Unit>
): AsyncTask<Void, Any, ArrayList<MediaItem>>() {

    val mMediaItemList: MutableLiveData<ArrayList<MediaItem>> = MutableLiveData()

    /**
     * Starts with an empty list so that readers see a value before the load finishes.
     */
    init {
        this.mMediaItemList.setValue(arrayListOf())
    }

    override fun doInBackground(vararg params: Void?): ArrayList<MediaItem> {
        val arrayList: ArrayList<MediaItem> = ArrayList(0)
        val query = MediaQueryFunction(bucketId, context, filterGif, arrayList)
        val types = mediaTypes
        for (mediaType in types) {
            query.invoke(mediaType)
        }
        // The list is sorted with ViewOrderComparator(7) only when more than one type is merged
        // and there is more than one item; a single type keeps the query's newest-first order.
        if (types.size > 1 && arrayList.size > 1) {
            arrayList.sortWith(ViewOrderComparator(7))
        }
        return arrayList
    }

    override fun onPostExecute(result: ArrayList<MediaItem>) {
        super.onPostExecute(result)

        this.mMediaItemList.setValue(result)
        this.onLoaded.invoke(this.mMediaItemList.value as ArrayList<MediaItem>)
    }
}
