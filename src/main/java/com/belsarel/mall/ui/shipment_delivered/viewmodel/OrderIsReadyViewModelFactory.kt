/*
 * Lets ViewModelProvider build OrderIsReadyViewModel with a given repository and
 * CompositeDisposable, which a no-argument constructor could not supply.
 */
package com.belsarel.mall.ui.shipment_delivered.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.ShipmentContract

import io.reactivex.disposables.CompositeDisposable

class OrderIsReadyViewModelFactory(
    private val updateShipmentRepository: ShipmentContract.UpdateShipmentRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every requested type gets this view model through an unchecked
        // cast.
        return OrderIsReadyViewModel(updateShipmentRepository, compositeDisposable) as T
    }
}
