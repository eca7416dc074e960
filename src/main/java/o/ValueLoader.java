package o;

public interface ValueLoader<K, V> {
    /**
     * Returns the value for the key; a supplier of values is passed along.
     */
    V load(K k, ValueSupplier<? extends V> spread);
}
