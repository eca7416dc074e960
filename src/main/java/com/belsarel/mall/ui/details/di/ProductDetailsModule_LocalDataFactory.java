/*
 * Turns a ShopDatabase and a Scheduler into the ProductsContract.Local data source by calling the
 * module's localData method, resolving both from their providers on every get.
 */
package com.belsarel.mall.ui.details.di;

import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductDetailsModule_LocalDataFactory implements Factory<ProductsContract.Local> {
  private final ProductDetailsModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ProductDetailsModule_LocalDataFactory(ProductDetailsModule module,
      Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProductsContract.Local get() {
    // No cache here: two gets call localData twice, though the database provider may return the
    // same database both times.
    return localData(module, shopDatabaseProvider.get(), schedulerProvider.get());
  }

  public static ProductDetailsModule_LocalDataFactory create(ProductDetailsModule module,
      Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    return new ProductDetailsModule_LocalDataFactory(module, shopDatabaseProvider, schedulerProvider);
  }

  public static ProductsContract.Local localData(ProductDetailsModule instance,
      ShopDatabase shopDatabase, Scheduler scheduler) {
    // A null from localData raises NullPointerException before it can reach the repository.
    return Preconditions.checkNotNullFromProvides(instance.localData(shopDatabase, scheduler));
  }
}
