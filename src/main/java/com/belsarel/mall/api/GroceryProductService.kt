/*
 * Declares suspend Retrofit endpoints for reading grocery catalog data: categories and
 * subcategories, product lists and details, and serviceable areas. Every call uses a relative path
 * and sends a Request-Origin-App header with a default value. Two pairs of methods share a path
 * but parse into different response types: the products path serves two list shapes, and the
 * servicable-areas path is read either without a filter or with a province filter.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.res.GroceryCategoryListRes
import com.belsarel.mall.repository.network.model.res.GroceryProductDetailRes
import com.belsarel.mall.repository.network.model.res.GroceryProductRes
import com.belsarel.mall.repository.network.model.res.GroceryProductsBase
import com.belsarel.mall.repository.network.model.res.GroceryServiceableAreaBase
import com.belsarel.mall.repository.network.model.res.GroceryServiceableCityBase
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap


interface GroceryProductService {
    @GET("category")
    suspend fun getCategories(
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryCategoryListRes

    @GET("category/{id}")
    suspend fun getSubCategories(
        @Path("id") id: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryCategoryListRes

    @GET("products")
    suspend fun getCategoryProducts(
        @QueryMap queryParams: MutableMap<String, Any>,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryProductRes

    /**
     * This call uses the same path and query map handling as getCategoryProducts, so the method
     * the caller picks decides whether the reply parses as GroceryProductsBase or
     * GroceryProductRes.
     */
    @GET("products")
    suspend fun getProductsByOrderField(
        @QueryMap queryParams: MutableMap<String, Any>,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryProductsBase

    @GET("products/{productId}")
    suspend fun getProductDetails(
        @Path("productId") pId: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryProductDetailRes

    @GET("servicable-areas")
    suspend fun getServiceableArea(
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryServiceableAreaBase

    /**
     * The province value is sent as a query parameter, so this request differs from
     * getServiceableArea only by that filter and by its response type.
     */
    @GET("servicable-areas")
    suspend fun getServiceableCity(
        @Query("province") province: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryServiceableCityBase
}
