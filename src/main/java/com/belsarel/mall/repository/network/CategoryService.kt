/*
 * Declares the Retrofit endpoints for categories. One GET returns the category list, and another
 * returns the subcategories of the category whose integer id is placed in the path.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.model.CategoriesBase
import com.belsarel.mall.repository.model.SubCategoriesBase

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path


interface CategoryService {
    @GET("v1/category")
    fun getCategories(@Header("Request-Origin-App") reqOrigin: String = "Store-Client"): Single<CategoriesBase>

    @GET("v1/category/{categoryId}")
    fun getSubCategories(
        @Path("categoryId")
        categoryId: Int,
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<SubCategoriesBase>
}
