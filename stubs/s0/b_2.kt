// stand-in for the navigation library's private ViewModel that holds a back-stack entry's SavedStateHandle
package s0

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class b_2(val handle: SavedStateHandle) : ViewModel()
