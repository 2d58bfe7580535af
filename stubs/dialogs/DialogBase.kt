// Stand-in for the dialog fragment type that ViewUtils.findNavController checks (AndroidX's DialogFragment under a
// placeholder name): a fragment that shows a dialog.
package dialogs

import android.app.Dialog

interface DialogBase {
    val dialog: Dialog?
}
