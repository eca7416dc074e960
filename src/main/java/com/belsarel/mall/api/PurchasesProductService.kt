/*
 * Declares one suspend Retrofit call that turns the caller's map into query parameters, sends a
 * default Request-Origin-App header, and parses the reply into ProductsBase.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.res.ProductsBase
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap


interface PurchasesProductService {

    @GET("v1/products")
    suspend fun getMedicalSupplies(
        @QueryMap queryParams: MutableMap<String, Any>,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): ProductsBase
}
