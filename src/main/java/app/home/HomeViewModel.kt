package app.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.fennovel.template.BaseViewModel
import app.fennovel.template.PrefKeys
import app.delegate.ContentInfoHolder
import logging.Logger3
import app.prefs.Prefs
import app.shortcut.ShortcutHolder
import app.shortcut.ShortcutInfo
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper
import java.util.ArrayList

class HomeViewModel(private val application: Application) : BaseViewModel(application) {

	var isBusy: Boolean = false
	val projectHolder: ShortcutHolder = ShortcutHolder()

	/**
	 * Fills the holder before any later initializer or the player code reads items or liveData.
	 */
	init {
		projectHolder.items=ArrayList()
		projectHolder.liveData = MutableLiveData()
	}

	val pendingItems: ArrayList<Any?> =ArrayList<Any?>()
	val selectedItems: ArrayList<Any?>  = ArrayList<Any?>()
	/**
	 * Property initializers run in order. The editor must exist before the init block below
	 * assigns its listener.
	 */
	val editorManager =  EditorWrapper.getInstance(application)
	/**
	 * The state that Busy saves into and Ready restores from.
	 */
	var currentState: HomeState = HomeStateIdle
	val stateObserver = StateChangeHandler(this)
	 /**
	  * Writes to state go through stateObserver, so they run StateChangeHandler.onChanged.
	  */
	 var state by stateObserver
	val itemList = ArrayList<Any?>()
	val itemIds: ArrayList<Any?> = ArrayList<Any?>()
	val updateListener = ContentInfoHolder(this,7)

	init {
		Logger3.tag("CCC").debug("updateListener")
		editorManager.updateListener = updateListener
	}

	val projectLive = MutableLiveData<ShortcutInfo?>()
	val loadingEvent = SingleLiveEvent<Any?>()
	val firstRunFlag = MutableLiveData<Boolean>()
	val exportEvent = SingleLiveEvent<Any?>()
	val exportListener = ClickListener(this,0)
	val musicLive = MutableLiveData<Boolean>(false)
	val musicListener = ClickListener(this,1)
	val musicPlayingLive = MutableLiveData<Boolean>(false)
	val musicPlayingListener = ClickListener(this,2)

	fun loadFirstRunFlag() {
		val prefs = Prefs.getDefault(application)
		val firstRunKey = PrefKeys.FIRST_RUN
		// Returns true only on the first run. The stored flag is flipped to false, and apply
		// writes it in the background.
		val firstRun = prefs.getBoolean(firstRunKey, true)
		if (firstRun) {
			prefs.edit().putBoolean(firstRunKey, false)
				.apply()
		}
		firstRunFlag.value = firstRun
	}
	/**
	 * Throws if index is outside the items list.
	 */
	fun getItemName(index: Int): String = projectHolder.items[index].title

	companion object {
		const val TAG: String ="HomeViewModel"
	}

}
