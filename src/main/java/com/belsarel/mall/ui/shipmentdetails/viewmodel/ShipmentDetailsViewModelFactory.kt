/*
 * Builds ShipmentDetailsViewModel from the repository and disposable container it was given, so a
 * ViewModelProvider can create that view model with them.
 */
package com.belsarel.mall.ui.shipmentdetails.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.ShipmentContract

import io.reactivex.disposables.CompositeDisposable

class ShipmentDetailsViewModelFactory(private val shipmentDetailsRepository: ShipmentContract.ShipmentDetailsRepository,
                                      private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShipmentDetailsViewModel(shipmentDetailsRepository, compositeDisposable) as T
    }
}
