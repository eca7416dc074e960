/*
 * Supplies the products local data source by calling ProductsModule.productsLocalData with a
 * database and a scheduler taken from their providers. The object returned by create only wraps
 * these inputs; the module method runs again on every get. A caller that needs one shared
 * instance, as DaggerShopComponent does, wraps this factory in DoubleCheck.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductsModule_ProductsLocalDataFactory implements Factory<ProductsContract.Local> {
    private final ProductsModule module;

    private final Provider<ShopDatabase> shopDatabaseProvider;

    private final Provider<Scheduler> schedulerProvider;

    public ProductsModule_ProductsLocalDataFactory(
            ProductsModule module,
            Provider<ShopDatabase> shopDatabaseProvider,
            Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.shopDatabaseProvider = shopDatabaseProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ProductsContract.Local get() {
        return productsLocalData(module,
                shopDatabaseProvider.get(),
                schedulerProvider.get());
    }

    public static ProductsModule_ProductsLocalDataFactory create(
            ProductsModule module,
            Provider<ShopDatabase> shopDatabaseProvider,
            Provider<Scheduler> schedulerProvider) {
        return new ProductsModule_ProductsLocalDataFactory(module, shopDatabaseProvider, schedulerProvider);
    }
    /**
     * Static form that takes resolved values instead of providers. A null result from the module
     * method becomes a NullPointerException here rather than surfacing later in a consumer.
     */
    public static ProductsContract.Local productsLocalData(
            ProductsModule instance,
            ShopDatabase shopDatabase,
            Scheduler scheduler) {
        return Preconditions.checkNotNullFromProvides(instance.productsLocalData(shopDatabase, scheduler));
    }
}
