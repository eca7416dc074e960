/*
 * Acts as a function object that returns the ViewModelStore of the owner that ownerProducer
 * yields, calling ownerProducer again on each invoke.
 */
package o

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    fun getViewModelStore(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

    override fun invoke(): ViewModelStore {
        return getViewModelStore()
    }
}
