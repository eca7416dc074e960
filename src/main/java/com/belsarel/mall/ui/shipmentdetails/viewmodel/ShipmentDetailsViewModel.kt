/*
 * Exposes shipment details to the UI: getShipmentDetails asks the repository to load one shipment,
 * while the results are read separately from the repository's shipmentDetailsOutcome stream,
 * adapted to LiveData.
 */
package com.belsarel.mall.ui.shipmentdetails.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.repository.ShipmentContract
import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsModel
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

class ShipmentDetailsViewModel(private val shipmentDetailsRepository: ShipmentContract.ShipmentDetailsRepository,
                               private val compositeDisposable: CompositeDisposable) : ViewModel() {

    fun getShipmentDetails(shipmentId: String) = shipmentDetailsRepository.getShipmentDetails(shipmentId)

    /**
     * Lazy, so the stream is converted only once, on first read, with compositeDisposable handed
     * to toLiveData; every later read returns that same LiveData.
     */
    val shipmentDetailsOutcome: LiveData<Outcome<ShipmentDetailsModel>> by lazy {
        shipmentDetailsRepository.shipmentDetailsOutcome
                .toLiveData(compositeDisposable)
    }
}
