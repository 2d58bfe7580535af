/*
 * Holds one shortcut's immutable fields: links, items, title, description, icon, template id and
 * version.
 */
package app.shortcut

import android.graphics.drawable.Drawable
import android.net.Uri

class ShortcutInfo(
    @JvmField val uri: Uri?,
    @JvmField val items: ArrayList<*>?,
    val title: String,
    val description: String,
    val iconUri: Uri,
    @JvmField val icon: Drawable?,
    @JvmField val templateId: String,
    @JvmField val version: Int
)
