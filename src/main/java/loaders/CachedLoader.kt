package loaders

import cache.BoundedCache
import loading.Loader

/** A loader that keeps what it resolves in the given cache. */
class CachedLoader(val cache: BoundedCache) : Loader
