package app.shortcut

import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * Fields are fixed at construction; uri and items may be null.
 */
class ShortcutInfo(
    val uri: Uri?,
    val items: ArrayList<*>?,
    val title: String,
    val description: String,
    val iconUri: Uri,
    val icon: Drawable?,
    val templateId: String,
    val version: Int
)
