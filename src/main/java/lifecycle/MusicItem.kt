package lifecycle

import android.graphics.Bitmap

/**
 * One template of the editor's carousel: its BGM id, name, icon, index in the editor's template
 * list, preview resource and its place in the app's template order.
 */
class MusicItem(
    val id: String,
    val name: String?,
    val icon: Bitmap?,
    val index: Int,
    val resId: Int?,
    val position: Int,
) {
    // Sort key of ViewOrderComparator kind 2.
    @JvmField
    var savedEndTime: Long? = null

    /** The template index, as the selection states take it. */
    val value: Int get() = index
    val mode: Int get() = index
}
