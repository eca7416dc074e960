/*
 * Builds OrderListViewModel for ViewModelProvider, supplying the four repositories and the
 * CompositeDisposable that were handed to the factory. Every ViewModel it creates shares those
 * same instances.
 */
package com.belsarel.mall.ui.order.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.OrderContract

import io.reactivex.disposables.CompositeDisposable

class OrderListViewModelFactory(
    private val ordersRepository: OrderContract.OrdersRepository,
    private val cancelOrdersRepository: OrderContract.CancelledOrdersRepository,
    private val addressRepository: AddressContract.AddressRepository,
    private val annoucementRepository: AnnouncementsContract.AnnouncementsRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read: each call constructs a new OrderListViewModel and casts it to T,
     * so the factory is meant for that one type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderListViewModel(
            ordersRepository,
            cancelOrdersRepository,
            addressRepository,
            annoucementRepository,
            compositeDisposable
        ) as T
    }
}
