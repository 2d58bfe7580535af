/*
 * Creates lazyState only on first access, and on construction deactivates the shared EditorWrapper
 * if it already has a current project.
 */
package app.splash

import android.app.Application
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.editor.EditorWrapper
import androidx.lifecycle.C_2

class StartupViewModel(app: Application) : BaseViewModel(app) {
    @JvmField val lazyState = lazy { C_2<String>() }

    init {
        EditorWrapper.getInstance(app).apply {
            if (this.getCurrentProject() != null) { setActive(false) }
        }
    }
}
