/*
 * Immutable map from int keys to values over a Node tree; put returns a new map, or this one when
 * the tree is unchanged.
 */
package o;

final class PersistentMap<V> {
    private final Node<V> root;
    private static final PersistentMap<Object> EMPTY = new PersistentMap<>(Node.EMPTY);

    public static <V> PersistentMap<V> empty() {
        // One empty instance serves every value type through an unchecked cast.
        return (PersistentMap<V>) EMPTY;
    }

    private PersistentMap(Node<V> root) {
        this.root = root;
    }

    private PersistentMap<V> withRoot(Node<V> newRoot) {
        return newRoot == this.root ? this : new PersistentMap<>(newRoot);
    }

    public V get(int key) {
        return this.root.get(key);
    }

    public PersistentMap<V> put(int key, V value) {
        return withRoot(this.root.put(key, value));
    }
}
