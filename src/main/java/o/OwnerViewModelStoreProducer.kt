package o

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the view model store of the owner returned by [owner]. */
class OwnerViewModelStoreProducer(
    private val owner: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    /**
     * The owner is looked up on every call, not captured once, so whichever owner the lambda
     * returns at that time is used.
     */
    override fun invoke() = owner().viewModelStore
}
