/*
 * Adapts ProductsService to ProductsContract.Remote by forwarding each call and fixing the page
 * size, so callers never choose a count. Most list queries ask for 50 items, the offset overload
 * asks for 10, and the keyword, details and search-map calls send no count. The only state held is
 * the injected service.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.model.ProductDetailBase
import com.belsarel.mall.repository.network.model.res.ProductsBase

import io.reactivex.Single

import java.util.HashMap

class ProductsRemoteData(private val productsService: ProductsService) : ProductsContract.Remote {

    /**
     * Forwards the map unchanged, so the caller supplies every query value.
     */
    override fun getProductsBySearch(map: HashMap<String, Any>): Single<ProductsBase> {
        return productsService.getProductsBySearch(map)
    }

    /**
     * This overload has no offset and asks for one batch of 50.
     */
    override fun getProducts(): Single<ProductsBase> {
        return productsService.getProducts(50)
    }
    /**
     * Pages in steps of 10 from the given offset, a smaller batch than the 50 used elsewhere in
     * this class.
     */
    override fun getProducts(offset: Int): Single<ProductsBase> {
        return productsService.getProducts(10,offset)
    }

    /**
     * Passes a null userId straight through, and sends no count.
     */
    override fun getProductsByBundle(
        userId: String?,
        bundle: String
    ): Single<ProductsBase> {
        return productsService.getProductByBundle(userId, bundle)
    }

    override fun getProductsByCategory(categoryId: Int): Single<ProductsBase> {
        return productsService.getProductsByCategory(50, categoryId)
    }

    override fun getProductsByKeywordAndCategory(keyword: String, categoryId: String): Single<ProductsBase> {
        // Named arguments bind keyword to the service's search parameter after the fixed limit of
        // 50.
        return productsService.getProductsByKeywordAndCategory(50, search = keyword, categoryId = categoryId)
    }

    override fun getAllProductsByKeyword(keyword: String): Single<ProductsBase> {
        return productsService.getAllProductsByKeyword(50, search = keyword)
    }

    override fun getProductsByOrderField(search: String, categoryId: String, orderBy: String, sortBy: String): Single<ProductsBase> {
        // Passes the sort field and direction unchanged alongside search and category, with the
        // limit fixed at 50.
        return productsService.getProductsByOrderField(50, search = search, categoryId = categoryId, orderBy = orderBy, sortBy = sortBy)
    }

    override fun getAllProductsByOrderField(search: String, orderBy: String, sortBy: String): Single<ProductsBase> {
        // Same as the call above, but with no category filter.
        return productsService.getAllProductsByOrderField(50, search = search,  orderBy = orderBy, sortBy = sortBy)
    }

    override fun getProductsByKeyword(keyword: String): Single<ProductsBase> {
        // Unlike getAllProductsByKeyword, sends no count, so the service decides how many items
        // come back.
        return productsService.getProductsByKeyword(keyword)
    }

    override fun getProductDetails(id: String): Single<ProductDetailBase> {
        return productsService.getProductDetails(id = id)
    }

}
