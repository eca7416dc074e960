/*
 * Builds a SearchProductViewModel from the injected repository and CompositeDisposable for
 * whatever ViewModel class is requested, casting it to T without checking modelClass.
 */
package com.belsarel.mall.ui.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.ProductsContract

import io.reactivex.disposables.CompositeDisposable

class SearchProductViewModelFactory(
    private val prodRepository: ProductsContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call creates a new view model, but all of them share the one CompositeDisposable
        // held here.
        return SearchProductViewModel(
            prodRepository, compositeDisposable
        ) as T
    }

}
