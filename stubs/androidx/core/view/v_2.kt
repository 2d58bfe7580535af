// Stand-in for core's SoftwareKeyboardControllerCompat implementation from API 30 (internal to the served core)
// under its obfuscated name: e = the view it controls.
package androidx.core.view

import android.view.View

class v_2(view: View, val kind: Int) {
    @JvmField var e: View? = view
}
