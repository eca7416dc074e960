/*
 * Caches Glide LoadPath objects keyed by the data, resource and transcode class triple. Where a
 * triple has no path, a shared empty sentinel is stored, so a null from get means "not cached yet"
 * while the sentinel means "known to have none". Lookups reuse one MultiClassKey held in an
 * AtomicReference, and the map is guarded by synchronizing on it.
 */
package shared;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Sentinel stored for triples that have no real path; callers test for it with
     * isEmptyLoadPath.
     */
    private static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> key = new AtomicReference<>();

    public boolean isEmptyLoadPath(LoadPath<?, ?, ?> path) {
        return EMPTY_LOAD_PATH.equals(path);
    }

    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        LoadPath<?, ?, ?> result;
        MultiClassKey key2 = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (this.cache) {
            result = this.cache.get(key2);
        }
        // Hands the key back to the reuse slot only after the lookup; if another thread emptied
        // the slot meanwhile, getKey simply allocates a fresh key.
        this.key.set(key2);
        return (LoadPath) result;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath<?, ?, ?> path) {
        synchronized (this.cache) {
            ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> arrayMap = this.cache;
            // A new key is built here because getKey mutates the reused one, and a stored map key
            // must not change afterwards.
            MultiClassKey key2 = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            // A null path is recorded as the sentinel, so later get calls return non-null for this
            // triple.
            if (path == null) {
                path = EMPTY_LOAD_PATH;
            }
            arrayMap.put(key2, path);
        }
    }

    // reuses the last key instance to avoid allocating one per lookup
    private MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key2 = this.key.getAndSet(null);
        if (key2 == null) {
            key2 = new MultiClassKey();
        }
        key2.set(dataClass, resourceClass, transcodeClass);
        return key2;
    }
}
