/*
 * Provides a ShopDatabase from SeeMoreCategoryModule. On each get it fetches a Context from its
 * provider and passes it to provideShopDatabase, so caching is up to the caller.
 */
package com.belsarel.mall.ui.shop.di;

import android.content.Context;

import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SeeMoreCategoryModule_ProvideShopDatabaseFactory implements Factory<ShopDatabase> {
    private final SeeMoreCategoryModule module;

    private final Provider<Context> contextProvider;

    public SeeMoreCategoryModule_ProvideShopDatabaseFactory(
            SeeMoreCategoryModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ShopDatabase get() {
        return provideShopDatabase(module, contextProvider.get());
    }

    public static SeeMoreCategoryModule_ProvideShopDatabaseFactory create(
            SeeMoreCategoryModule module,
            Provider<Context> contextProvider) {
        return new SeeMoreCategoryModule_ProvideShopDatabaseFactory(module, contextProvider);
    }
    /**
     * The Context is resolved before the module method runs, so a failing context provider stops
     * the call before any database work. A null database is rejected with a NullPointerException.
     */
    public static ShopDatabase provideShopDatabase(SeeMoreCategoryModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideShopDatabase(context));
    }
}
