package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.res.GroceryCategoryListRes
import com.belsarel.mall.repository.network.model.res.GroceryProductDetailRes
import com.belsarel.mall.repository.network.model.res.GroceryProductRes
import com.belsarel.mall.repository.network.model.res.GroceryProductsBase
import com.belsarel.mall.repository.network.model.res.GroceryServiceableAreaBase
import com.belsarel.mall.repository.network.model.res.GroceryServiceableCityBase

import o.RoundedBitmapDrawable21
import o.WrappedDrawableApi21
import o.isCompatTintEnabled
import o.updateCircularCornerRadius
import o.updateTint

/**
 * Every method here uses a relative path and sends `origin` under "Request-Origin-App", defaulting
 * to "Shop-Client".
 */
interface GroceryProductService {
    @updateCircularCornerRadius(TargetApi = "category")
    suspend fun getCategories(
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryCategoryListRes

    /**
     * "{id}" is bound from the parameter keyed "id". The result type is the same as getCategories.
     */
    @updateCircularCornerRadius(TargetApi = "category/{id}")
    suspend fun getSubCategories(
        @isCompatTintEnabled(getActivityToken = "id") id: String,
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryCategoryListRes

    /**
     * Shares the "products" path with getProductsByOrderField. Only the query map and the expected
     * response type differ.
     */
    @updateCircularCornerRadius(TargetApi = "products")
    suspend fun getCategoryProducts(
        @updateTint queryParams: MutableMap<String, Any>,
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryProductRes

    /**
     * Same path as getCategoryProducts but decoded as `GroceryProductsBase`. The map contents must
     * suit that shape.
     */
    @updateCircularCornerRadius(TargetApi = "products")
    suspend fun getProductsByOrderField(
        @updateTint queryParams: MutableMap<String, Any>,
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryProductsBase

    /**
     * The placeholder key "productId" differs from the parameter name `pId`. The key, not the
     * name, must match the path.
     */
    @updateCircularCornerRadius(TargetApi = "products/{productId}")
    suspend fun getProductDetails(
        @isCompatTintEnabled(getActivityToken = "productId") pId: String,
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryProductDetailRes

    /**
     * The path spelling "servicable-areas" must match what the server uses. getServiceableCity
     * shares it.
     */
    @updateCircularCornerRadius(TargetApi = "servicable-areas")
    suspend fun getServiceableArea(
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryServiceableAreaBase

    /**
     * Same path as getServiceableArea. The required `province` key narrows the result to cities.
     */
    @updateCircularCornerRadius(TargetApi = "servicable-areas")
    suspend fun getServiceableCity(
        @WrappedDrawableApi21(SuppressLint = "province") province: String,
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryServiceableCityBase
}
