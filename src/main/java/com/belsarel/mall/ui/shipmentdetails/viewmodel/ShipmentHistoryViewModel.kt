/*
 * Exposes shipment history: getShipmentHistory starts a load on OrderItemRepository, and
 * shipmentHistoryOutcome republishes the repository's history stream as LiveData.
 */
package com.belsarel.mall.ui.shipmentdetails.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.repository.OrderItemRepository
import com.belsarel.mall.repository.network.model.res.GetShipmentHistoryRes
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; the view model
 * can then be built without a factory and creates its own repository and disposable container.
 */
class ShipmentHistoryViewModel(private val repo: OrderItemRepository = OrderItemRepository(),
                               private val compositeDisposable: CompositeDisposable = CompositeDisposable()) : ViewModel() {

    fun getShipmentHistory(shipmentId: String) = repo.getShipmentHistory(shipmentId)

    /**
     * Converted only once, on first access; later reads share the same LiveData.
     */
    val shipmentHistoryOutcome: LiveData<Outcome<GetShipmentHistoryRes>> by lazy {
        repo.shipmentHistoryOutcome
            .toLiveData(compositeDisposable)
    }
}
