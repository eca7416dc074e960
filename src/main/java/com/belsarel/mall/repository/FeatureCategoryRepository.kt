/*
 * A singleton builds a FeaturedBrandsService on the products base URL and exposes one suspend call
 * for feature category data. Failures propagate to the calling coroutine.
 */
package com.belsarel.mall.repository

import base.BaseRetrofitRepository
import com.belsarel.mall.api.FeaturedBrandsService
import com.belsarel.mall.repository.model.FeatureCategoryBase

object FeatureCategoryRepository :
    BaseRetrofitRepository("https://products.api.shop.example/api/v1/") {

    private val featureCategoryService: FeaturedBrandsService =
        retrofit.create(FeaturedBrandsService::class.java)

    suspend fun getFeatureCategory(): FeatureCategoryBase =
        featureCategoryService.getFeatureCategory()

}
