/*
 * Builds one-shot LiveData streams for a gaming-pins receipt screen: checking a user account,
 * loading a digital order's details and setting its favorite flag. Each method runs a liveData
 * block on the IO dispatcher that first emits a loading resource, then either a success carrying
 * the result or an error carrying the caught exception. Each call returns a fresh LiveData whose
 * block starts once it gains an active observer. The view model keeps no state of its own; the
 * notification token and user id are read from ShopModuleApp.
 */
package com.belsarel.mall.ui.gaming_pins.viewmodel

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
import com.belsarel.mall.ui.digitalgoods.viewmodel.DigitalGoodsReceiptViewModel
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.extensions.isNumeric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import o.Logger

class GamingPinsReceiptViewModel: ViewModel() {
    fun doCheckUserAccount(usernameOrId: String): LiveData<Resource<ValidateUserRes>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                // A request running past 30 seconds makes withTimeout throw
                // TimeoutCancellationException, which is an Exception, so it ends in the error
                // emission below.
                withTimeout(30000L) {
                    val req = ValidateUserReq()
                    // A numeric input is sent as a user id and anything else as a username; for
                    // example "12345" sets userId 12345 with type "userid", while "pin_fan" sets
                    // username with type "username".
                    if (usernameOrId.isNumeric()) {
                        req.userId = usernameOrId.toLong()
                        req.type = "userid"
                        Logger.instance().d(DigitalGoodsReceiptViewModel.TAG, "UserAccount UserId")
                    } else {
                        req.username = usernameOrId
                        req.type = "username"
                        Logger.instance().d(DigitalGoodsReceiptViewModel.TAG, "UserAccount Username")
                    }
                    val deviceInfo = UserDevice()
                    deviceInfo.notificationToken = ShopModuleApp.notificationToken
                    req.device = deviceInfo

                    val body = DigitalProductRepository.doCheckUserAccount(req)

                    emit(Resource.success(body))
                }
            } catch (e: Exception) {
                emit(Resource.error(null, e))
            }
        }
    }

    fun getDigitalDetail(orderReferenceNumber: String): LiveData<Resource<DigitalOrderDetailRes>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                withTimeout(30000L) {
                    val res = DigitalOrderRepository.getDigitalDetail(orderReferenceNumber)

                    emit(Resource.success(res))
                }
            } catch (e: Exception) {
                emit(Resource.error(null, e))
            }
        }
    }

    fun doUpdateFavorite(orderReferenceNumber: String, isFavorite: Boolean): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                withTimeout(30000L) {

                    val data = DigitalFavoriteReq(
                        orderReferenceNumber,
                        ShopModuleApp.getUserRealId().toString(),
                        isFavorite
                    )
                    DigitalOrderRepository.doUpdateFavorite(data)
                    // The success value echoes the requested flag, not anything returned by the
                    // repository call.
                    emit(Resource.success(isFavorite))
                }
            } catch (e: Exception) {
                emit(Resource.error(null, e))
            }
        }
    }
}
