/*
 * Keeps the music screen in step with navigation. On each destination change it stores the tab
 * name, sets the header text and the category, and logs the tab. The selected_tab destination is
 * handled on its own: it is neither stored nor logged, and it shows the artist title instead.
 */
package com.dorvinia.app.fennovel.ui.music

import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import androidx.navigation.NavDestination as Destination
import androidx.navigation.NavController.OnDestinationChangedListener as DestinationChangeListener
import androidx.navigation.NavController as NavigationController
import java.util.HashMap

class MusicNavigationListener(val activity: MusicActivity) : DestinationChangeListener {

    override fun onDestinationChanged(controller: NavigationController, destination: Destination, arguments: android.os.Bundle?) {
        val musicActivity = activity
        val destination2 = destination.id
        // The resource entry name of the destination id becomes the stored tab; if the lookup
        // fails, the exception is printed and ignored.
        if (destination2 != R.id.selected_tab) {
            try {
                musicActivity.viewModel.accessSelectedTab(
                    musicActivity.resources.getResourceEntryName(destination2),
                    MusicViewModel.checkSelectTabMode.Set
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The header is reset first, so every destination except selected_tab shows this text.
        musicActivity.binding.countText.text = "My Music"

        // For example, going to favorite sets the category to Favorite, while a destination not
        // listed here keeps the previous category, and that category is then logged.
        if (destination2 == R.id.history) {
            musicActivity.selectedCategory = "History"
        } else if (destination2 == R.id.favorite) {
            musicActivity.selectedCategory = "Favorite"
        } else if (destination2 == R.id.songs) {
            musicActivity.selectedCategory = "Songs"
        } else if (destination2 == R.id.artist) {
            musicActivity.selectedCategory = "Artist"
        } else if (destination2 == R.id.selected_tab) {
            musicActivity.binding.countText.text = MusicActivity.artistTitle
        }


        if (destination.id != R.id.selected_tab) {
            val param = HashMap<String, String>()
            param["tab"] = musicActivity.selectedCategory
            FennoVelEvent.MYMUSIC_TAB_BOTTOM_NAVIGATION.logEvent(param)
        }
    }



}
