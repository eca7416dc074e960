/*
 * Builds ShipmentCanceledViewModel for ViewModelProvider, passing in the repository and
 * CompositeDisposable it was given.
 */
package com.belsarel.mall.ui.shipment_canceled

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.OrderContract

import io.reactivex.disposables.CompositeDisposable

class ShipmentCanceledViewModelFactory (private val canceledItemsRepo: OrderContract.CanceledItemsRepository,
                                        private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so the unchecked cast relies on callers requesting
        // ShipmentCanceledViewModel.
        return ShipmentCanceledViewModel(canceledItemsRepo, compositeDisposable) as T
    }
}
