package o;

/**
 * Cache of entities by key; the Unlocked variants expect the caller to hold lock() already.
 */
public interface KeyedCache<K, T> {

    T get(K key);

    void put(K key, T entity);

    T getUnlocked(K key);

    void putUnlocked(K key, T entity);

    boolean removeIfEqual(K key, T entity);

    void remove(K key);

    void removeAll(Iterable<K> keys);

    void clear();

    void lock();

    void unlock();

    void ensureCapacity(int capacity);
}
