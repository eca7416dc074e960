package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.model.CategoriesBase
import com.belsarel.mall.repository.model.SubCategoriesBase

import io.reactivex.Single

import o.RoundedBitmapDrawable21
import o.isCompatTintEnabled
import o.updateCircularCornerRadius

interface CategoryService {
    /**
     * Its only parameter is reqOrigin, which has a default, so it can be called with no arguments.
     */
    @updateCircularCornerRadius(TargetApi = "v1/category")
    fun getCategories(@RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"): Single<CategoriesBase>

    /**
     * categoryId is an Int whose annotation name matches the {categoryId} placeholder. reqOrigin
     * defaults to "Store-Client" like every other call here.
     */
    @updateCircularCornerRadius(TargetApi = "v1/category/{categoryId}")
    fun getSubCategories(
        @isCompatTintEnabled(getActivityToken = "categoryId")
        categoryId: Int,
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<SubCategoriesBase>
}
