/*
 * Handles touches on a settings row. Pressing tints the row. Releasing either sends a support
 * email or opens the row's link, then resets the tint and logs an analytics event. A cancel only
 * resets the tint. itemType is the row position from SettingAdapter, and links is built in the
 * order privacy, terms, license, support, so positions 0 to 3 map to those entries.
 */
package app.setting

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.View

import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor

import java.util.Locale

import logging.Logger3 as Logger

class SettingItemTouchListener(val itemType: Int, val adapter: SettingAdapter, val holder: SettingViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val viewModel = adapter.viewModel
        val activity = adapter.activity
        val itemView = holder.itemView

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // pressed highlight color
                itemView.setBackgroundColor(activity.resources.getColor(2131099707, null))

                // Returning true on ACTION_DOWN claims the gesture, so the later UP or CANCEL
                // events are delivered to this listener.
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Position 3, the support entry, sends a pre-filled email instead of opening its
                // URL from the map.
                if (itemType == 3) {
                    val intent = Intent(Intent.ACTION_SEND)
                    val email = arrayOf("support@contact.example")
                    intent.type = "plain/text"
                    intent.putExtra(Intent.EXTRA_EMAIL, email)
                    intent.putExtra(Intent.EXTRA_SUBJECT, "[BSGP][5.1.12296]")

                    var fi = Build.VERSION.RELEASE
                    var na = Build.MODEL
                    var va = Build.MANUFACTURER
                    var bo = Build.BOARD

                    val chipset = TorvaLor.getSysProperty("ro.board.platform")
                    val installer: String? = try {
                        activity.packageManager.getInstallerPackageName("com.dorvinia.app.fennovel")
                    } catch (e: Exception) {
                        null
                    }

                    val bn: String?
                    if (installer != null && installer != "") {
                        bn = installer.toString()
                    } else {
                        bn = "(unknown)"
                    }

                    // The body starts with five blank lines, then lists the OS release, model and
                    // manufacturer, board and ro.board.platform, installer and default locale. An
                    // installer that is null, empty or failed to load shows as (unknown).
                    val model = "\n\n\n\n\nVersion: Android " + fi + " (BSGP 5.1.12296)" +
                            "\nModel: " + na + " (" + va + ")" +
                            "\nChipset: " + bo + " (" + chipset + ")" +
                            "\nInstaller: " + bn +
                            "\nLocale: " + Locale.getDefault()
                    intent.putExtra(Intent.EXTRA_TEXT, model)
                    try {
                        activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_bottom, R.anim.scale_out).toBundle())
                    } catch (e: ActivityNotFoundException) {
                        Logger.error("No application(Email) " + e)
                    }
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The label text is the key into links, so it must equal the map's key
                        // string for a URL to be found.
                        intent.data = Uri.parse(viewModel.links[holder.binding.label.text] as String?)
                        activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_bottom, R.anim.scale_out).toBundle())
                    } catch (e: ActivityNotFoundException) {
                        Logger.error("No application(Browser) " + e)
                    }

                }
                // The normal tint comes back even when no app could handle the intent, because
                // that exception is caught above.
                itemView.setBackgroundColor(activity.resources.getColor(R.color.touch_normal, null))

                // analytics event for the tapped row
                when (itemType) {
                    // Positions outside 0 to 3 match no branch and log nothing.
                    0 -> FennoVelEvent.SETTING_TAB_PRIVACY_POLICY.logEvent()
                    1 -> FennoVelEvent.SETTING_TAB_TERMS_OF_SERVICE.logEvent()
                    2 -> FennoVelEvent.SETTING_TAB_OPEN_SOURCE_LICENSES.logEvent()
                    3 -> FennoVelEvent.SETTING_TAB_CONTACT_US.logEvent()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancel comes when the gesture is taken away, for example by a scrolling
                // parent, so no link opens and nothing is logged.
                itemView.setBackgroundColor(activity.resources.getColor(R.color.touch_normal, null))

                return true
            }
        }
        // Other actions, such as ACTION_MOVE, are consumed without any change.
        return true
    }
}
