package o

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns a [ViewModelStore] of the given [ViewModelStoreOwner] by calling
 * [ViewModelStoreOwner.viewModelStore].
 */
class ViewModelStoreProducer<T>(private val ownerProducer: () -> T) : () -> ViewModelStore where T : ViewModelStoreOwner {
    /**
     * The owner is resolved on each call rather than captured at construction.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore

}
