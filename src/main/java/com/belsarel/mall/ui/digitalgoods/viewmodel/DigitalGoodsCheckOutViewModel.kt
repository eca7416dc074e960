/*
 * Exposes the three network steps of a digital goods checkout as LiveData streams: placing the
 * order, paying with gems, and recording the gem payment against an order reference. Each method
 * builds a request, calls a repository function inside a liveData block on the default dispatcher
 * context, and emits loading first, then either success with the response or error with the caught
 * exception. The ViewModel keeps no state of its own. Each call returns a new LiveData whose block
 * starts running once that LiveData is observed.
 */
package com.belsarel.mall.ui.digitalgoods.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.DigitalOrderRepository
import com.belsarel.mall.repository.DigitalProductRepository
import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.DigitalGoodOrderReq
import com.belsarel.mall.repository.network.model.req.DigitalUpdatePaymentReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.DigitalGoodOrderRes
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductData
import com.belsarel.mall.repository.network.model.res.DigitalUpdatePaymentRes
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.withTimeout
import dispatch.DispatcherProvider

class DigitalGoodsCheckOutViewModel : ViewModel() {
    fun doCheckOutDigitalOrder(
        mobileNumber: String,
        digitalData: DigitalGoodProductData,
        userPhoneNumber: String
    ): LiveData<Resource<DigitalGoodOrderRes>> = liveData(
        context = DispatcherProvider.defaultContext()
    ) {
        emit(Resource.loading(null))
        try {
            // The 30000 ms limit cancels the repository call with a TimeoutCancellationException,
            // which is an Exception, so the catch below turns a timeout into an error resource.
            withTimeout(30000) {
                // Null product fields fall back to an empty string or 0.0 so the request is always
                // complete, and itemName reuses productCode rather than a separate name field.
                emit(
                    Resource.success(
                        DigitalOrderRepository.doOrderDigitalGood(
                            DigitalGoodOrderReq(
                                userId = ShopModuleApp.userRealId.toString(),
                                username = ShopModuleApp.username,
                                mobileNumber = mobileNumber,
                                productId = digitalData.serviceId ?: "",
                                vendorCode = digitalData.vendor ?: "",
                                digitalOrderServiceType = digitalData.type ?: "",
                                productCode = digitalData.productCode ?: "",
                                description = digitalData.description ?: "",
                                itemName = digitalData.productCode ?: "",
                                itemPrice = digitalData.amount ?: 0.0,
                                itemDiscountedPrice = digitalData.discount ?: 0.0,
                                userPhoneNumber = userPhoneNumber
                            )
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // Every failure, whether network, parsing or timeout, reaches the observer as an error
            // with null data, so observers must read the exception and not the data.
            emit(Resource.error(null, exception))
        }
    }


    /**
     * The order reference and gem amount come from the caller, and nothing here checks that the
     * amount is positive.
     */
    fun buyShopWithGem(amount: Int, orderReferenceNumber: String): LiveData<Resource<BuyShopWithGemRes>> = liveData(
        context = DispatcherProvider.defaultContext()
    ) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                // Only the notification token is set on the device details, and all other
                // UserDevice fields keep their defaults.
                val deviceDetails =UserDevice().apply {
                    this.notificationToken = ShopModuleApp.notificationToken
                }
                emit(
                    Resource.success(
                        DigitalProductRepository.buyShopWithGems(
                            BuyShopWithGemReq(
                                gemAmount = amount,
                                orderReferenceNumber = orderReferenceNumber, userDevice = deviceDetails
                            )
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }


    /**
     * The transactionNumber argument is sent as gemTransactionNumber, so callers pass the gem
     * transaction identifier here.
     */
    fun updateDigitalPayment(orderReferenceNumber: String, transactionNumber: String): LiveData<Resource<DigitalUpdatePaymentRes>> = liveData(
        context = DispatcherProvider.defaultContext()
    ) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                emit(
                    Resource.success(
                        DigitalOrderRepository.updateDigitalPayment(
                            DigitalUpdatePaymentReq(
                                orderReferenceNumber = orderReferenceNumber,
                                gemTransactionNumber = transactionNumber
                            )
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // As with the other calls, a timeout or request failure ends the stream with a single
            // error emission after the loading state.
            emit(Resource.error(null, exception))
        }
    }
}
