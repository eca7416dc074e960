package o

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the view model store of the owner returned by [owner]. */
class OwnerViewModelStoreProvider(
    private val owner: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    /**
     * The owner is looked up on every call, so the store comes from whichever owner the lambda
     * returns at that time.
     */
    override fun invoke() = owner().viewModelStore
}
