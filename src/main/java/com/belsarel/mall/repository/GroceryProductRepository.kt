package com.belsarel.mall.repository

import base.BaseRetrofitRepository
import com.belsarel.mall.api.GroceryProductService
import com.belsarel.mall.repository.network.model.res.GroceryCategoryListRes
import com.belsarel.mall.repository.network.model.res.GroceryProductDetailRes
import com.belsarel.mall.repository.network.model.res.GroceryProductRes
import com.belsarel.mall.repository.network.model.res.GroceryProductsBase
import com.belsarel.mall.repository.network.model.res.GroceryServiceableAreaBase
import com.belsarel.mall.repository.network.model.res.GroceryServiceableCityBase

/**
 * The grocery catalogue: aisles, their products, a product, and the provinces and cities served. Its paths (category, products)
 * sit under api/, apart from the mall's own v1/category and v1/products, so the grocery's aisles and products are the grocery's.
 */
object GroceryProductRepository :
        BaseRetrofitRepository("https://grocery-products.api.shop.example/api/") {

    private val groceryProductService: GroceryProductService =
            retrofit.create(GroceryProductService::class.java)

    suspend fun getCategories(): GroceryCategoryListRes = groceryProductService.getCategories()

    suspend fun getSubCategories(id: String): GroceryCategoryListRes = groceryProductService.getSubCategories(id)

    suspend fun getCategoryProducts(params: MutableMap<String, Any>): GroceryProductRes =
            groceryProductService.getCategoryProducts(params)

    suspend fun getProductsByOrderField(params: MutableMap<String, Any>): GroceryProductsBase =
            groceryProductService.getProductsByOrderField(params)

    suspend fun getProductDetails(productId: String): GroceryProductDetailRes =
            groceryProductService.getProductDetails(productId)

    suspend fun getServiceableArea(): GroceryServiceableAreaBase = groceryProductService.getServiceableArea()

    suspend fun getServiceableCity(province: String): GroceryServiceableCityBase =
            groceryProductService.getServiceableCity(province)
}
