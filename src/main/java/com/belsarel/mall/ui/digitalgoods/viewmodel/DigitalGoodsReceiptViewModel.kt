/*
 * Exposes three receipt-screen requests (account validation, favorite toggling and order-detail
 * fetch), each as a LiveData built on the IO dispatcher. Each one emits a loading Resource first.
 * It then emits a success carrying the repository result, or an error wrapping any exception,
 * including the one thrown when the 30000 ms timeout expires. No state is kept between calls;
 * every call returns a fresh LiveData, so observers must subscribe to the returned object.
 */
package com.belsarel.mall.ui.digitalgoods.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.DigitalOrderRepository
import com.belsarel.mall.repository.DigitalProductRepository
import com.belsarel.mall.repository.network.model.req.DigitalFavoriteReq
import com.belsarel.mall.repository.network.model.req.ValidateUserReq
import com.belsarel.mall.repository.network.model.res.DigitalOrderDetailRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.extensions.isNumeric
import common.AppDispatchers
import common.Logger
import kotlinx.coroutines.withTimeout

class DigitalGoodsReceiptViewModel : ViewModel() {

    companion object{
        val TAG: String = DigitalGoodsReceiptViewModel::class.java.simpleName
    }

    fun doCheckUserAccount(usernameOrId: String): LiveData<Resource<ValidateUserRes>> =
        liveData(AppDispatchers.io()) {
            emit(Resource.loading(null))
            try {
                withTimeout(30000L){
                    val req = ValidateUserReq()
                    // Numeric input is sent as a user id with type "userid", anything else as a
                    // username; for example "12345" becomes userId 12345, while "ann" stays a
                    // username.
                    if(usernameOrId.isNumeric()){
                        req.userId = usernameOrId.toLong()
                        req.type = "userid"
                        Logger.instance.log(TAG, "UserAccount UserId")
                    }else {
                        req.username = usernameOrId
                        req.type = "username"
                        Logger.instance.log(TAG, "UserAccount Username")
                    }
                    // The request carries the notification token currently held by ShopModuleApp.
                    val device = UserDevice()
                    device.notificationToken = ShopModuleApp.notificationToken
                    req.device = device

                    emit(Resource.success(DigitalProductRepository.doCheckUserAccount(req)))
                }
            }catch (e: Exception){
                emit(Resource.error(data = null, errorResponse = e))
            }
        }

    fun doUpdateFavorite(orderReferenceNumber: String, isFavorite: Boolean): LiveData<Resource<Boolean>> =
        liveData(AppDispatchers.io()) {
            emit(Resource.loading(null))
            try {
                withTimeout(30000L){
                    val req = DigitalFavoriteReq(orderReferenceNumber, ShopModuleApp.userRealId, isFavorite)

                    DigitalOrderRepository.doUpdateFavorite(req)
                    // Success echoes the requested flag rather than a server value, and is only
                    // emitted after the repository call returns without throwing.
                    emit(Resource.success(isFavorite))
                }
            }catch (e: Exception){
                emit(Resource.error(data = null, errorResponse = e))
            }
        }

    fun getDigitalDetail(orderReferenceNumber: String): LiveData<Resource<DigitalOrderDetailRes>> =
        liveData(AppDispatchers.io()) {
            emit(Resource.loading(null))
            try {
                withTimeout(30000L){
                    emit(Resource.success(DigitalOrderRepository.getDigitalDetail(orderReferenceNumber)))
                }
            }catch (e: Exception){
                // A fetch that runs past 30000 ms also lands here as an error with null data.
                emit(Resource.error(data = null, errorResponse = e))
            }
        }
}
