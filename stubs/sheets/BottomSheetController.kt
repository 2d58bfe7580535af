// Plain stand-in for Material's sheet settle runnable state (package-private in the served Material): the behavior it
// settles, the target state and whether a settle is posted.
package sheets

import com.google.android.material.sidesheet.SideSheetBehavior

class BottomSheetController(val behavior: Any, var targetState: Int) {
    var settlingPosted = false

    fun continueSettlingToState(state: Int) {
        (behavior as SideSheetBehavior<*>).state = state
    }
}
