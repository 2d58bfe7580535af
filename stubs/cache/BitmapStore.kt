// Hands on to the served Glide: cache.BitmapStore is Glide's BitmapPool under its obfuscated name.
package cache

typealias BitmapStore = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
