/*
 * Caches values in an access-ordered LinkedHashMap while keeping a running total of their sizes,
 * as measured by sizeOf, within maxSize. put adds the new value's size, subtracts any replaced
 * one's, then evicts the least recently accessed entries until the total fits, reporting refused,
 * evicted and changed values to entryRemoved. All state is guarded by this object's monitor.
 */
package o;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded cache that evicts the least recently accessed entries first.
 */

public class BoundedCache<TKey,TValue> {

    private final Map<TKey, TValue> map;
    private final long initialMaxSize;
    private long size;
    private long maxSize;

    public BoundedCache(long maxSize) {
        // The true argument orders entries by access, so the iterator starts at the least recently
        // used key.
        this.map = new LinkedHashMap<TKey, TValue>(100, 0.75f, true);
        this.initialMaxSize = maxSize;
        this.maxSize = maxSize;
    }

    public long maxSize() {
        synchronized (this){
            return maxSize;
        }
    }

    public TValue get(TKey key) {
        synchronized (this) {
            return map.get(key);
        }
    }

    public TValue put(TKey key, TValue value) {
        synchronized (this) {
            long addingValueSize = sizeOf(value);
            // A value as large as the whole limit is refused, and any existing entry for the key
            // stays in place.
            if (addingValueSize >= maxSize){
                entryRemoved(key, value);
                return null;
            }
            if (value != null) {
                this.size += addingValueSize;
            }

            final TValue previous = this.map.put(key, value);
            if (previous != null) {
                this.size -= sizeOf(previous);

                if (!previous.equals(value)){
                    this.entryRemoved(key, previous);
                }
            }

            this.trimToSize();

            return previous;
        }
    }

    public TValue remove(TKey key) {
        TValue tv;
        synchronized (this) {
            tv = this.map.remove(key);
            if (tv != null) {
                this.size -= sizeOf(tv);
            }
        }
        return tv;
    }

    public void evictAll() {
        this.trimToSize(0);
    }

    protected void trimToSize(long requestedSize) {
        synchronized (this) {
            // With maxSize 3 and sizes of 1, after putting a, b and c and then reading a, putting
            // d raises the total to 4 and evicts b.
            while (this.size > requestedSize) {
                Iterator<Map.Entry<TKey, TValue>> iter = this.map.entrySet().iterator();
                Map.Entry<TKey, TValue> toRemove = iter.next();
                TValue value = toRemove.getValue();
                this.size -= sizeOf(value);
                TKey key = toRemove.getKey();
                iter.remove();
                this.entryRemoved(key, value);
            }
        }
    }

    private void trimToSize() {
        this.trimToSize(maxSize);
    }

    /**
     * Counts entries; an override must return the same size for a value each time, because the
     * total subtracts sizeOf again when that value leaves.
     */
    public int sizeOf(TValue value) {
        return 1;
    }

    protected void entryRemoved(TKey key, TValue value){}

    }
