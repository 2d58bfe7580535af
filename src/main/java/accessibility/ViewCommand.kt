package accessibility

import android.view.View

/** An accessibility action run against a view; true when it was handled. */
fun interface ViewCommand {
    fun perform(view: View): Boolean
}
