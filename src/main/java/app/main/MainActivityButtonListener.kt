/*
 * Click handler that dismisses MainActivity's progress dialog; with any mode other than 0 it then
 * also finishes the activity.
 */
package app.main

import android.view.View
import com.dorvinia.app.fennovel.ui.main.MainActivity

class MainActivityButtonListener(
    val activity: MainActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.progressDialog.dismiss()
            }

            else -> {
                activity.progressDialog.dismiss()
                activity.finish()
            }
        }
    }
}
