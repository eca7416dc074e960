/*
 * Loads grocery categories and paged category products as LiveData streams. Each method runs a
 * liveData coroutine block that first emits a loading Resource, then a success or error one. Every
 * call starts a new request. The work is bounded by a 30-second timeout, and a timeout or any
 * other exception becomes an error Resource with null data.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.repository.GroceryProductRepository
import com.belsarel.mall.repository.network.model.res.GroceryProductRes
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.withTimeout
import o.setContentTitle

class GroceryCategoryViewModel : ViewModel() {

    companion object {
        /**
         * Page size sent as the limit parameter with every product request.
         */
        const val LIMIT = 12
    }


    fun getCategories(): LiveData<Resource<List<GroceryCategoryModel>>> = liveData(context = setContentTitle.SuppressLint()) {
        emit(Resource.loading<List<GroceryCategoryModel>>(null))
        try {
            withTimeout(30000L) {

             val categories = ArrayList<GroceryCategoryModel>()
             categories.clear()

             val response = GroceryProductRepository.getCategories()
             // If result is null the loop is skipped and an empty list is emitted as success.
             // Adding at index it appends, because indices ascend from 0. A null id or parentId
             // becomes the text "null" through toString.
             response.result?.indices?.forEach {
                 categories.add(
                     it,
                     GroceryCategoryModel(
                         response.result?.get(it)?.id.toString(),
                         response.result?.get(it)?.categoryName,
                         response.result?.get(it)?.parentId.toString(),
                         response.result?.get(it)?.imageUrl

                     )
                 )
             }
             emit(Resource.success<List<GroceryCategoryModel>>(categories))
         }

        } catch (exception: Exception) {
            emit(Resource.error<List<GroceryCategoryModel>>(null, exception))
        }
    }



    fun getCategoryProducts(
        offset: Int, sortBy: String, orderBy: String,
        categoryId: String,
    ): LiveData<Resource<GroceryProductRes>> = liveData(context = setContentTitle.SuppressLint()) {

        emit(Resource.loading<GroceryProductRes>(null))

        try {
            withTimeout(30000L) {

                val params = HashMap<String, Any>()

                params["categoryId"] = categoryId
                // The city is read when the request is built, so a later city change only affects
                // later calls.
                params["city"] = GroceryOrderLocalDataManager.getGroceryCity()
                params["limit"] = LIMIT
                params["offset"] = offset
                params["sortBy"] = sortBy
                params["orderBy"] = orderBy

                // The repository call runs inside withTimeout, so a slow response counts toward
                // the 30 seconds.
                emit(
                    Resource.success(
                        GroceryProductRepository.getCategoryProducts(params)
                    )
                )
            }
        } catch (exception: Exception) {
            emit(Resource.error<GroceryProductRes>(null, exception))
        }
    }


}
