/*
 * Loads the returnable items of a shipment. getItemsToReturn asks the repository by shipment ID,
 * and the answer comes back through the repository's stream, which orderItemReturnFetchOutcome
 * exposes as LiveData.
 */
package com.belsarel.mall.ui.shipment_delivered.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.repository.ShipmentRepository
import com.belsarel.mall.repository.network.model.res.OrderItemToReturnRequestBase
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

class ReturnProductListViewModel(
    private val repo: ShipmentRepository = ShipmentRepository(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    /**
     * Built lazily on first read, so the stream is converted only once per view model, with
     * compositeDisposable passed to the conversion.
     */
    val orderItemReturnFetchOutcome: LiveData<Outcome<OrderItemToReturnRequestBase>> by lazy {
        repo.orderItemByShipmentIdAndStatusFetchOutcome.toLiveData(compositeDisposable)
    }

    fun getItemsToReturn(shipmentId: String) {
        repo.getItemsToReturn(shipmentId)
    }
}
