/*
 * Deletes each favorite whose music data yields a URI that URLUtil rejects, through
 * deleteFavorite, and logs its path; entries without music data are skipped.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.webkit.URLUtil
import logging.Logger3
import app.fennovel.music.FavoriteMusic

fun removeInvalidFavorites(favoriteMusiclist: List<FavoriteMusic>, model: MusicListViewModel) {
    favoriteMusiclist.forEach { musicItem ->
        val data = musicItem.musicData

        if(data != null && !URLUtil.isValidUrl(data.getUri(model.application).toString())) {
            model.deleteFavorite(data)
            Logger3.create("invalidUrl").write("delete favorite (${data.path})")
        }
    }
}
