/*
 * Bridges an Rx categories repository to LiveData. The refresh methods ask the repository to
 * fetch, and results arrive through its two outcome streams, which are converted with the shared
 * CompositeDisposable.
 */
package com.belsarel.mall.ui.shop.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belsarel.mall.repository.CategoriesContract
import com.belsarel.mall.repository.model.Category
import com.belsarel.mall.repository.model.SubCategory
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import io.reactivex.disposables.CompositeDisposable

class SeeMoreCategoriesViewModel(
    private val categoriesRepo: CategoriesContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * Lazy, so the stream is converted once, on first access, and later reads reuse the same
     * LiveData.
     */
    val featuredCategoriesOutcome: LiveData<Outcome<List<Category>>> by lazy {
        categoriesRepo.categoriesFetchOutcome.toLiveData(compositeDisposable)
    }

    val featureSubCategoriesOutcome: LiveData<Outcome<List<SubCategory>>> by lazy {
        categoriesRepo.subCategoriesFetchOutcome.toLiveData(compositeDisposable)
    }

    fun getCategories() {
        categoriesRepo.refreshCategories()
    }

    /**
     * Results for categoryId arrive on featureSubCategoriesOutcome, not as a return value.
     */
    fun getSubCategories(categoryId: Int) {
        categoriesRepo.refreshSubCategories(categoryId)
    }
}
