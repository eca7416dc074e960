package shared;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Sentinel cached in place of a null path, so "known to have no path" differs from "never
     * looked up", for which get returns null.
     */
    private static final DataLoadPath<?, ?, ?> EMPTY_LOAD_PATH = new DataLoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DataDecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultTranscoder(), null)), null);
    private final ArrayMap<ClassTripleKey, DataLoadPath<?, ?, ?>> cache = new ArrayMap<>();
    private final AtomicReference<ClassTripleKey> key = new AtomicReference<>();

    public boolean isEmptyLoadPath(DataLoadPath<?, ?, ?> path) {
        return EMPTY_LOAD_PATH.equals(path);
    }

    public <Data, TResource, Transcode> DataLoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        DataLoadPath<?, ?, ?> result;
        ClassTripleKey key2 = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (this.cache) {
            result = this.cache.get(key2);
        }
        // The lookup key goes back for reuse only after the map read is finished.
        this.key.set(key2);
        return (DataLoadPath) result;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, DataLoadPath<?, ?, ?> path) {
        synchronized (this.cache) {
            ArrayMap<ClassTripleKey, DataLoadPath<?, ?, ?>> arrayMap = this.cache;
            // A fresh key is needed here because the pooled lookup key is mutated on later calls.
            ClassTripleKey key2 = new ClassTripleKey(dataClass, resourceClass, transcodeClass);
            if (path == null) {
                path = EMPTY_LOAD_PATH;
            }
            arrayMap.put(key2, path);
        }
    }

    // reuses the last key instance to avoid allocating one per lookup
    private ClassTripleKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) hands the pooled key to one thread at a time; a concurrent caller gets
        // null and allocates its own.
        ClassTripleKey key2 = this.key.getAndSet(null);
        if (key2 == null) {
            key2 = new ClassTripleKey();
        }
        key2.set(dataClass, resourceClass, transcodeClass);
        return key2;
    }
}
