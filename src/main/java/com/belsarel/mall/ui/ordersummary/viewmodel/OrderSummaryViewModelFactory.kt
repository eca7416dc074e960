/*
 * Builds OrderSummaryViewModel for a ViewModelProvider from the repositories and composite
 * disposable given to this factory.
 */
package com.belsarel.mall.ui.ordersummary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.OrderContract

import io.reactivex.disposables.CompositeDisposable

@Suppress("UNCHECKED_CAST")
class OrderSummaryViewModelFactory(
    private val orderDetailRepository: OrderContract.OrderDetailRepository,
    private val addressRepository: AddressContract.AddressRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the result is cast to T unchecked, so callers must request
     * OrderSummaryViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderSummaryViewModel(
            orderDetailRepository,
            addressRepository,
            compositeDisposable
        ) as T
    }

}
