/*
 * Builds two data stacks. For products, a ProductsService feeds a remote source and ShopDatabase
 * backs a local source, and ProductsRepository joins the two. For wallet, a WalletService feeds
 * only a remote source for WalletRepository. Each service builder constructs a new
 * RetrofitRepository subclass on every call and asks its Retrofit instance for the service
 * implementation. Both repositories also need a Scheduler and a CompositeDisposable supplied from
 * outside this class.
 */
package com.belsarel.mall.ui.shop.di

import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.ProductsRepository
import com.belsarel.mall.repository.WalletContract
import com.belsarel.mall.repository.WalletRepository
import com.belsarel.mall.repository.network.ProductsRemoteData
import com.belsarel.mall.repository.network.ProductsService
import com.belsarel.mall.repository.network.WalletRemoteData
import com.belsarel.mall.repository.network.WalletService
import com.belsarel.mall.repository.storage.ProductsLocalData
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable

class ProductsModule {

    @ShopScope
    fun productsService(): ProductsService = ProductsServiceRepository().retrofit.create(ProductsService::class.java)


    @ShopScope
    fun productsRemoteData(service: ProductsService): ProductsContract.Remote =
        ProductsRemoteData(service)

    @ShopScope
    fun productsLocalData(shopDatabase: ShopDatabase, scheduler: Scheduler): ProductsContract.Local =
        ProductsLocalData(shopDatabase, scheduler)

    @ShopScope
    fun productsRepo(
        local: ProductsContract.Local,
        remote: ProductsContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): ProductsContract.Repository = ProductsRepository(local, remote, scheduler, compositeDisposable)

    /*wallet section*/

    @ShopScope
    fun walletService(): WalletService = WalletServiceRepository().retrofit.create(WalletService::class.java)


    @ShopScope
    fun walletRemoteData(service: WalletService) : WalletContract.Remote = WalletRemoteData(service)


    /**
     * No local source is passed, so wallet data reaches WalletRepository only through the remote
     * source.
     */
    @ShopScope
    fun walletRepo(remote: WalletContract.Remote, scheduler: Scheduler, compositeDisposable: CompositeDisposable):
    WalletContract.Repository =
        WalletRepository(remote, scheduler, compositeDisposable)
}
