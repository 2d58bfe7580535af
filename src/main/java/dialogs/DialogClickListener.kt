package dialogs

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorvinia.app.fennovel.ui.main.ShownDialog

/**
 * OK of an editor's error dialog (kind 1: MainActivity, kind 3: VideoMainActivity): closes the
 * message dialog on that screen.
 */
class DialogClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        ShownDialog((target as FragmentActivity).supportFragmentManager).dismiss()
    }
}
