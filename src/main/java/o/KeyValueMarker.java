/*
 * Declares an empty generic marker type for a key type and a value type.
 */
package o;

public interface KeyValueMarker<K, V> {}
