/*
 * Supplies an AddressContract.Local by passing a ShopDatabase from a provider into
 * OrderDetailsModule.addressSetupLocalData. get() resolves the database only when it is called.
 * The static create and addressSetupLocalData methods serve callers that build the factory or
 * already hold a database.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_AddressSetupLocalDataFactory implements Factory<AddressContract.Local> {
  private final OrderDetailsModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  public OrderDetailsModule_AddressSetupLocalDataFactory(OrderDetailsModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
  }

  @Override
  public AddressContract.Local get() {
    // The database provider is asked again on each call, so how many ShopDatabase objects exist
    // depends on that provider, not on this class.
    return addressSetupLocalData(module, shopDatabaseProvider.get());
  }

  public static OrderDetailsModule_AddressSetupLocalDataFactory create(OrderDetailsModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    return new OrderDetailsModule_AddressSetupLocalDataFactory(module, shopDatabaseProvider);
  }

  public static AddressContract.Local addressSetupLocalData(OrderDetailsModule module, ShopDatabase database) {
    // Every instance built here is returned through Preconditions.checkNotNullFromProvides, like the other
    // module factories.
    return Preconditions.checkNotNullFromProvides(module.addressSetupLocalData(database));
  }
}
