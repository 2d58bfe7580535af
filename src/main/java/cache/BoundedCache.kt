package cache

import android.util.LruCache

/** A cache that keeps at most maxSize entries, dropping the least recently used. */
class BoundedCache(maxSize: Int) : LruCache<Any, Any>(maxSize)
