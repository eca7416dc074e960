/*
 * Builds a ProductsService by having a new ProductsApiRepository's Retrofit instance create the
 * interface implementation.
 */
package com.belsarel.mall.di.module

import com.belsarel.mall.repository.network.ProductsService

object ProductApiModule {

    @JvmName("provideJobsApi\$mall_prodRelease")
    internal fun provideJobsApi(): ProductsService =
        ProductsApiRepository().retrofit.create(ProductsService::class.java)
}
