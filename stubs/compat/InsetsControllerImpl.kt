// Stand-in for core's SoftwareKeyboardControllerCompat implementation below API 30 (internal to the served core):
// keeps the view it controls.
package compat

import android.view.View

class InsetsControllerImpl(val view: View, val kind: Int)
