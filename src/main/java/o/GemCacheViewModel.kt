/*
 * Lazily builds a GemCache and a GemCacheController over it, so callers can check cache validity
 * and refresh the cache.
 */
package o

import androidx.lifecycle.ViewModel

class GemCacheViewModel : ViewModel() {

    private val cache : GemCache by lazy {
        GemCache()
    }

    private val controller : GemCacheController by lazy {
        GemCacheController(cache)
    }

    val isCacheValid: Boolean
        get() = controller.isValid()

    fun refreshCache() {
        controller.refresh()
    }
}
