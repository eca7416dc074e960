package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.res.ProductsBase

import o.RoundedBitmapDrawable21
import o.updateCircularCornerRadius
import o.updateTint

/**
 * The relative path carries its own "v1/" prefix.
 */
interface PurchasesProductService {

    /**
     * `queryParams` is passed as is, and an empty map adds no filters.
     */
    @updateCircularCornerRadius(TargetApi = "v1/products")
    suspend fun getMedicalSupplies(
        @updateTint queryParams: MutableMap<String, Any>,
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): ProductsBase
}
