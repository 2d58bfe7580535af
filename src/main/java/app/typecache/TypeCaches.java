/*
 * Holds two Guava loading caches built once during class initialization, primaryCache loading
 * through PrimaryCacheLoader and secondaryCache through RawTypesLoader.
 */
package app.typecache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

public final class TypeCaches {

  public static final LoadingCache secondaryCache;
  public static final LoadingCache primaryCache;

  static {
    CacheBuilder primaryBuilder = CacheBuilder.newBuilder();
    primaryBuilder.d();
    primaryCache = primaryBuilder.build(new PrimaryCacheLoader());
    CacheBuilder secondaryBuilder = CacheBuilder.newBuilder();
    secondaryBuilder.d();
    secondaryCache = secondaryBuilder.build(new RawTypesLoader());
  }
}
