/*
 * Runs product search and keeps a history of search keywords. getProductsBySearch builds a query
 * map for the repository, and results come back only through productsOutcome. The keyword history
 * lives both in searchHistoryLiveData and in SearchHistoryLocalDataManager under one key.
 * getSearchHistory must run before addSearchHistory, because adding does nothing while the history
 * value is still null.
 */
package com.belsarel.mall.ui.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.data.local.SearchHistoryLocalDataManager
import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.network.model.res.ProductsBase
import com.belsarel.mall.ui.shop.viewmodel.ProductType
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

class SearchProductViewModel(
    private val prodRepo: ProductsContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    private val searchHistoryLiveData = MutableLiveData<List<String>>()

    fun searchHistoryLiveData(): LiveData<List<String>> = searchHistoryLiveData

    /**
     * Because this is lazy, the repository stream becomes LiveData, tied to the shared
     * CompositeDisposable, only when it is first read.
     */
    val productsOutcome: LiveData<Outcome<ProductsBase>> by lazy {
        prodRepo.productsBySearchFetchOutcome.toLiveData(compositeDisposable)
    }

    fun getProductsBySearch(offset: Int = 0, keyword: String = "", bundle: String = "", brand : String = "", categoryId: String = "",
                            orderBy: String = "", sortBy: String = "") {
        // Empty filters are left out. For example, offset 12 with keyword shoes gives {offset=12,
        // limit=12, search=shoes}.
        var options = HashMap<String, Any>()
        options["offset"] = offset
        options["limit"] = PAGE_LIMIT_SIZE
        if (keyword.isNotEmpty()) {
            options["search"] = keyword
        }
        if (brand.isNotEmpty()) {
            options["brand"] = brand
        }
        if (categoryId.isNotEmpty()) {
            options["categoryId"] = categoryId
        }
        if (orderBy.isNotEmpty()) {
            options["orderBy"] = orderBy
        }
        if (sortBy.isNotEmpty()) {
            options["sortBy"] = sortBy
        }
        if (bundle.isNotEmpty()){
            // Only the NEW_FOR_YOU bundle also sends ShopModuleApp.userRealId as userId.
            if (bundle == ProductType.NEW_FOR_YOU.value){
                options["bundle"] = bundle
                options["userId"] = ShopModuleApp.userRealId
            } else {
                options["bundle"] = bundle
            }
        }
        prodRepo.fetchProductsBySearch(options)
    }

    fun clearHistory() {
        SearchHistoryLocalDataManager.clearSearchHistory(PURCHASE_PRODUCT_HISTORY)
        // Storage is cleared first, then observers receive an empty list.
        searchHistoryLiveData.value = mutableListOf<String>()
    }

    fun getSearchHistory() {
        searchHistoryLiveData.value =
            SearchHistoryLocalDataManager.getSearchHistoryData(PURCHASE_PRODUCT_HISTORY).toMutableList()
    }

    fun addSearchHistory(keyword: String) {
        // Moves a repeated keyword to the front and writes the whole updated list back to storage.
        searchHistoryLiveData.value?.toMutableList()?.let {
            if (it.contains(keyword)) {
                it.remove(keyword)
            }
            it.add(0, keyword)
            searchHistoryLiveData.value = it
            SearchHistoryLocalDataManager.setSearchHistoryData(PURCHASE_PRODUCT_HISTORY, it)
        }
    }

    companion object{
        /**
         * Sent as limit on every search request.
         */
        private const val PAGE_LIMIT_SIZE = 12
        private const val PURCHASE_PRODUCT_HISTORY = "PURCHASE_PRODUCT_HISTORY"

    }
}
