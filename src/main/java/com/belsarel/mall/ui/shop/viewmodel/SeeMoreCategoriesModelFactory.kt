/*
 * Lets the ViewModel provider build SeeMoreCategoriesViewModel with a repository and disposable
 * container supplied by the caller.
 */
package com.belsarel.mall.ui.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsarel.mall.repository.CategoriesContract
import io.reactivex.disposables.CompositeDisposable

class SeeMoreCategoriesModelFactory(
    private val categoriesRepo: CategoriesContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and the cast is unchecked, so a type mismatch shows up only where the
     * caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SeeMoreCategoriesViewModel(categoriesRepo, compositeDisposable) as T
    }

}
