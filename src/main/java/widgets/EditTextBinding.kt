package widgets

import android.widget.EditText

/** An EditText bound to a wrapper of kind 24. */
class EditTextBinding(val text: EditText)
