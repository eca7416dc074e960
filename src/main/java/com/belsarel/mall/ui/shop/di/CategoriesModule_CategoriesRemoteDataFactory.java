/*
 * Produces the remote categories data source from a CategoryService through
 * CategoriesModule.categoriesRemoteData. get fetches the service from its provider on every call
 * and hands it to the static categoriesRemoteData. That method rejects a null module result with a
 * NullPointerException.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.CategoriesContract;
import com.belsarel.mall.repository.network.CategoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoriesModule_CategoriesRemoteDataFactory implements Factory<CategoriesContract.Remote> {
    private final CategoriesModule module;

    private final Provider<CategoryService> categoriesServiceProvider;

    public CategoriesModule_CategoriesRemoteDataFactory(CategoriesModule module, Provider<CategoryService> categoriesServiceProvider) {
        this.module = module;
        this.categoriesServiceProvider = categoriesServiceProvider;
    }

    @Override
    public CategoriesContract.Remote get() {
        // Each call builds a new source. In DaggerSeeMoreCategoriesComponent both this factory and
        // the service provider are wrapped in DoubleCheck, so one service backs one remote source.
        return categoriesRemoteData(module, categoriesServiceProvider.get());
    }

    public static CategoriesModule_CategoriesRemoteDataFactory create(CategoriesModule module, Provider<CategoryService> categoriesServiceProvider) {
        return new CategoriesModule_CategoriesRemoteDataFactory(module, categoriesServiceProvider);
    }

    public static CategoriesContract.Remote categoriesRemoteData(CategoriesModule module, CategoryService categoriesService) {
        return Preconditions.checkNotNullFromProvides(module.categoriesRemoteData(categoriesService));
    }
}
