// Plain stand-ins for a merged media library's gallery entry and the record ViewUtils.toRecord makes of it (the tree
// shows only their id and path).
package app.common

class GalleryEntry(val id: Long, val absolutePath: String)

class GalleryViewModel(val id: Long, val path: String)
