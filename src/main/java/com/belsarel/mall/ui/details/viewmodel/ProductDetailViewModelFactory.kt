/*
 * Lets ViewModelProvider build a ProductDetailViewModel with a given repository and disposable
 * container.
 */
package com.belsarel.mall.ui.details.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.ProductsContract

import io.reactivex.disposables.CompositeDisposable

class ProductDetailViewModelFactory(
    private val repository: ProductsContract.ProductDetailRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: every call returns a new ProductDetailViewModel that shares this
     * factory's arguments.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProductDetailViewModel(repository, compositeDisposable) as T
    }
}
