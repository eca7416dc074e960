/*
 * Maps long keys to weakly held values, so a cached value can be garbage collected while still
 * listed and then reads back as null. The locked methods take one ReentrantLock. The Unlocked
 * variants skip it and rely on the caller bracketing them with lock() and unlock(). The Object
 * overloads from KeyedCache cast the key to Long, so any other key type throws ClassCastException.
 */
package o;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache<T> implements KeyedCache {
    /**
     * Entries whose value was collected stay in the map until removed or cleared; nothing here
     * prunes them.
     */
    private final LongHashMap<Reference<T>> map = new LongHashMap<>();

    @Override // o.KeyedCache
    public Object getUnlocked(Object obj) {
        return getUnlocked((Long) obj);
    }

    @Override // o.KeyedCache
    public void putUnlocked(Object obj, Object obj2) {
        putUnlocked((Long) obj, (T) obj2);
    }

    @Override // o.KeyedCache
    public boolean removeIfEqual(Object obj, Object obj2) {
        return removeIfEqual((Long) obj, (T) obj2);
    }

    @Override // o.KeyedCache
    public Object get(Object obj) {
        return get((Long) obj);
    }

    @Override // o.KeyedCache
    public void put(Object obj, Object obj2) {
        put((Long) obj, (T) obj2);
    }

    @Override // o.KeyedCache
    public void remove(Object obj) {
        remove((Long) obj);
    }

    private final ReentrantLock lock = new ReentrantLock();

    public T get(Long l) {
        return get(l.longValue());
    }

    public T getUnlocked(Long l) {
        return getUnlocked(l.longValue());
    }

    public T get(long j) {
        Reference<T> reference;
        this.lock.lock();
        try {
            reference = this.map.get(j);
        } finally {
            this.lock.unlock();
        }
        // A missing key and a collected value both give null, so callers cannot tell them apart.
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public T getUnlocked(long j) {
        Reference<T> reference = this.map.get(j);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public void put(Long l, T t) {
        put(l.longValue(), t);
    }

    public void putUnlocked(Long l, T t) {
        putUnlocked(l.longValue(), t);
    }

    public void put(long j, T t) {
        this.lock.lock();
        try {
            // Each put wraps the value in a new WeakReference and replaces any older entry;
            // putting null stores a reference that always reads null.
            this.map.put(j, new WeakReference<>(t));
        } finally {
            this.lock.unlock();
        }
    }

    public void putUnlocked(long j, T t) {
        this.map.put(j, new WeakReference<>(t));
    }

    public boolean removeIfEqual(Long l, T t) {
        this.lock.lock();
        try {
            // Compares by identity, and a null value never matches, so an entry whose value was
            // collected is not removed this way. The nested get and remove take the same lock
            // again, which the reentrant lock allows.
            if (get(l) != t || t == null) {
                return false;
            }
            remove(l);
            return true;
        } finally {
            this.lock.unlock();
        }
    }

    public void remove(Long l) {
        this.lock.lock();
        try {
            this.map.remove(l.longValue());
        } finally {
            this.lock.unlock();
        }
    }

    @Override // o.KeyedCache
    public void removeAll(Iterable iterable) {
        this.lock.lock();
        try {
            // The whole batch is removed under one lock hold, so locked readers never see it half
            // removed.
            for (Long l : (Iterable<Long>) iterable) {
                this.map.remove(l.longValue());
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override // o.KeyedCache
    public void clear() {
        this.lock.lock();
        try {
            this.map.clear();
        } finally {
            this.lock.unlock();
        }
    }

    @Override // o.KeyedCache
    public void lock() {
        this.lock.lock();
    }

    @Override // o.KeyedCache
    public void unlock() {
        this.lock.unlock();
    }

    @Override // o.KeyedCache
    public void ensureCapacity(int i) {
        // Runs without taking the lock.
        this.map.ensureCapacity(i);
    }
}
