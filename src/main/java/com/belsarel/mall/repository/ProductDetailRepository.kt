/*
 * Loads one product for a detail view by combining a local database stream with a network refresh,
 * and publishes every state change as an Outcome on one PublishSubject. fetchProduct subscribes to
 * the stored product and, at subscription time, starts refreshProductDetails. That method fetches
 * the product remotely, emits the result and writes it back to the database. Both subscriptions
 * are added to the injected CompositeDisposable, so disposing it stops them.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.model.Product
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import common.AppLogger
import common.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProductDetailRepository(
    private val local: ProductsContract.Local,
    private val remote: ProductsContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : ProductsContract.ProductDetailRepository {

    companion object {
        private const val TAG = "ProductDetailRepository"
    }

    /**
     * The subject is hot and does not replay. Observers must subscribe before fetchProduct is
     * called, or they miss the loading and result events. Both methods emit on it, so one fetch
     * can produce several success or failed events.
     */
    override val productsDetailFetchOutcome: PublishSubject<Outcome<Product>> =
        PublishSubject.create()

    override fun fetchProduct(id: String) {
        productsDetailFetchOutcome.loading(true)
        local
            .getProductFromDB(id)
            .performOnBackOutOnMain(scheduler)
            .doOnSubscribe { refreshProductDetails(id) }
            .subscribe(
                { productsDetailFetchOutcome.success(it) },
                { productsDetailFetchOutcome.failed(it) }
            )
            .addTo(compositeDisposable)
    }

    override fun refreshProductDetails(id: String) {
        productsDetailFetchOutcome.loading(true)
        remote
            .getProductDetails(id)
            .applySchedulers()
            .doAfterSuccess {
                it.product?.let{ p ->
                    GlobalScope.launch { local.saveProductInDb(p) }
                }
            }
            .subscribe(
                {
                    AppLogger.d(TAG, "getProductDetails = ${it.product}")
                    // When the response has no product, nothing follows the loading(true) event
                    // and nothing is saved.
                    it.product?.let { p -> productsDetailFetchOutcome.success(p) }
                },
                {
                    AppLogger.e(TAG, "getProductDetails = ${it.localizedMessage}", it)
                    productsDetailFetchOutcome.failed(it)
                })
            .addTo(compositeDisposable)
    }
}
