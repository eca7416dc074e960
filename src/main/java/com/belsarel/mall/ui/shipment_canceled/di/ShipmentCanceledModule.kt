/*
 * Builds the canceled-items repository from a remote source, a scheduler and a
 * CompositeDisposable, then wraps that repository in the view-model factory. Both are marked
 * ShipmentCanceledScope, so the scope holds one instance of each.
 */
package com.belsarel.mall.ui.shipment_canceled.di

import com.belsarel.mall.repository.CanceledItemsRepository
import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.ui.shipment_canceled.ShipmentCanceledViewModelFactory
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable

class ShipmentCanceledModule {

    @ShipmentCanceledScope
    fun provideShipmentCanceledViewModelFactory(
        canceledItemsRepo: OrderContract.CanceledItemsRepository,
        compositeDisposable: CompositeDisposable
    ): ShipmentCanceledViewModelFactory {
        return ShipmentCanceledViewModelFactory(
            canceledItemsRepo,
            compositeDisposable
        )
    }

    /**
     * Returns the concrete CanceledItemsRepository typed as the OrderContract interface, which is
     * the type the factory method asks for.
     */
    @ShipmentCanceledScope
    fun provideCanceledItemsRepository(
        remote: OrderContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): OrderContract.CanceledItemsRepository {
        return CanceledItemsRepository(
            remote,
            scheduler,
            compositeDisposable
        )
    }
}
