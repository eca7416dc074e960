/*
 * Keeps one entry per thread, keyed by thread id and held through weak references, with entries
 * made by the subclass's create. get returns the current thread's live entry after copying
 * initialValues into its values array, or creates and registers a new entry. reuse skips the
 * lookup when the given entry belongs to the current thread. cleanup drops ids whose entry has
 * been collected.
 */
package o;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

abstract class ThreadLocalPool<T, Q extends ThreadBoundEntry<T>> {
    final Map<Long, WeakReference<Q>> pool;
    final EntityStore<T, ?> factory;
    final String fieldName;
    final String[] initialValues;

    protected abstract Q create();

    ThreadLocalPool(EntityStore<T, ?> buildProvider, String fieldName, String[] initialValues) {
        this.factory = buildProvider;
        this.fieldName = fieldName;
        this.initialValues = initialValues;
        this.pool = new HashMap();
    }

    // Returns the entry of the current thread, creating one if none is alive
    Q get() {
        long threadId = Thread.currentThread().getId();
        synchronized (this.pool) {
            WeakReference<Q> ref = this.pool.get(Long.valueOf(threadId));
            Q trackingHandler = ref != null ? ref.get() : null;
            if (trackingHandler == null) {
                // Collected entries are purged only on this miss path, just before the new entry
                // is added.
                cleanup();
                Q fields = create();
                this.pool.put(Long.valueOf(threadId), new WeakReference(fields));
                return fields;
            }
            // Only an entry that is already live is reset to initialValues; a fresh entry from
            // create is returned without this copy.
            System.arraycopy(this.initialValues, 0, trackingHandler.values, 0, this.initialValues.length);
            return trackingHandler;
        }
    }

    Q reuse(Q entry) {
        // An entry made on another thread is not reset; the current thread gets its own entry from
        // get instead.
        if (Thread.currentThread() == entry.ownerThread) {
            System.arraycopy(this.initialValues, 0, entry.values, 0, this.initialValues.length);
            return entry;
        }
        Q hit = get();
        return hit;
    }

    // Drops entries whose owners have been garbage collected
    void cleanup() {
        synchronized (this.pool) {
            Iterator<Map.Entry<Long, WeakReference<Q>>> it = this.pool.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue().get() == null) {
                    it.remove();
                }
            }
        }
    }
}
