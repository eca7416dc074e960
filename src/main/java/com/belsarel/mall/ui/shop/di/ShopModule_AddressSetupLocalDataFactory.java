/*
 * Produces the local address source from a ShopDatabase. get takes the database from its provider,
 * and the static addressSetupLocalData hands it to ShopModule, whose result must not be null or a
 * NullPointerException follows.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopModule_AddressSetupLocalDataFactory implements Factory<AddressContract.Local> {
  private final ShopModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  public ShopModule_AddressSetupLocalDataFactory(ShopModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
  }

  @Override
  public AddressContract.Local get() {
    // The database provider is resolved each time get runs. This class keeps no instance of its
    // own, so any sharing comes from that provider.
    return addressSetupLocalData(module, shopDatabaseProvider.get());
  }

  public static ShopModule_AddressSetupLocalDataFactory create(ShopModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    return new ShopModule_AddressSetupLocalDataFactory(module, shopDatabaseProvider);
  }

  public static AddressContract.Local addressSetupLocalData(ShopModule instance,
      ShopDatabase shopDatabase) {
    return Preconditions.checkNotNull(instance.addressSetupLocalData(shopDatabase));
  }
}
