// Stand-ins for Custom Tabs helpers that androidx.browser keeps private (CustomTabsIntent's Api24/Api23/Api34 helpers;
// a session with no public constructor): the session a tab binds to, the default locales for Accept-Language and the
// activity options of the launch (identity shared from API 34).
package customtabs

import android.app.ActivityOptions
import android.content.ComponentName
import android.os.Build
import android.os.IBinder
import android.os.LocaleList

class TabSession(val componentName: ComponentName, val callback: IBinder?)

object LocaleLists {
    @JvmStatic
    fun defaultLocaleTags(): String = LocaleList.getAdjustedDefault().toLanguageTags()
}

object ActivityOptionsFactory {
    @JvmStatic
    fun create(): ActivityOptions = ActivityOptions.makeBasic()
}

object ShareIdentityHelper {
    @JvmStatic
    fun apply(options: ActivityOptions, enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= 34) options.setShareIdentityEnabled(enabled)
    }
}
