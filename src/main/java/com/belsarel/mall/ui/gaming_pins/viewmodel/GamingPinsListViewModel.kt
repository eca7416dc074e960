/*
 * Loads three kinds of data for the gaming-pin screens: the vendor list, the top-up products for
 * one vendor, and the result of checking a phone number. Each public method returns a new LiveData
 * from the liveData builder, which runs its block on the IO dispatcher once the LiveData is
 * observed. That block first emits a loading state, then either a success holding the mapped model
 * or an error carrying the exception. Each repository call is capped at 30 seconds. The private
 * mappers turn nullable response fields into UI models and fill in defaults where values are
 * missing.
 */
package com.belsarel.mall.ui.gaming_pins.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.DigitalProductRepository
import com.belsarel.mall.repository.model.GamingPinsData
import com.belsarel.mall.repository.model.GamingPinsDataModel
import com.belsarel.mall.repository.model.GamingPinsListData
import com.belsarel.mall.repository.model.PhoneNumberDataModel
import com.belsarel.mall.repository.network.model.req.NexmoNumberValidationReq
import com.belsarel.mall.repository.network.model.res.GamingPinsListRes
import com.belsarel.mall.repository.network.model.res.GamingPinsTopUpBaseRes
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GamingPinsListViewModel : ViewModel() {

    companion object {
        val TAG = GamingPinsListViewModel::class.java.simpleName

        /**
         * The number counts as valid only when the response's data status equals this value.
         */
        const val VALID_NUMBER = 0
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun getGamingPins(): LiveData<Resource<GamingPinsListData>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                // If the 30000 ms limit runs out, withTimeout throws a
                // TimeoutCancellationException, which is an Exception, so the catch below turns it
                // into an error state.
                withTimeout(30000) {
                    val res = DigitalProductRepository.getDigitalGamingPins()
                    emit(Resource.success(mapResponseToData(res)))
                }
            } catch (ex: Exception) {
                // Network, mapping and timeout failures all end here with no data, so the observer
                // keeps nothing from the earlier loading state.
                emit(Resource.error(null, ex))
            }
        }
    }

    private fun mapResponseToData(res: GamingPinsListRes): GamingPinsListData {
        val gpl = mutableListOf<GamingPinsData>()

        val gpld = GamingPinsListData()

        // When meta is absent, the result defaults to no next page and page 1.
        gpld.hasNextPage = res.meta?.hasNextPage ?: false
        gpld.currentPage = res.meta?.currentPage ?: 1

        // A null result gives an empty list, never a null one, so observers can iterate without a
        // null check.
        res.result?.let { results ->
            results.forEach {
                val data = GamingPinsData(
                    it.vendor,
                    it.imageUrl,
                    it.vendor,
                    it.type,
                    it.fields
                )
                gpl.add(data)
            }
        }
        gpld.gamingPinsList = gpl

        return gpld
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun getGamingPinsTopUpList(vendor: String): LiveData<Resource<List<GamingPinsDataModel>?>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                withTimeout(30000) {
                    val res = DigitalProductRepository.getDigitalGamingPinsByVendor(vendor)

                    emit(Resource.success(mapResponseToTopUpData(res)))
                }
            } catch (ex: Exception) {
                emit(Resource.error(null, ex))
            }
        }
    }

    private fun mapResponseToTopUpData(res: GamingPinsTopUpBaseRes): List<GamingPinsDataModel>? {
        val result = mutableListOf<GamingPinsDataModel>()
        // The return type is nullable, but this method always returns a list, which is empty when
        // result is null.
        res.result?.let { response ->
            response.forEach {
                result.add(
                    GamingPinsDataModel(
                        it.id ?: "",
                        it.vendor,
                        it.imageUrl,
                        it.type,
                        it.productCode,
                        it.description,
                        it.details,
                        it.amount ?: 0,
                        it.serviceId,
                        it.fee ?: 0,
                        it.discount ?: 0,
                        it.status ?: "",
                        it.createdAt,
                        it.updatedAt
                    )
                )
            }
        }

        return result
    }

    fun validatePhoneNumber(phoneNumber: String): LiveData<Resource<PhoneNumberDataModel?>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                withTimeout(30000) {
                    // The country code sent with the request is always "PH", whatever the number
                    // looks like.
                    val req = NexmoNumberValidationReq(phoneNumber, "PH")
                    val res = DigitalProductRepository.validatePhoneNumber(req)

                    val data = PhoneNumberDataModel(
                      res.meta?.statusCode ?: 0,
                        res.data?.status == VALID_NUMBER,
                        res.meta?.message ?: "",
                        res.data?.country_code ?: "",
                        res.data?.international_format_number ?: "",
                        res.data?.country_name ?: ""
                    )
                    emit(Resource.success(data))
                }
            } catch (ex: Exception) {
                emit(Resource.error(null, ex))
            }
        }
    }
}
