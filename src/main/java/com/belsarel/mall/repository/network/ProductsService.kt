/*
 * Declares Retrofit GET endpoints for product listings and a single product's details, each
 * returning an RxJava Single that emits the decoded response once or fails. All listing methods
 * hit the same v1/products path and differ only in which query parameters they attach, so the
 * server tells the queries apart by parameters alone. Every method also sends a Request-Origin-App
 * header whose default value callers normally leave as it is.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.model.ProductDetailBase
import com.belsarel.mall.repository.network.model.res.ProductsBase

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap


/**
 * Keeps Kotlin from emitting Map<String, ? extends Object> for the QueryMap parameter below, since
 * Retrofit refuses parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface ProductsService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so calling with only a limit of
     * 20 requests v1/products?limit=20 with no offset.
     */
    @GET("v1/products")
    fun getProducts(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int? = null,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

    @GET("v1/products/{id}")
    fun getProductDetails(
        @Path("id") id: String,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductDetailBase>

    @GET("v1/products")
    fun getProductsByKeyword(
        @Query("search") search: String,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

    /**
     * Each map entry becomes its own query parameter, so a map of search to "ring" and limit to 5
     * yields search=ring&limit=5; Retrofit rejects a null key or value.
     */
    @GET("v1/products")
    fun getProductsBySearch(
        @QueryMap params: Map<String, Any>,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

    @GET("v1/products")
    fun getProductsByCategory(
        @Query("limit") limit: Int,
        @Query("categoryId") categoryId: Int,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

    @GET("v1/products")
    fun getAllProductsByKeyword(
        @Query("limit") limit: Int,
        @Query("search") search: String,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

    /**
     * categoryId is a String here but an Int in getProductsByCategory; both go out as text, so 7
     * and "7" give the same categoryId=7.
     */
    @GET("v1/products")
    fun getProductsByOrderField(
        @Query("limit") limit: Int,
        @Query("search") search: String,
        @Query("categoryId") categoryId: String,
        @Query("orderBy") orderBy: String,
        @Query("sortBy") sortBy: String,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

    @GET("v1/products")
    fun getAllProductsByOrderField(
        @Query("limit") limit: Int,
        @Query("search") search: String,
        @Query("orderBy") orderBy: String,
        @Query("sortBy") sortBy: String,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

    /**
     * A null userId drops that parameter, leaving only bundle in the query.
     */
    @GET("v1/products")
    fun getProductByBundle(
        @Query("userId") userId: String? = null,
        @Query("bundle") bundle: String,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

    @GET("v1/products")
    fun getProductsByKeywordAndCategory(
        @Query("limit") limit: Int,
        @Query("search") search: String,
        @Query("categoryId") categoryId: String,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductsBase>

}
