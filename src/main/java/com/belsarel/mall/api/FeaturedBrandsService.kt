/*
 * Exposes one Retrofit GET that loads featured-brand data into FeatureCategoryBase and tags the
 * request with the Request-Origin-App header.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.model.FeatureCategoryBase
import retrofit2.http.GET
import retrofit2.http.Header

interface FeaturedBrandsService {

    @GET("featured-brands")
    suspend fun getFeatureCategory(
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : FeatureCategoryBase
}
