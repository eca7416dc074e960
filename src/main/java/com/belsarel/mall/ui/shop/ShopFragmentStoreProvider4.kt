/*
 * Returns the ViewModelStore of whatever the producer gives back, calling the producer each time.
 * A result that is not a ViewModelStoreOwner makes the cast throw.
 */
package com.belsarel.mall.ui.shop

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ShopFragmentStoreProvider4(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
