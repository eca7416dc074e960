/*
 * Exposes a one-shot fetch of feature-category data as LiveData. It emits a loading Resource
 * first, then either success with the repository's response or error with the caught exception.
 */
package com.belsarel.mall.ui.shop.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.FeatureCategoryRepository
import com.belsarel.mall.repository.model.FeatureCategoryBase
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class FeatureCategoryViewModel : ViewModel() {
    /**
     * Each call builds a new LiveData whose block runs once it gains an active observer, so
     * calling again starts a fresh fetch.
     */
    fun getFeatureCategory(): LiveData<Resource<FeatureCategoryBase>> = liveData(Dispatchers.Default) {
        emit(Resource.loading(null))
            try {
                // The cap is 30,000 ms. On expiry withTimeout throws, and since that is an
                // Exception the catch below turns it into an error emission.
                withTimeout(1000 * 30) {
                    val response = FeatureCategoryRepository.getFeatureCategory()
                    emit(Resource.success(data = response))
                }
            } catch (e: Exception) {
                emit(Resource.error(data = null, errorResponse = e))
            }
    }
}
