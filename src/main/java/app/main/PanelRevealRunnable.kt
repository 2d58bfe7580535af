package app.main

import app.databinding.*
import android.view.View
import com.dorvinia.app.fennovel.ui.main.MainActivity
import app.databinding.MainBinding
import app.main.MainActivityRunnable as MainActivityDeferredAction
import kotlin.jvm.internal.Ref

/**
 * Runnable that positions the bottom panel and the toolbar of [MainActivity].
 *
 * With [mode] 0 the panel is placed so that only its handle shows, panel, preview and toolbar are
 * made visible and the toolbar slides up above the handle. With any other mode the toolbar slides
 * up above the whole panel.
 *
 * @param activity - the [MainActivity] whose layout is positioned.
 * @param dX       - extra height added above the panel when placing the toolbar.
 */
class PanelRevealRunnable(
    @JvmField val activity: MainActivity,
    @JvmField val dX: Ref.IntRef,
    @JvmField val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val binding = activity.binding as MainBinding
                // Starts at the lowest position, where only the handle is on screen.
                binding.includedBar.panel.y = (
                        activity.screenWindowRect.height() - binding.includedBar.handle.height +
                                activity.statusBarHeight
                        ).toFloat()
                binding.includedBar.panel.visibility = View.VISIBLE
                binding.previewLayout.visibility = View.VISIBLE
                // The toolbar starts just below the window bottom and slides up to sit dX above
                // the handle top. For example, 2000 + 60 - (100 + 300) = 1660.
                binding.toolbarLayout.y =
                    (activity.screenWindowRect.height() + activity.statusBarHeight).toFloat()
                binding.toolbarLayout.visibility = View.VISIBLE
                binding.toolbarLayout.animate()
                    .y(
                        (activity.screenWindowRect.height() -
                                (binding.includedBar.handle.height +
                                        dX.element) +
                                activity.statusBarHeight).toFloat()
                    )
                    .setDuration(50L)
                    .withEndAction(MainActivityDeferredAction(activity, 2))
                    .start()
            }

            else -> {
                // Any other mode slides the toolbar, over 190 ms, above the full panel instead of
                // the handle, and ends with action 1 rather than 2.
                val binding = activity.binding as MainBinding
                binding.toolbarLayout.visibility = View.VISIBLE
                binding.toolbarLayout.animate()
                    .y(
                        (activity.screenWindowRect.height() -
                                (binding.includedBar.panel.height +
                                        dX.element) +
                                activity.statusBarHeight).toFloat()
                    )
                    .setDuration(190L)
                    .withEndAction(MainActivityDeferredAction(activity, 1))
                    .start()
            }
        }
    }
}
