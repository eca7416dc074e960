package o

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

private val cache: ConcurrentMap<ClassLoaderKey, WeakReference<ClassLoaderModule>> = ConcurrentHashMap()

fun Class<*>.passFor(): ClassLoaderModule {
    val loader = safeClassLoader()
    val key = ClassLoaderKey(loader)

    // A cleared reference is removed only if it is still the mapped value, so a newer entry is not
    // dropped.
    cache[key]?.let { cached ->
        cached.get()?.let { return it }
        // The cached pass has been collected, drop its stale entry
        cache.remove(key, cached)
    }

    val result = ClassLoaderModule.create(loader)
    try {
        // Loops until this pass is stored or a live one from another thread is found; a collected
        // entry is removed and the insert retried.
        while (true) {
            val weak = cache.putIfAbsent(key, WeakReference(result))
            // Return results only if we have replaced NULL in weak map
            if (weak == null) {
                return result
            }

            // Return result from existing pass if it is not collected yet
            val weakExisting: ClassLoaderModule? = weak.get()
            if (weakExisting != null) {
                return weakExisting
            }

            // Delete the previously used key from map since it has been collected
            // and repeat the process again.
            cache.remove(key, weak)
        }
    } finally {
        // Clears the key's loader reference on every exit path, including returns from inside the
        // loop.
        key.setLoaderRef(null)
    }
}
