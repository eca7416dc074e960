/*
 * Exposes order detail, address and promo results as LiveData built from the repositories' outcome
 * streams, and forwards fetch requests to those repositories. Callers observe the three outcome
 * properties and call the fetch methods. Results arrive only through the observed streams and
 * never as return values.
 */
package com.belsarel.mall.ui.ordersummary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

class OrderSummaryViewModel(
    private val orderDetailRepository: OrderContract.OrderDetailRepository,
    private val addressRepository: AddressContract.AddressRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {


    /**
     * The lazy delegate runs the conversion once, on first read, so every later read returns the
     * same LiveData. Each conversion gets the injected compositeDisposable.
     */
    val orderDetailsOutcome: LiveData<Outcome<OrderDetailRes>> by lazy {
        orderDetailRepository.orderDetailFetchOutcome.toLiveData(compositeDisposable)
    }

    val addressDetailOutcome: LiveData<Outcome<Address>> by lazy {
        addressRepository.getAddressOutcome.toLiveData(compositeDisposable)
    }

    val promoOutcome: LiveData<Outcome<GetPromoBaseRes>> by lazy {
        orderDetailRepository.promoOutcome.toLiveData(compositeDisposable)
    }


    fun getOrderDetails(orderId: String) {
        orderDetailRepository.refreshOrderDetails(orderId)
    }

    fun getAddressDetail(addressId: String) {
        // The user id is read from ShopModuleApp at call time instead of being passed in by the
        // caller.
        addressRepository.getAddressById(ShopModuleApp.userRealId.toString(), addressId)
    }

    fun getPromo() {
        orderDetailRepository.getPromo()
    }

}
