/*
 * String-keyed map of arbitrary values; lookups by type use the class's simple name as key. copy
 * gives an independent map, and merge builds on such a copy.
 */
package o;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ObjectMap implements Serializable {


  /**
   * Classes with the same simple name in different packages share one key.
   */
  static String keyFor(final Class<?> type) {
    return type.getSimpleName();
  }

  /**
   * Starts from a copy of the defaults and adds an explicit value only where the default is
   * missing or null, so defaults win: defaults {a=1} with explicit {a=2, b=3} give {a=1, b=3}.
   * With null defaults the explicit map itself is returned.
   */
  static ObjectMap merge(final ObjectMap explicitValues,
      final ObjectMap defaultValues) {
    if (defaultValues == null) {
      return explicitValues;
    }
    final ObjectMap resultingValues = defaultValues.copy();
    for (final String key : explicitValues.keys()) {
      if (resultingValues.get(key) == null) {
        resultingValues.put(key, explicitValues.get(key));
      }
    }
    return resultingValues;
  }

  private final Map<String, Object> map;

  ObjectMap(final Map<String, Object> existing) {
    map = new HashMap<>(existing);
  }

  public ObjectMap() {
    map = new HashMap<>();
  }

  public Object get(final String key) {
    return map.get(key);
  }

  public <T> T getByType(final Class<T> type) {
    final String key = keyFor(type);
    final Object value = map.get(key);
    // A missing key or a value of another type both give null instead of a ClassCastException.
    return type.isInstance(value) ? (T) value : null;
  }

  ObjectMap copy() {
    return new ObjectMap(new HashMap<String, Object>(map));
  }

  public void put(final String key, final Object value) {
    map.put(key, value);
  }

  private Collection<String> keys() {
    return map.keySet();
  }

  @Override
  public String toString() {
    return map.toString();
  }

  @Override
  public boolean equals(final Object that) {
    if (this == that) {
      return true;
    } else if (that == null || getClass() != that.getClass()) {
      return false;
    }

    final ObjectMap thatMetadata = (ObjectMap) that;
    return map.equals(thatMetadata.map);
  }

  @Override
  public int hashCode() {
    return map.hashCode();
  }

}
