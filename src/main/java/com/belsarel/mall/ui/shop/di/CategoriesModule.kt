/*
 * Builds the categories data stack: a CategoryService from CategoriesServiceRepository's Retrofit
 * instance, a ShopDatabase-backed local source, and a remote source wrapping the service. A
 * CategoriesRepository then joins both sources with a Scheduler and a CompositeDisposable. Each
 * builder takes its inputs as parameters, so the service must exist before the remote source, and
 * both sources before the repository.
 */
package com.belsarel.mall.ui.shop.di

import com.belsarel.mall.repository.CategoriesContract
import com.belsarel.mall.repository.CategoriesRepository
import com.belsarel.mall.repository.network.CategoriesRemoteData
import com.belsarel.mall.repository.network.CategoryService
import com.belsarel.mall.repository.storage.CategoriesLocalData
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable

class CategoriesModule {

    @ShopScope
    fun categoriesService(): CategoryService = CategoriesServiceRepository().retrofit.create(CategoryService::class.java)


    @ShopScope
    fun categoriesLocalData(shopDatabase: ShopDatabase, scheduler: Scheduler): CategoriesContract.Local =
        CategoriesLocalData(shopDatabase, scheduler)


    @ShopScope
    fun categoriesRemoteData(service: CategoryService): CategoriesContract.Remote = CategoriesRemoteData(service)

    @ShopScope
    fun categoriesRep(
        local: CategoriesContract.Local,
        remote: CategoriesContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): CategoriesContract.Repository =
        CategoriesRepository(local, remote, scheduler, compositeDisposable)
}
