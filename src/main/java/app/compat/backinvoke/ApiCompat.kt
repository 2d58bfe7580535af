/*
 * Wraps platform calls that exist only on newer API levels behind plain methods, so callers never
 * touch those APIs directly. The back-callback pair takes the dispatcher and callback as Any and
 * casts them inside, so callers need not name OnBackInvokedDispatcher or OnBackInvokedCallback.
 * The other methods read typed Bundle values or AccessibilityNodeInfo properties.
 */
package app.compat.backinvoke

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.result.ActivityResult

object ApiCompat {
    fun getOnBackInvokedDispatcher(activity: Activity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }

    /**
     * Throws ClassCastException if either argument is not the platform type, and registers at
     * PRIORITY_DEFAULT.
     */
    fun registerOnBackInvokedCallback2(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback
        )
    }

    fun unregisterOnBackInvokedCallback2(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
    }

    /**
     * The class passed is ActivityResult whatever the key, so the value is read as an
     * ActivityResult.
     */
    fun getParcelableCompat(bundle: Bundle, key: String): Any? {
        return bundle.getParcelable(key, androidx.activity.result.ActivityResult::class.java)
    }

    fun getParcelableArrayListCompat(bundle: Bundle, key: String, classOfT: Class<out Parcelable>): java.util.ArrayList<out Parcelable>? {
        return bundle.getParcelableArrayList(key, classOfT)
    }

    fun getUniqueId(info: AccessibilityNodeInfo): String? {
        return info.uniqueId
    }

    fun isTextSelectable(info: AccessibilityNodeInfo): Boolean {
        return info.isTextSelectable
    }
}
