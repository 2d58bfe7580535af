// Hands on to the served library: androidx.recyclerview RecyclerView.State under the name recycler.RecyclerState.
package recycler

import androidx.recyclerview.widget.RecyclerView

typealias RecyclerState = RecyclerView.State
