// Hands on to the served RecyclerView: androidx.room.B_2 is OrientationHelper under the obfuscated name R8 gave it
// (n = getTotalSpace, d = getDecoratedEnd, g = getDecoratedStart, m = getStartAfterPadding).
package androidx.room

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

class B_2(val helper: OrientationHelper) {
    fun n(): Int = helper.totalSpace
    fun d(view: View): Int = helper.getDecoratedEnd(view)
    fun g(view: View): Int = helper.getDecoratedStart(view)
    fun m(): Int = helper.startAfterPadding
}
