/*
 * Supplies AddressContract.Local by passing the ShopDatabase from its provider to
 * OrdersListModule.addressSetupLocalData on each get. The database provider is the same memoized
 * one used by the announcements local data, so both local stores read one database instance within
 * a component.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_AddressSetupLocalDataFactory implements Factory<AddressContract.Local> {
  private final OrdersListModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  public OrdersListModule_AddressSetupLocalDataFactory(OrdersListModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
  }

  @Override
  public AddressContract.Local get() {
    return addressSetupLocalData(module, shopDatabaseProvider.get());
  }

  public static OrdersListModule_AddressSetupLocalDataFactory create(OrdersListModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    return new OrdersListModule_AddressSetupLocalDataFactory(module, shopDatabaseProvider);
  }

  /**
   * Callable without providers when a database is already at hand. A null result throws a
   * NullPointerException instead of being returned.
   */
  public static AddressContract.Local addressSetupLocalData(OrdersListModule instance,
      ShopDatabase shopDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.addressSetupLocalData(shopDatabase));
  }
}
