/*
 * Caches lists of classes keyed by a triple of classes, with every map access guarded by a lock on
 * the map. get reuses one mutable key object to avoid allocating on each lookup, while put stores
 * a fresh key.
 */
package o;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {
    private final AtomicReference<MultiClassKey> reusableKey;
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache;

    public ClassTripleCache() {
        this.reusableKey = new AtomicReference<MultiClassKey>();
        this.cache = new ArrayMap<MultiClassKey, List<Class<?>>>();
    }

    public List<Class<?>> get(final Class<?> clazz, final Class<?> clazz2, final Class<?> clazz3) {
        MultiClassKey andSet;
        MultiClassKey key;
        // Taking the shared key out of the slot gives this thread sole use of it; a concurrent
        // caller finds the slot empty and allocates its own.
        if ((andSet = this.reusableKey.getAndSet(null)) == null) {
            key = new MultiClassKey(clazz, clazz2, clazz3);
        } else {
            andSet.set(clazz, clazz2, clazz3);
            key = andSet;
        }
        final List<Class<?>> list;
        synchronized (this.cache) {
            list = this.cache.get(key);
        }
        // Hands the key back for the next lookup; get returns null for a triple that was never
        // put.
        this.reusableKey.set(key);
        return list;
    }

    public void put(final Class<?> p0, final Class<?> p1, final Class<?> p2, final List<Class<?>> list) {
        synchronized (this.cache) {
            // A new key is needed here because the reusable key is changed by later lookups and
            // would alter this map entry.
            this.cache.put(new MultiClassKey(p0, p1, p2), list);
        }
    }
}
