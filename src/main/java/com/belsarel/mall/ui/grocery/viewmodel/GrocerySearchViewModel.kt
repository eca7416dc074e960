/*
 * Serves grocery product search and a saved search-history list to the UI. Each product search
 * returns a new LiveData that emits loading, then success or error, with the repository call run
 * on the IO dispatcher under a 30-second timeout. History is held in a LiveData that
 * getSearchHistory must fill from local storage first, because addSearchHistory does nothing while
 * its value is null.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.data.local.SearchHistoryLocalDataManager
import com.belsarel.mall.repository.GroceryProductRepository
import com.belsarel.mall.repository.network.model.res.GroceryProductsBase
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GrocerySearchViewModel : ViewModel() {

    private val mutableSearchHistoryLiveData = MutableLiveData<List<String>>()

    fun searchHistoryLiveData(): LiveData<List<String>> = mutableSearchHistoryLiveData

    fun getProductsByOrderField(
        search: String,
        categoryId: String = "",
        orderBy: String = "",
        sortBy: String = "",
    ): LiveData<Resource<GroceryProductsBase>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // A timeout throws TimeoutCancellationException, which is an Exception, so it is
            // caught below and emitted as an error.
            withTimeout(30000L) {
                val params = mutableMapOf<String, Any>()
                params["search"] = search
                params["limit"] = ORDERS_LIMIT
                params["city"] = GroceryOrderLocalDataManager.getGroceryCity()

                // An empty string means "not set", so the key is left out of the request rather
                // than sent blank.
                if (categoryId.isNotEmpty()) {
                    params["categoryId"] = categoryId
                }

                if (orderBy.isNotEmpty()) {
                    params["orderBy"] = orderBy
                }

                if (sortBy.isNotEmpty()) {
                    params["sortBy"] = sortBy
                }

                val result = GroceryProductRepository.getProductsByOrderField(params)
                emit(Resource.success(result))
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }

    /**
     * The history methods assign LiveData.value, which must happen on the main thread.
     */
    fun clearHistory() {
        SearchHistoryLocalDataManager.clearSearchHistory(GROCERY_PRODUCT_HISTORY)
        mutableSearchHistoryLiveData.value = mutableListOf()
    }

    fun getSearchHistory() {
        mutableSearchHistoryLiveData.value = SearchHistoryLocalDataManager.getSearchHistoryData(
            GROCERY_PRODUCT_HISTORY
        ).toMutableList()
    }

    fun addSearchHistory(keyword: String) {
        // Works on a copy so the current LiveData value is not mutated in place
        mutableSearchHistoryLiveData.value?.toMutableList()?.let { searchList ->
            if (searchList.contains(keyword)) searchList.remove(keyword)

            // Moving a repeated keyword to the front keeps entries unique with the newest first;
            // for example [a, b, c] plus b gives [b, a, c].
            searchList.add(0, keyword)
            mutableSearchHistoryLiveData.value = searchList

            SearchHistoryLocalDataManager.setSearchHistoryData(
                GROCERY_PRODUCT_HISTORY,
                searchList
            )
        }
    }

    companion object {
        private const val GROCERY_PRODUCT_HISTORY = "GROCERY_PRODUCT_HISTORY"
        private const val ORDERS_LIMIT = 50
    }
}
