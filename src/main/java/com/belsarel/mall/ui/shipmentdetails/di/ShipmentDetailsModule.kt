/*
 * Builds the shipment details dependency chain. OrdersService comes from OrderServiceRepository's
 * retrofit and is wrapped by OrderRemoteData as the Remote. ShipmentDetailsRepository combines
 * that Remote with a Scheduler and a CompositeDisposable, and the view model factory receives the
 * repository. Every provider is marked ShipmentDetailsScope.
 */
package com.belsarel.mall.ui.shipmentdetails.di

import com.belsarel.mall.repository.ShipmentContract
import com.belsarel.mall.repository.ShipmentDetailsRepository
import com.belsarel.mall.repository.network.OrderRemoteData
import com.belsarel.mall.repository.network.OrdersService
import com.belsarel.mall.ui.shipmentdetails.viewmodel.ShipmentDetailsViewModelFactory
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable

class ShipmentDetailsModule {

    @ShipmentDetailsScope
    fun shipmentDetailsViewModelFactory(shipmentDetailsRepository: ShipmentContract.ShipmentDetailsRepository, compositeDisposable: CompositeDisposable): ShipmentDetailsViewModelFactory {
        return ShipmentDetailsViewModelFactory(shipmentDetailsRepository, compositeDisposable)
    }

    @ShipmentDetailsScope
    fun shipmentDetailsRepo(remote: ShipmentContract.Remote, scheduler: Scheduler, compositeDisposable: CompositeDisposable): ShipmentContract.ShipmentDetailsRepository {
        return ShipmentDetailsRepository(remote, scheduler, compositeDisposable)
    }

    @ShipmentDetailsScope
    fun shipmentRemoteData(ordersService: OrdersService): ShipmentContract.Remote {
        return OrderRemoteData(ordersService)
    }

    @ShipmentDetailsScope
    fun orderService(): OrdersService {
        // Each call constructs a new OrderServiceRepository, which runs decrypt under the shared
        // lock, and then uses its retrofit to create the OrdersService implementation.
        return OrderServiceRepository().retrofit.create(OrdersService::class.java)
    }

    @ShipmentDetailsScope
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()
}
