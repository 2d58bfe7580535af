// Hands on to the served library: androidx.recyclerview RecyclerView.ViewHolder under its obfuscated name U_2.
package y0

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class U_2(view: View) : RecyclerView.ViewHolder(view)
