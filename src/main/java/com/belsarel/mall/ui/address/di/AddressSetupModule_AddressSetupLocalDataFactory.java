/*
 * Creates the local address source from a ShopDatabase. get() resolves the database provider, then
 * the static helper calls the module's addressSetupLocalData and throws on a null return. The
 * database provider depends on a Context from the core component, so the first get() here also
 * builds the database if that cached provider has not yet done so.
 */
package com.belsarel.mall.ui.address.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddressSetupModule_AddressSetupLocalDataFactory implements Factory<AddressContract.Local> {
  private final AddressSetupModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  public AddressSetupModule_AddressSetupLocalDataFactory(AddressSetupModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
  }

  @Override
  public AddressContract.Local get() {
    return addressSetupLocalData(module, shopDatabaseProvider.get());
  }

  public static AddressSetupModule_AddressSetupLocalDataFactory create(AddressSetupModule module,
      Provider<ShopDatabase> shopDatabaseProvider) {
    return new AddressSetupModule_AddressSetupLocalDataFactory(module, shopDatabaseProvider);
  }

  public static AddressContract.Local addressSetupLocalData(AddressSetupModule instance,
      ShopDatabase shopDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.addressSetupLocalData(shopDatabase));
  }
}
