package com.dorvinia.app.fennovel.ui.music.processing

import androidx.lifecycle.Observer

/**
 * kind 0: the analysis failed, the screen ends with the error message; any other kind: it was
 * cancelled (Back), the screen closes.
 */
class ProcessingObserver(val activity: MyMusicProcessingActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            activity.finishWithError("Failed to analyze the beat.")
        } else {
            activity.finish()
        }
    }
}
