/*
 * Loads product lists from a remote source, caches every successful result in the local store, and
 * reports progress to observers through one PublishSubject per feed. Each public call follows the
 * same path: it signals loading on its subject, runs the remote request through the injected
 * scheduler, starts a coroutine that saves productResults locally, and finally emits success or
 * failure. The product-list queries (full list, keyword, category and sorted searches) all share
 * productsFetchOutcome, so an observer of that subject sees whichever request finished last. Every
 * subscription is added to the injected CompositeDisposable, so disposing it stops pending
 * requests.
 */
package com.belsarel.mall.repository

import androidx.annotation.Keep
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Product
import com.belsarel.mall.repository.network.model.res.ProductsBase
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Keep
class ProductsRepository(
    private val local: ProductsContract.Local,
    private val remote: ProductsContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) :
    ProductsContract.Repository {

    /**
     * PublishSubjects do not replay, so observers must subscribe before a fetch starts or they
     * miss its loading and result outcomes. Only this one, the search subject and
     * discoverNewItemsOutcome carry the whole ProductsBase; the others carry just the product
     * list.
     */
    override val discoverNewItemsOutcome = PublishSubject.create<Outcome<ProductsBase>>()
    override val productsFetchOutcome = PublishSubject.create<Outcome<List<Product>>>()
    override val productsBySearchFetchOutcome = PublishSubject.create<Outcome<ProductsBase>>()
    override val newForYouFetchOutcome = PublishSubject.create<Outcome<List<Product>>>()
    override val mostPopularFetchOutcome = PublishSubject.create<Outcome<List<Product>>>()


    /**
     * The map is passed unchanged to the remote search. The whole ProductsBase is emitted rather
     * than only its product list.
     */
    override fun fetchProductsBySearch(map: HashMap<String, Any>) {

        productsBySearchFetchOutcome.loading(true)
        remote.getProductsBySearch(map).performOnBackOutOnMain(scheduler)
            .doAfterSuccess {
                // Cache the fetched products locally in the background
                GlobalScope.launch {
                    // A null productResults is saved as an empty list. The coroutine runs in
                    // GlobalScope, so disposing compositeDisposable does not cancel a save that
                    // has already started.
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }.subscribe({
                productsBySearchFetchOutcome.success(it)
            }, {
                productsBySearchFetchOutcome.failed(it)
            }).addTo(compositeDisposable)
    }

    override fun fetchNewForYouProducts() {

    }

    override fun refreshNewForYouProducts() {
        newForYouFetchOutcome.loading(true)

        // The current user id is sent as a string together with the "for_you" bundle name.
        remote.getProductsByBundle(
            ShopModuleApp.userRealId.toString(),
            "for_you"
        )
            .performOnBackOutOnMain(scheduler)
            .doAfterSuccess {
                GlobalScope.launch {
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }
            .subscribe({
                newForYouFetchOutcome.success(it.productResults ?: emptyList())
            }, {
                newForYouFetchOutcome.failed(it)
            }).addTo(compositeDisposable)


    }

    override fun fetchMostPopularProducts() {
        TODO("not implemented")
    }

    override fun refreshMostPopularProducts() {
        mostPopularFetchOutcome.loading(true)

        // Only the bundle is named here, so the other parameter of getProductsByBundle keeps its
        // default.
        remote.getProductsByBundle(
            bundle = "most_popular"
        )
            .performOnBackOutOnMain(scheduler)
            .doAfterSuccess {
                GlobalScope.launch {
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }
            .subscribe({
                mostPopularFetchOutcome.success(it.productResults ?: emptyList())
            }, {
                mostPopularFetchOutcome.failed(it)
            }).addTo(compositeDisposable)

    }

    override fun fetchDiscoverNewItems() {
        TODO("not implemented")
    }

    override fun refreshDiscoverNewItems(offset: Int) {
        discoverNewItemsOutcome.loading(true)
        // The offset goes straight to the remote call, and each page is cached like the other
        // feeds.
        remote.getProducts(offset).performOnBackOutOnMain(scheduler)
            .doAfterSuccess {
                GlobalScope.launch {
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }.subscribe(
                {
                    discoverNewItemsOutcome.success(it)
                }, {
                    discoverNewItemsOutcome.failed(it)
                }).addTo(compositeDisposable)
    }

    /**
     * The cached read and the network refresh both report to productsFetchOutcome, so observers
     * can get two successes, in the order the sources finish.
     */
    override fun fetchProducts() {
        productsFetchOutcome.loading(true)
        // Emit cached products while a network refresh starts on subscribe
        local.getProductsFromDB().performOnBackOutOnMain(scheduler)
            .doOnSubscribe {
                // The refresh starts when the local query is subscribed, so it runs alongside the
                // cache read rather than after it.
                refreshProducts()
            }.subscribe({
                // An empty cache is not emitted, so an empty database cannot replace a list shown
                // earlier. The network refresh still supplies the result in that case.
                if (it.isNotEmpty()) {
                    productsFetchOutcome.success(it)
                }
            }, {
                productsFetchOutcome.failed(it)
            }).addTo(compositeDisposable)
    }

    override fun fetchProductsByKeyword(keyword: String) {
        productsFetchOutcome.loading(true)
        // The local keyword search uses the same cache-then-network pattern as fetchProducts,
        // including skipping empty results.
        local.getProductsInDBByKeyword(keyword).performOnBackOutOnMain(scheduler)
            .doOnSubscribe {
                refreshProductsByKeyword(keyword)
            }.subscribe({
                if (it.isNotEmpty()) {
                    productsFetchOutcome.success(it)
                }
            }, {
                productsFetchOutcome.failed(it)
            }).addTo(compositeDisposable)
    }

    override fun refreshProducts() {
        productsFetchOutcome.loading(true)
        remote.getProducts().performOnBackOutOnMain(scheduler)
            .doAfterSuccess {
                GlobalScope.launch {
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }.subscribe({
                productsFetchOutcome.success(it.productResults ?: emptyList())
            }, {
                productsFetchOutcome.failed(it)
            }).addTo(compositeDisposable)
    }

    override fun refreshProductsByKeyword(keyword: String) {
        productsFetchOutcome.loading(true)

        // The keyword check runs inside flatMap, so the remote call is only built when the chain
        // is subscribed. For example, an empty keyword never reaches the network and ends in
        // failed with the message "Invalid keyword". Called through fetchProductsByKeyword(""),
        // the local search still runs while this refresh fails.
        Single.just(keyword).flatMap {
            if (it.isNotEmpty()) remote.getProductsByKeyword(keyword) else Single.error<ProductsBase>(
                Throwable("Invalid keyword")
            )
        }.performOnBackOutOnMain(scheduler)
            .doAfterSuccess {
                GlobalScope.launch {
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }
            .subscribe({
                productsFetchOutcome.success(it.productResults ?: emptyList())
            }, {
                productsFetchOutcome.failed(it)
            }).addTo(compositeDisposable)


    }

    override fun refreshProductsByCategoryId(categoryId: Int) {
        productsFetchOutcome.loading(true)

        // This chain sets its threads explicitly. doAfterSuccess sits before observeOn, so the
        // cache save is launched from the io side once the value has been passed toward the main
        // thread.
        Single.just(categoryId).flatMap {
            remote.getProductsByCategory(it)
        }.subscribeOn(scheduler.io())
            .doAfterSuccess {
                GlobalScope.launch {
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }
            .observeOn(scheduler.mainThread())
            .subscribe({
                productsFetchOutcome.success(it.productResults ?: emptyList())
            }, {
                productsFetchOutcome.failed(it)
            }).addTo(compositeDisposable)

    }

    override fun refreshProductsByKeywordAndCategoryId(keyword: String, categoryId: String) {

        productsFetchOutcome.loading(true)

        // An empty categoryId switches to a search across all categories. For example, ("shoes",
        // "") calls getAllProductsByKeyword("shoes"), while ("shoes", "7") calls
        // getProductsByKeywordAndCategory("shoes", "7").
        Single.just(categoryId).flatMap {
            if (categoryId.isNotEmpty()) {
                remote.getProductsByKeywordAndCategory(
                    keyword, categoryId
                )
            } else {
                remote.getAllProductsByKeyword(
                    keyword
                )
            }
        }.performOnBackOutOnMain(scheduler)
            .doAfterSuccess {
                GlobalScope.launch {
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }
            .subscribe({
                productsFetchOutcome.success(it.productResults ?: emptyList())
            }, {
                productsFetchOutcome.failed(it)
            }).addTo(compositeDisposable)


    }

    override fun refreshProductsByProductPriceAsc(search: String, categoryId: String) {
        refreshProductsByProductPrice(search, categoryId, SortBy.ASC)
    }

    override fun refreshProductsByProductPriceDesc(search: String, categoryId: String) {
        refreshProductsByProductPrice(search, categoryId, SortBy.DESC)
    }

    /**
     * Newest first: the order field is "date_created" and the direction is "desc".
     */
    override fun refreshProductsByDateCreatedDesc(search: String, categoryId: String) {
        refreshProductsByorderField(search, categoryId, OrderBy.DATE_ADDED, SortBy.DESC)
    }

    /**
     * Fixes the order field to "minPrice" and leaves only the direction to the caller.
     */
    private fun refreshProductsByProductPrice(
        search: String,
        categoryId: String,
        sortBy: SortBy
    ) {
        refreshProductsByorderField(search, categoryId, OrderBy.PRICE, sortBy)
    }

    /**
     * All sorted searches end up here. The enum values are sent as raw strings. For example,
     * refreshProductsByProductPriceDesc("shoes", "") leads to getAllProductsByOrderField("shoes",
     * "minPrice", "desc").
     */
    private fun refreshProductsByorderField(
        search: String,
        categoryId: String,
        orderBy: OrderBy,
        sortBy: SortBy
    ) {

        productsFetchOutcome.loading(true)

        // As in the keyword and category search, an empty categoryId selects the unscoped remote
        // endpoint instead of the category-filtered one.
        Single.just(categoryId).flatMap {
            if (categoryId.isNotEmpty()) {
                remote.getProductsByOrderField(search, categoryId, orderBy.value, sortBy.value)
            } else {
                remote.getAllProductsByOrderField(
                    search,
                    orderBy.value,
                    sortBy.value
                )
            }
        }.performOnBackOutOnMain(scheduler)
            .doAfterSuccess {
                GlobalScope.launch {
                    local.saveProductsInDB(it.productResults ?: emptyList())
                }
            }
            .subscribe({
                productsFetchOutcome.success(it.productResults ?: emptyList())
            }, {
                productsFetchOutcome.failed(it)
            }).addTo(compositeDisposable)


    }

    /**
     * Unlike the refresh methods, this calls the local store directly on the caller's thread, with
     * no scheduler and no coroutine.
     */
    override fun saveProductsInDB(products: List<Product>) {
        local.saveProductsInDB(products)
    }

    /**
     * The strings in these enums are the field names sent to the remote sort parameters. Changing
     * them changes the requests.
     */
    enum class OrderBy(val value: String) {
        PRICE("minPrice"), DATE_ADDED("date_created")
    }

    /**
     * The sort direction is passed to the remote source as lowercase "asc" or "desc".
     */
    enum class SortBy(val value: String) {
        ASC("asc"), DESC("desc")
    }
}
