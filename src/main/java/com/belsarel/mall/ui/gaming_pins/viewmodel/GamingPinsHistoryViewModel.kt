/*
 * Fetches the current user's digital order history through DigitalOrderRepository and exposes each
 * request as a LiveData of Resource states. Both methods build a map of request fields, emit
 * loading, then emit either success with the response or error with the caught exception. Work
 * runs on the IO dispatcher with a 30-second timeout, and each call starts its own independent
 * request.
 */
package com.belsarel.mall.ui.gaming_pins.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.DigitalOrderRepository
import com.belsarel.mall.repository.network.model.res.DigitalOrderHistoryRes
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GamingPinsHistoryViewModel : ViewModel() {

    /**
     * Unlike getDigitalOrderedHistory, this sends no limit, omits status when it is empty, and
     * always adds a category, which defaults to GAMING_PINS.
     */
    fun getGameChannelOrder(offset: Int, status: String, isFavorite: Boolean, category: String = "GAMING_PINS"): LiveData<Resource<DigitalOrderHistoryRes>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                // Hitting the timeout throws TimeoutCancellationException, which is an Exception,
                // so it reaches the catch below and is emitted as an error.
                withTimeout(30000L) {
                    val jsonBody = hashMapOf<String, Any?>()
                    jsonBody["userId"] = ShopModuleApp.userRealId
                    jsonBody["username"] = ShopModuleApp.username
                    if (status.isNotEmpty()) {
                        jsonBody["status"] = status
                    }
                    // The favorites key is added only when true, so false is sent as an absent key
                    // rather than an explicit false.
                    if (isFavorite) {
                        jsonBody["favorites"] = isFavorite
                    }
                    jsonBody["offset"] = offset
                    jsonBody["category"] = category

                    val result = DigitalOrderRepository.getDigitalOrderedHistory(jsonBody)
                    emit(Resource.success(data = result))
                }
            } catch (e: Exception) {
                emit(Resource.error(data = null, errorResponse = e))
            }
        }

    fun getDigitalOrderedHistory(offset: Int, status: String, isFavorite: Boolean): LiveData<Resource<DigitalOrderHistoryRes>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                withTimeout(30000L) {
                    val jsonBody = hashMapOf<String, Any?>()
                    jsonBody["userId"] = ShopModuleApp.userRealId
                    jsonBody["username"] = ShopModuleApp.username
                    // Status is sent even when it is empty.
                    jsonBody["status"] = status
                    if (isFavorite) {
                        jsonBody["favorites"] = isFavorite
                    }
                    // The page size is fixed at 12 here, while offset is passed through unchanged.
                    jsonBody["limit"] = 12
                    jsonBody["offset"] = offset

                    val result = DigitalOrderRepository.getDigitalOrderedHistory(jsonBody)
                    emit(Resource.success(data = result))
                }
            } catch (e: Exception) {
                emit(Resource.error(data = null, errorResponse = e))
            }
        }
}
