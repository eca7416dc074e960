package com.belsarel.mall.ui.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.ShipmentContract
import com.belsarel.mall.repository.WalletContract

import io.reactivex.disposables.CompositeDisposable

@Suppress("UNCHECKED_CAST")
class CheckoutViewModelFactory(
    private val createOrderRepo: OrderContract.CreateOrderRepository,
    private val addressRepository: AddressContract.AddressRepository,
    private val walletRepository: WalletContract.Repository,
    private val updateOrderRepository: OrderContract.UpdateOrderRepository,
    private val announcementRepository: AnnouncementsContract.AnnouncementsRepository,
    private val shipmentOptionRepository: ShipmentContract.ShippingOptionRepository,
    private val updatePaymentRepository: OrderContract.UpdatePaymentRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CheckoutViewModel(
            createOrderRepo,
            addressRepository,
            walletRepository,
            updateOrderRepository,
            announcementRepository,
            shipmentOptionRepository,
            updatePaymentRepository,
            compositeDisposable
        ) as T
    }

}
