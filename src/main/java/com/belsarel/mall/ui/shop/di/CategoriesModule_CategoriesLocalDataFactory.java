/*
 * Produces the local categories data source by passing a ShopDatabase and a Scheduler to
 * CategoriesModule.categoriesLocalData. get reads both providers each time and delegates to the
 * static categoriesLocalData, which callers can also use with values they already hold.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.CategoriesContract;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoriesModule_CategoriesLocalDataFactory implements Factory<CategoriesContract.Local> {
    private final CategoriesModule module;

    private final Provider<ShopDatabase> shopDatabaseProvider;

    private final Provider<Scheduler> schedulerProvider;

    public CategoriesModule_CategoriesLocalDataFactory(CategoriesModule module, Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.shopDatabaseProvider = shopDatabaseProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public CategoriesContract.Local get() {
        // This factory caches nothing, so each call asks both providers and the module again;
        // DaggerSeeMoreCategoriesComponent wraps it in DoubleCheck to keep a single instance.
        return categoriesLocalData(module, shopDatabaseProvider.get(), schedulerProvider.get());
    }

    public static CategoriesModule_CategoriesLocalDataFactory create(CategoriesModule module, Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
        return new CategoriesModule_CategoriesLocalDataFactory(module, shopDatabaseProvider, schedulerProvider);
    }

    public static CategoriesContract.Local categoriesLocalData(CategoriesModule module, ShopDatabase shopDatabase, Scheduler scheduler) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of passing null on.
        return Preconditions.checkNotNullFromProvides(module.categoriesLocalData(shopDatabase, scheduler));
    }
}
