// Plain stand-ins for Material's end-icon delegates (package-private in the served Material): the clear-text and
// dropdown icons of a text field, shown or hidden by updateIconState.
package endicon

import android.widget.AutoCompleteTextView
import android.widget.ImageButton

open class ClearTextIconDelegate(val icon: ImageButton) {
    fun updateIconState(visible: Boolean) {
        icon.visibility = if (visible) ImageButton.VISIBLE else ImageButton.GONE
    }
}

class DropdownIconDelegate(icon: ImageButton, val autoCompleteView: AutoCompleteTextView) : ClearTextIconDelegate(icon) {
    var lastPopupShowing = false
}
