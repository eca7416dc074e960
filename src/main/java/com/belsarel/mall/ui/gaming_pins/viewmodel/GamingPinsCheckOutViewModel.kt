/*
 * Builds the checkout network calls for gaming pins as LiveData streams. Each method builds a
 * request from its arguments and from user data held statically on ShopModuleApp (real id,
 * username or notification token), then calls one repository function on the IO dispatcher. Each
 * stream emits loading first, then either success with the repository result or error with the
 * caught exception. Each call returns a fresh LiveData, so each call runs its own request once
 * observed, and each request is limited to 30 seconds.
 */
package com.belsarel.mall.ui.gaming_pins.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.DigitalOrderRepository
import com.belsarel.mall.repository.DigitalProductRepository
import com.belsarel.mall.repository.GamingPinsRepository
import com.belsarel.mall.repository.model.DynamicFields
import com.belsarel.mall.repository.model.GamingPinsData
import com.belsarel.mall.repository.model.GamingPinsDataModel
import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.CreateGamingPinsPaymentReq
import com.belsarel.mall.repository.network.model.req.DigitalGoodOrderReq
import com.belsarel.mall.repository.network.model.req.DigitalUpdatePaymentReq
import com.belsarel.mall.repository.network.model.req.GamingPinsFieldsReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.CreateGamingPinsPaymentRes
import com.belsarel.mall.repository.network.model.res.DigitalGoodOrderRes
import com.belsarel.mall.repository.network.model.res.DigitalUpdatePaymentRes
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GamingPinsCheckOutViewModel : ViewModel() {

    fun doPayGamingPins(
        gamingPinsData: GamingPinsData,
        totalPrice: Double,
        dynamicFieldsList: List<DynamicFields>
    ): LiveData<Resource<CreateGamingPinsPaymentRes>> = liveData(Dispatchers.IO) {
        // Loading is emitted outside the try, so observers see it before any request is built or
        // sent.
        emit(Resource.loading(null))
        try {
            // A timeout throws TimeoutCancellationException, which is an Exception, so the catch
            // below turns a timeout into an error emission rather than a silent cancellation.
            withTimeout(30000) {
                val code = gamingPinsData.code
                val name = gamingPinsData.type
                // Each dynamic field becomes one request field, so an empty input list sends an
                // empty field list. Null labels and field names become empty strings, while
                // fieldValue is passed through unchanged.
                val dynamicList = dynamicFieldsList.map {
                    GamingPinsFieldsReq(
                        label = it.label ?: "",
                        field = it.field ?: "",
                        fieldValue = it.fieldValue
                    )
                }
                // The last argument is positional after named ones, so it must stay in the
                // constructor's sixth parameter slot.
                val createGamingPinsPaymentReq = CreateGamingPinsPaymentReq(
                    code = code,
                    type = name,
                    amount = totalPrice,
                    customerRealId = ShopModuleApp.userRealId.toString(),
                    customerName = ShopModuleApp.username,
                    dynamicList
                )
                val result = GamingPinsRepository.createGamingPinsPayment(
                    createGamingPinsPaymentReq
                )
                // Success is emitted inside the timeout block, so the 30-second limit covers both
                // the repository call and this emission.
                emit(Resource.success(result))
            }
        } catch (e: Exception) {
            // Error carries no data, only the exception, so observers must read the failure from
            // the exception itself.
            emit(Resource.error(null, e))
        }
    }

    fun doCheckOutDigitalOrder(
        mobileNumber: String,
        gamingPinsDataModel: GamingPinsDataModel,
        userPhoneNumber: String
    ): LiveData<Resource<DigitalGoodOrderRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                // Nullable product fields fall back to empty strings. productCode fills both
                // operator and operatorDescription. A null discount gives a couponDiscount of 0.0.
                val checkOutDigitalOrderReq = DigitalGoodOrderReq(
                    customerRealId = ShopModuleApp.userRealId.toString(),
                    customerName = ShopModuleApp.username,
                    mobileNumber = mobileNumber,
                    operatorCode = gamingPinsDataModel.serviceId ?: "",
                    service = gamingPinsDataModel.vendor ?: "",
                    type = gamingPinsDataModel.type ?: "",
                    operator = gamingPinsDataModel.productCode ?: "",
                    description = gamingPinsDataModel.description ?: "",
                    operatorDescription = gamingPinsDataModel.productCode ?: "",
                    amount = gamingPinsDataModel.amount,
                    couponDiscount = gamingPinsDataModel.discount?.toDouble() ?: 0.0,
                    billerCustomerNumber = userPhoneNumber,
                )
                // This and the other repository calls run inside the withTimeout scope, so a slow
                // response is cut off after 30 seconds and reported as an error.
                val result = DigitalOrderRepository.doOrderDigitalGood(
                    checkOutDigitalOrderReq
                )
                emit(Resource.success(result))
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }

    fun buyShopWithGem(
        amount: Int,
        orderReferenceNumber: String
    ): LiveData<Resource<BuyShopWithGemRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                // A new UserDevice is built on every call, and only its notification token is set
                // here from the shared app state.
                val device = UserDevice()
                device.notificationToken = ShopModuleApp.notificationToken
                val buyReq = BuyShopWithGemReq(
                    gemAmount = amount,
                    orderReferenceNumber = orderReferenceNumber,
                    userDevice = device
                )
                // The gem amount and order reference number are sent exactly as the caller passed
                // them, with no check on either.
                val result = DigitalProductRepository.buyShopWithGems(buyReq)
                emit(Resource.success(result))
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }

    fun updateDigitalPayment(
        orderReferenceNumber: String,
        transactionNumber: String
    ): LiveData<Resource<DigitalUpdatePaymentRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                // The caller's transactionNumber is sent as gemTransactionNumber.
                val updateDigitalPaymentReq = DigitalUpdatePaymentReq(
                    orderReferenceNumber = orderReferenceNumber,
                    gemTransactionNumber = transactionNumber,
                )
                val result = DigitalOrderRepository.updateDigitalPayment(
                    updateDigitalPaymentReq
                )
                emit(Resource.success(result))
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }
}
