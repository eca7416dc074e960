/*
 * Wraps two vendor lookups in LiveData streams for the UI. Each call builds a new stream that runs
 * on the IO dispatcher once observed. The stream first emits a loading state, then either a
 * success holding the repository result or an error holding the thrown exception.
 */
package com.belsarel.mall.ui.digitalgoods.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.DigitalOrderRepository
import com.belsarel.mall.repository.DigitalProductRepository
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductRes
import com.belsarel.mall.repository.network.model.res.DigitalProviderTelcoRes
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class DigitalGoodsViewModel : ViewModel() {


     fun getDigitalByVendor(vendor: String): LiveData<Resource<DigitalGoodProductRes?>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                // If the repository call takes longer than 30 seconds, withTimeout throws a
                // TimeoutCancellationException, and the catch below turns it into an error state.
                withTimeout(30000) {
                    emit(
                        Resource.success(
                            data = DigitalProductRepository.getDigitalByVendor(vendor)
                        )
                    )
                }
            } catch (exception: Exception) {
                // The error state carries no data, so observers get a null payload here as well as
                // while loading.
                emit(Resource.error(null, exception))
            }
        }
    }

    /**
     * Follows the same loading, timeout and error flow as getDigitalByVendor, but reads from
     * DigitalOrderRepository.
     */
    fun getVendorPrefixes(vendor: String): LiveData<Resource<DigitalProviderTelcoRes?>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                withTimeout(30000) {
                    emit(
                        Resource.success(
                            data = DigitalOrderRepository.getVendorPrefixes(vendor)
                        )
                    )
                }
            } catch (exception: Exception) {
                emit(Resource.error(null, exception))
            }
        }
    }


    companion object {
        val TAG: String = DigitalGoodsViewModel::class.java.simpleName
    }
}
