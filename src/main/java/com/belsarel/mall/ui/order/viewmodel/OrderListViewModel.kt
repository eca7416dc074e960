/*
 * Exposes order, cancelled-order, address and announcement results to a screen as LiveData, and
 * forwards that screen's requests to the matching repository. The request methods return nothing:
 * each result comes back through the LiveData built from that repository's outcome stream. Each
 * LiveData is built lazily on first read, and every one of them registers with the single
 * CompositeDisposable that the constructor receives, so they are all released together when that
 * container is cleared.
 */
package com.belsarel.mall.ui.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Address
import com.belsarel.mall.model.OrderDataWithPagination
import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.model.ShopAnnouncement
import com.belsarel.mall.repository.network.model.res.CanceledOrderRes
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

class OrderListViewModel(
    private val ordersRepository: OrderContract.OrdersRepository,
    private val cancelOrdersRepository: OrderContract.CancelledOrdersRepository,
    private val addressRepository: AddressContract.AddressRepository,
    private val annoucementRepository: AnnouncementsContract.AnnouncementsRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * Lazy, so the repository stream is converted into LiveData only when a screen first reads
     * this property, and the same LiveData instance is returned on every later read.
     */
    val ordersListOutcome: LiveData<Outcome<OrderDataWithPagination>> by lazy {
        ordersRepository.ordersFetchOutcome.toLiveData(compositeDisposable)
    }

    val cancelOrdersOutcome: LiveData<Outcome<CanceledOrderRes>> by lazy {
        cancelOrdersRepository.canceledOrdersFetchOutcome.toLiveData(compositeDisposable)
    }

    val addressOutcome: LiveData<Outcome<List<Address>>> by lazy {
        addressRepository.getAddressesOutcome.toLiveData(compositeDisposable)
    }

    val getAnnouncementOutcome: LiveData<Outcome<List<ShopAnnouncement>>> by lazy {
        annoucementRepository.getAnnouncementsOutCome.toLiveData(compositeDisposable)
    }


    /**
     * offset defaults to 0 but orderStatus has no default, so callers that skip offset must name
     * orderStatus. The user id comes from ShopModuleApp, and every number is sent as a string: a
     * first page goes out as limit "12" and offset "0".
     */
    fun getOrders(offset: Int = 0, orderStatus: String) {
        ordersRepository.refreshOrders(
            ShopModuleApp.userRealId.toString(),
            ORDERS_LIMIT.toString(),
            offset.toString(),
            orderStatus
        )
    }

    fun getCanceledOrders(
        userId: String,
        username: String
    ) {
        cancelOrdersRepository.cancelOrders(
            userId,
            username
        )
    }

    fun getAddresses() {
        // Uses the same global user id as getOrders; the repository's meaning of the false flag is
        // not shown here.
        addressRepository.getAddresses(ShopModuleApp.userRealId.toString(), false)
    }

    fun getAddressFromDb() {
        addressRepository.getAddressesFromDb(ShopModuleApp.userRealId.toString())
    }

    fun getAnnouncement() {
        // The announcement key is fixed to "home" and is not taken from the caller.
        annoucementRepository.getAnnouncements("home")
    }

    companion object {
        private const val ORDERS_LIMIT = 12
    }
}
