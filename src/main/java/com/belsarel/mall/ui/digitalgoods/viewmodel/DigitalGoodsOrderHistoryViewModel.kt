/*
 * Loads digital goods order history and exposes it as LiveData, emitting loading first and then a
 * single success or error result.
 */
package com.belsarel.mall.ui.digitalgoods.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.DigitalOrderRepository
import com.belsarel.mall.repository.network.model.res.DigitalOrderHistoryRes
import com.belsarel.mall.ui.digitalgoods.utils.DigitalGoodsConstants.TIME_OUT_TIME
import com.belsarel.mall.util.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class DigitalGoodsOrderHistoryViewModel: ViewModel() {
    fun getDigitalOrderedHistory(offset: Int,
                                 status: String,
                                 isFavorite: Boolean, category: String = "e-load"): LiveData<Resource<DigitalOrderHistoryRes>> {
        // Each call returns a new LiveData whose block runs on the IO dispatcher once observed, so
        // every call triggers a new request.
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))

            try {
                // A request longer than 30000 ms raises a timeout exception, which the catch below
                // turns into an error result.
                withTimeout(TIME_OUT_TIME) {
                    val payload: HashMap<String, Any?> = HashMap()
                    payload.put("userId", ShopModuleApp.getUserRealId())
                    payload.put("username", ShopModuleApp.getUsername())
                    // An empty status leaves the key out instead of sending an empty value.
                    if(status.isNotEmpty()) {
                        payload.put("status", status)

                    }

                    // The favorites key is sent only when true, so false and absent reach the
                    // repository identically.
                    if(isFavorite) {
                        payload.put("favorites", isFavorite)
                    }

                    payload.put("offset", offset)

                    // Category is always sent, defaulting to "e-load" when the caller passes none.
                    payload.put("category", category)


                    emit(Resource.success(
                        DigitalOrderRepository.getDigitalOrderedHistory(payload)))

                }
            } catch (ex: Exception) {
                // The error result carries no data, only the exception.
                emit(Resource.error(null, ex))
            }
        }
    }
}
