/*
 * Passes category and subcategory lookups from CategoriesContract.Remote straight to
 * CategoryService without validation, so the default Request-Origin-App header is always sent.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.CategoriesContract
import com.belsarel.mall.repository.model.CategoriesBase
import com.belsarel.mall.repository.model.SubCategoriesBase

import io.reactivex.Single

class CategoriesRemoteData(
    private val categoryService: CategoryService
) : CategoriesContract.Remote {
    override fun getCategories(): Single<CategoriesBase> = categoryService.getCategories()
    override fun getSubCategories(categoryId: Int): Single<SubCategoriesBase> =
        categoryService.getSubCategories(categoryId)
}
