// Hands on to the served library: androidx.recyclerview LinearSmoothScroller under the name recycler.RecyclerSmoothScroller.
package recycler

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

open class RecyclerSmoothScroller(context: Context?) : LinearSmoothScroller(context)
