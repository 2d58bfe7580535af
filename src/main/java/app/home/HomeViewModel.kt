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
	@JvmField val projectHolder: ShortcutHolder = ShortcutHolder()

	/**
	 * Fills the holder before any later initializer or the player code reads items or liveData.
	 */
	init {
		projectHolder.items=ArrayList()
		projectHolder.liveData = MutableLiveData()
	}

	@JvmField val pendingItems: ArrayList<Any?> =ArrayList<Any?>()
	@JvmField val selectedItems: ArrayList<Any?>  = ArrayList<Any?>()
	/**
	 * Property initializers run in order. The editor must exist before the init block below
	 * assigns its listener.
	 */
	@JvmField val editorManager =  EditorWrapper.getInstance(application)
	/**
	 * The state that Busy saves into and Ready restores from.
	 */
	var currentState: HomeState = HomeStateIdle
	val stateObserver = StateChangeHandler<Any?>(this)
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

	@JvmField val projectLive = androidx.lifecycle.C_2<ShortcutInfo?>()
	val loadingEvent = SingleLiveEvent<Any?>()
	val firstRunFlag = MutableLiveData<Boolean>()
	val exportEvent = SingleLiveEvent<Any?>()
	@JvmField val exportListener = ClickListener(this,0)
	val musicLive = MutableLiveData<Boolean>(false)
	@JvmField val musicListener = ClickListener(this,1)
	val musicPlayingLive = MutableLiveData<Boolean>(false)
	@JvmField val musicPlayingListener = ClickListener(this,2)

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


	/** The template id chosen on Home, handed to the galleries. */
	val selectedTemplateId = MutableLiveData<String?>()
	var isDirty: Boolean = false

	fun getTemplateId(index: Int): String = projectHolder.items[index].templateId

	/**
	 * One page per template of TemplateConfig.templateIdList, with its per-page state event, duration
	 * and position. Highlighted templates play the promo clip (res/raw/home_promo); the others get the
	 * live engine preview of the sample images (assets/home, copied to files/home for the engine).
	 * The title is the template's name from the editor's template data, else its constant's name; the icon is
	 * the template's icon from that data.
	 */
	init {
		val packageName = application.packageName
		val promo = android.net.Uri.parse("android.resource://$packageName/raw/home_promo")
		val highlighted = app.fennovel.template.TemplateConfig.highlightedTemplates.map { (it as com.dorvinia.app.fennovel.ui.base.FennoVelDefine.Template).id }
		val sampleDir = java.io.File(application.filesDir, "home")
		val iconDir = java.io.File(application.filesDir, "home-icons").apply { mkdirs() }
		val samples = application.assets.list("home").orEmpty().sorted().map { name ->
			java.io.File(sampleDir, name).apply { if (!exists()) util.AudioUtil.copyToFile(application.assets.open("home/$name"), path, true, true) }.path
		}
		// Home as the first screen comes before the tracker loads the templates: load them here then.
		val templates = editorManager.templates ?: com.lanlaza.nexeditorsdk.nexBeatTemplateManager.getBeatTemplateManager(application).apply { loadTemplate() }.beatTemplates
		app.fennovel.template.TemplateConfig.templateIdList.forEachIndexed { index, id ->
			val templateId = id as String
			val template = templates.firstOrNull { it.getBGMId() == templateId }
			// The page's icon is the template's own (as the editor's list shows it), written to files/home-icons for Glide.
			val iconUri = template?.let { t ->
				android.net.Uri.fromFile(java.io.File(iconDir, "$templateId.png").apply { if (!exists()) outputStream().use { t.icon().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } })
			} ?: android.net.Uri.EMPTY
			val name = template?.name(java.util.Locale.ENGLISH.toString())
				?: com.dorvinia.app.fennovel.ui.base.FennoVelDefine.Template.values().first { it.id == templateId }.name
			projectHolder.items.add(ShortcutInfo(if (templateId in highlighted) promo else null, ArrayList<String>(samples), name, "", iconUri, null, templateId, index))
			val event = SingleLiveEvent<HomeState?>()
			itemList.add(event)
			itemIds.add(event)
			pendingItems.add(androidx.databinding.ObservableField(0))
			selectedItems.add(androidx.databinding.ObservableField(0))
		}
		projectHolder.liveData.value = projectHolder.items
	}
}
