package app.shortcut

import androidx.lifecycle.MutableLiveData

/** The Home pages' templates, one ShortcutInfo per page (filled by HomeViewModel from TemplateConfig). */
class ShortcutHolder {
    /** The same list is also kept under the names the pager code uses (shortcuts, list). */
    var items: ArrayList<ShortcutInfo> = ArrayList()
        set(value) {
            field = value
            shortcuts = value
            list = value
        }

    @JvmField
    var shortcuts: ArrayList<ShortcutInfo> = items

    @JvmField
    var list: List<ShortcutInfo> = items

    lateinit var liveData: MutableLiveData<List<ShortcutInfo>>
}
