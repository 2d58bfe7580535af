/*
 * Clears the selected state of a group of MyMusicOptionActivity views whenever the observed value
 * changes, without reading the value. kind2 0 picks the artist and duration views, and any other
 * value picks the playback buttons.
 */
package com.dorvinia.app.fennovel.ui.music

import androidx.lifecycle.Observer

class MyMusicOptionObserver(val activity: MyMusicOptionActivity, val kind2: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind2) {
            0 -> activity.binding.apply {

                artistView.isSelected = false
                durationView.isSelected = false
            }

            else -> activity.binding.apply {

                backButton.isSelected = false
                playButton.isSelected = false
                nextButton.isSelected = false
            }
        }
    }


}
