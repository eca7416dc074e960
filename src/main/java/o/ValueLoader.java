/*
 * Loads a value for a key, given a Function0 that produces it.
 */
package o;

import kotlin.jvm.functions.Function0;

public interface ValueLoader<K, V> {
    V load(K k, Function0<? extends V> spread);
}
