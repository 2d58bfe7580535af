package app.common

/** What MediaAlbumLoader works for: the context it queries with and the callback that takes the album list. */
class GalleryHost(val context: Any?, val albumCallback: Any?)
