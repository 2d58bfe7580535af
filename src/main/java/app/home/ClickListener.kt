/*
 * Turns a view click into a HomeViewModel update chosen by which: 0 clears exportEvent, 1 sets
 * musicLive, and any other value sets musicPlayingLive.
 */
package app.home

import android.view.View
import android.view.View.OnClickListener

class  ClickListener(private val owner: HomeViewModel, private val which:Int):OnClickListener {
	override fun onClick(view: View?) {
		when (which) {
			0 -> {
				owner.exportEvent.value = null
			}
			1 -> {
				owner.musicLive.value = true
			}
			else -> {
				owner.musicPlayingLive.value = true
			}
		}

	}

}
