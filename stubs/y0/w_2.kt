// Hands on to the served library: androidx.recyclerview RecyclerView.Adapter under its obfuscated name w_2.
package y0

import androidx.recyclerview.widget.RecyclerView

abstract class w_2 : RecyclerView.Adapter<U_2>()
