/*
 * Identifies a method by name and parameter types alone, so two methods from different classes
 * with the same signature make equal keys.
 */
package app.typecache;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class MethodKey {
  public final List<Class<?>> parameterTypes;
  public final String name;

  public MethodKey(Method method) {
    this.name = method.getName();
    this.parameterTypes = Arrays.asList(method.getParameterTypes());
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof MethodKey) {
      MethodKey other = (MethodKey) o;
      return name.equals(other.name)
          && parameterTypes.equals(other.parameterTypes);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, so keys that are equal land in the same
    // hash bucket.
    return Arrays.hashCode(new Object[] { name, parameterTypes });
  }
}
