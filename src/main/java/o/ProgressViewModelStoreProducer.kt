package o

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets a ViewModelStore lazily by invoking the producer and casting its result to
 * ViewModelStoreOwner, so a result that is not an owner makes the cast throw.
 */
internal class ProgressViewModelStoreProducer(private val producer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (producer() as ViewModelStoreOwner).viewModelStore
    }
}
