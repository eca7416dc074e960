/*
 * Supplies address local data backed by ShopDatabase. get() reads the database provider and passes
 * the result to the static addressSetupLocalData, which calls the module and throws
 * NullPointerException if it returns null.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.storage.ShopDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersModule_AddressSetupLocalDataFactory implements Factory<AddressContract.Local> {
  private final OrdersModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  public OrdersModule_AddressSetupLocalDataFactory(OrdersModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
  }

  @Override
  public AddressContract.Local get() {
    return addressSetupLocalData(module, shopDatabaseProvider.get());
  }

  public static OrdersModule_AddressSetupLocalDataFactory create(OrdersModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    return new OrdersModule_AddressSetupLocalDataFactory(module, shopDatabaseProvider);
  }

  /**
   * Can be called directly with a database instance. The null check still applies, so the module
   * must return a value for every database passed in.
   */
  public static AddressContract.Local addressSetupLocalData(OrdersModule instance,
      ShopDatabase shopDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.addressSetupLocalData(shopDatabase));
  }
}
