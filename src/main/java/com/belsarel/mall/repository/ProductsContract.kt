/*
 * Declares the contracts the product repositories are built from. The repository interfaces expose
 * results as PublishSubject<Outcome> streams and are driven by fetch and refresh calls that return
 * nothing, so callers must subscribe before triggering a call. Local and Remote describe the
 * database and network sources. ProductDetailRepository, for example, reads
 * Local.getProductFromDB, refreshes through Remote.getProductDetails and writes back with
 * Local.saveProductInDb.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.model.Product
import com.belsarel.mall.repository.model.ProductDetailBase
import com.belsarel.mall.repository.network.model.res.ProductsBase
import com.belsarel.mall.util.network.Outcome
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface ProductsContract {

    interface Repository {

        /**
         * The list-valued subjects carry Product lists, while the search and discover subjects
         * below carry the ProductsBase response type.
         */
        val productsFetchOutcome: PublishSubject<Outcome<List<Product>>>
        val newForYouFetchOutcome: PublishSubject<Outcome<List<Product>>>
        val mostPopularFetchOutcome: PublishSubject<Outcome<List<Product>>>
        val productsBySearchFetchOutcome: PublishSubject<Outcome<ProductsBase>>
        val discoverNewItemsOutcome: PublishSubject<Outcome<ProductsBase>>

        fun fetchProducts()
        fun fetchNewForYouProducts()
        fun fetchMostPopularProducts()
        fun fetchDiscoverNewItems()
        fun fetchProductsBySearch(map: HashMap<String, Any>)
        fun fetchProductsByKeyword(keyword: String)

        fun refreshProducts()
        fun refreshNewForYouProducts()
        fun refreshMostPopularProducts()
        /**
         * This is the only refresh that takes a paging offset. Remote has both an offset overload
         * of getProducts and a parameterless one.
         */
        fun refreshDiscoverNewItems(offset: Int)
        fun refreshProductsByKeyword(keyword: String)
        /**
         * The category id is an Int here but a String in the keyword-and-category and sorted
         * variants, matching the types in the Remote methods of similar names.
         */
        fun refreshProductsByCategoryId(categoryId: Int)
        fun refreshProductsByKeywordAndCategoryId(keyword: String, categoryId: String)
        fun refreshProductsByDateCreatedDesc(search: String, categoryId: String)
        fun refreshProductsByProductPriceDesc(search: String, categoryId: String)
        fun refreshProductsByProductPriceAsc(search: String, categoryId: String)

        fun saveProductsInDB(products: List<Product>)
    }

    interface ProductDetailRepository {

        val productsDetailFetchOutcome: PublishSubject<Outcome<Product>>

        fun fetchProduct(id: String)

        fun refreshProductDetails(id: String)

    }

    interface Local {
        fun getProductsInDBByKeyword(keyword: String): Single<List<Product>>
        fun getProductsFromDBByCategory(categoryId: Int): Single<List<Product>>
        fun saveProductsInDB(products: List<Product>)
        fun getProductsFromDB(): Single<List<Product>>
        /**
         * Unlike the other reads this returns a Flowable, and ProductDetailRepository.fetchProduct
         * forwards every item it emits as a success.
         */
        fun getProductFromDB(id: String): Flowable<Product>
        /**
         * This returns nothing reactive, so callers such as refreshProductDetails get no
         * completion or error signal; there it is launched inside a coroutine.
         */
        fun saveProductInDb(product: Product)
    }

    interface Remote {
        fun getAllProductsByKeyword(keyword: String):
                Single<ProductsBase>

        /**
         * Unlike getProductsByOrderField below, this variant takes no category id.
         */
        fun getAllProductsByOrderField(search: String, orderBy: String, sortBy: String):
                Single<ProductsBase>

        fun getProductDetails(id: String): Single<ProductDetailBase>

        fun getProductsByKeyword(keyword: String): Single<ProductsBase>

        fun getProducts(offset: Int): Single<ProductsBase>

        fun getProductsByCategory(categoryId: Int): Single<ProductsBase>

        fun getProductsByKeywordAndCategory(
            keyword: String,
            categoryId: String
        ): Single<ProductsBase>

        fun getProductsByOrderField(
            search: String,
            categoryId: String,
            orderBy: String,
            sortBy: String
        ): Single<ProductsBase>

        fun getProductsBySearch(map: HashMap<String, Any>): Single<ProductsBase>

        /**
         * userId comes first and defaults to null, so a caller that omits it must pass bundle by
         * name.
         */
        fun getProductsByBundle(userId: String? = null, bundle: String): Single<ProductsBase>

        /**
         * Parameterless overload alongside getProducts(offset).
         */
        fun getProducts() : Single<ProductsBase>

    }

}
