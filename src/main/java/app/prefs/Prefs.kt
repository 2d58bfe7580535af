/*
 * Hands back the default SharedPreferences of the context's package, the same store on every call.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default shared preferences. */
object Prefs {
    @JvmStatic
    fun getDefault(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
