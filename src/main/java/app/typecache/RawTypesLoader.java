/*
 * Cache loader that returns, for a class, an immutable set of the raw types of the class and all
 * its supertypes and interfaces.
 */
package app.typecache;

import com.google.common.cache.CacheLoader;
import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.TypeToken;

public final class RawTypesLoader extends CacheLoader<Class<?>, ImmutableSet<Class<?>>> {
  @SuppressWarnings({"unchecked"})
  @Override
  public final ImmutableSet<Class<?>> load(Class<?> type) {
    return ImmutableSet.copyOf(TypeToken.of(type).getTypes().rawTypes());
  }
}
