/*
 * Local product store that forwards ProductsContract.Local calls to ProductDao. Single saves and
 * reads go straight through. saveProductsInDB wraps the bulk upsert in a Completable, runs it via
 * performOnBack with the injected scheduler, and reports no outcome.
 */
package com.belsarel.mall.repository.storage

import android.util.Log
import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.util.extensions.performOnBack
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

internal class ProductsLocalData internal constructor(
        private val shopDatabase: ShopDatabase,
        private val scheduler: Scheduler) : ProductsContract.Local {

    override fun getProductsFromDBByCategory(categoryId: Int): Single<List<com.belsarel.mall.model.Product>> = TODO("not implemented")

    override fun saveProductInDb(product: com.belsarel.mall.model.Product) {
        shopDatabase.productDao().inserProduct(product)
    }

    override fun getProductFromDB(id: String): Flowable<com.belsarel.mall.model.Product> =
            shopDatabase.productDao().getProductById(id = id)

    override fun saveProductsInDB(products: List<com.belsarel.mall.model.Product>) {
        // The write runs only once it is subscribed. A failure is first logged under tag ERROR by
        // doOnError. The empty error handler then keeps it from reaching RxJava's global error
        // handler.
        performOnBack(
                Completable.fromAction { shopDatabase.productDao().upsertAllProducts(products) }
                        .doOnError { e -> Log.d("ERROR", e.message.toString()) },
                scheduler).subscribe({ }, { })
    }

    override fun getProductsFromDB(): Single<List<com.belsarel.mall.model.Product>> =
            shopDatabase.productDao().getGetProducts()

    override fun getProductsInDBByKeyword(keyword: String): Single<List<com.belsarel.mall.model.Product>> {
        // Wraps the keyword in % on both sides, so "shoe" becomes "%shoe%" and matches "Running
        // Shoes". An empty keyword gives "%%", which matches every non-null value.
        return shopDatabase.productDao().getProductByKeyword("%$keyword%")
    }
}
