/*
 * Serves the grocery checkout screen with buyer addresses and order calls. The address properties
 * turn repository Rx streams into LiveData. The get and update methods return nothing, and their
 * results reach observers only through those streams. Every other method wraps one suspend
 * repository call in a fresh liveData builder on Dispatchers.IO. That builder emits loading, then
 * success or error, and each call is limited to 30 seconds.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.BuyerAddressRepository
import com.belsarel.mall.repository.GroceryOrderRepository
import com.belsarel.mall.repository.model.CreateOrderRequest
import com.belsarel.mall.repository.model.CreateOrderResponseBase
import com.belsarel.mall.repository.model.UpdatePaymentReq
import com.belsarel.mall.repository.model.UpdatePaymentRes
import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.ProductReq
import com.belsarel.mall.repository.network.model.req.ShippingOptionReq
import com.belsarel.mall.repository.network.model.res.AnnouncementsRes
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.repository.network.model.res.ShippingOptionResponse
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GroceryCheckOutViewModel (
    val groceryOrderRepository: GroceryOrderRepository = GroceryOrderRepository(),
    val repo: BuyerAddressRepository = BuyerAddressRepository()
) : ViewModel() {

    /**
     * Holds the subscriptions that toLiveData creates for the three address properties.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Lazy, so the repository stream is subscribed only on the first read of this property, and
     * later reads share that LiveData.
     */
    val addressOutcome: LiveData<Outcome<List<Address>>> by lazy {
        repo.getAddressesOutcome.toLiveData(compositeDisposable)
    }
    val checkAddressOutcome: LiveData<Outcome<List<Address>>> by lazy {
        repo.getCheckAddressOutcome.toLiveData(compositeDisposable)
    }
    val addressUpdateOutcome: LiveData<Outcome<List<Address>>> by lazy {
        repo.getUpdatedAddressesOutcome.toLiveData(compositeDisposable)
    }
    /**
     * Starts a database read and returns nothing; observers get the addresses through the
     * repository streams.
     */
    fun getAllLocalAddress() {
        repo.getAddressesFromDb()
    }
    fun getAllUpdatedLocalAddress() {
        repo.getUpdatedAddressesFromDb()
    }
    /**
     * With only an id given, isDefault is false, and that false is passed on to the repository.
     */
    fun updateDefault(id: String, isDefault: Boolean = false) {
        repo.setDefaultAddress(id, isDefault)
    }
    /**
     * Fetches from the remote source for the user id held in ShopModuleApp.userRealId.
     */
    fun getCheckAddresses() {
        repo.getAddressesFromRemote(ShopModuleApp.userRealId)
    }

    /**
     * Each call returns a new LiveData whose block runs once it has an active observer. Observers
     * see loading, then either success with the repository data or error with the caught
     * exception.
     */
    fun getOrderShippingFee(shippingInfo: String, products: List<ProductReq>): LiveData<Resource<ShippingOptionResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // After 30000 ms, withTimeout throws TimeoutCancellationException, which is an
            // Exception, so a slow call ends as an error Resource.
            withTimeout(30000L) {
                val shippingOptionReq = ShippingOptionReq(shippingInfo, products)
                val data = groceryOrderRepository.getGroceryShippingFee(shippingOptionReq)
                emit(Resource.success(data))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }

    /**
     * Each returned LiveData runs its own request once observed, so two calls that are both
     * observed send two create requests.
     */
    fun createGroceryOrder(createOrderRequest: CreateOrderRequest): LiveData<Resource<CreateOrderResponseBase>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000L) {
                val data = groceryOrderRepository.createOrder(createOrderRequest)
                emit(Resource.success(data))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }

    fun getShowAnnouncementBanner(screenLoacation: String): LiveData<Resource<AnnouncementsRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000L) {
                val data = groceryOrderRepository.getAnnouncements(screenLoacation)
                emit(Resource.success(data))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }

    /**
     * Links the order reference to the gem transaction number in a single request.
     */
    fun updatePayment(orderReferenceNumber: String, gemTransactionNumber: String): LiveData<Resource<UpdatePaymentRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000L) {
                val updatePaymentReq = UpdatePaymentReq(orderReferenceNumber, gemTransactionNumber)
                val data = groceryOrderRepository.updatePayment(updatePaymentReq)
                emit(Resource.success(data))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }

    /**
     * Same loading, success and error sequence with the same 30-second limit as the calls above.
     */
    fun buyShopWithGem(amount: Int, orderReferenceNumber: String): LiveData<Resource<BuyShopWithGemRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000L) {
                // Only the notification token is set on this new device object before it goes into
                // the request.
                val userDevice = UserDevice()
                userDevice.notificationToken = ShopModuleApp.notificationToken
                val buyShopWithGemReq = BuyShopWithGemReq(amount, orderReferenceNumber, userDevice)
                val data = groceryOrderRepository.buyShopWithGems(buyShopWithGemReq)
                emit(Resource.success(data))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }

    /**
     * Takes no arguments and follows the same loading, then success or error, sequence.
     */
    fun getPromo(): LiveData<Resource<GetPromoBaseRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000L) {
                val data = groceryOrderRepository.getPromo()
                emit(Resource.success(data))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }
}
