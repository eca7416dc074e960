/*
 * Obtains the ShopDatabase by passing a Context to the module's shopDatabase method. The Context
 * comes from a provider that already throws when the core component returns null. The static
 * helper rejects a null database in the same way.
 */
package com.belsarel.mall.ui.address.di;

import android.content.Context;

import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddressSetupModule_ShopDatabaseFactory implements Factory<ShopDatabase> {
  private final AddressSetupModule module;

  private final Provider<Context> contextProvider;

  public AddressSetupModule_ShopDatabaseFactory(AddressSetupModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched on each get() rather than at construction, so the core component is
   * only asked once a database is actually needed.
   */
  @Override
  public ShopDatabase get() {
    return shopDatabase(module, contextProvider.get());
  }

  public static AddressSetupModule_ShopDatabaseFactory create(AddressSetupModule module,
      Provider<Context> contextProvider) {
    return new AddressSetupModule_ShopDatabaseFactory(module, contextProvider);
  }

  public static ShopDatabase shopDatabase(AddressSetupModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.shopDatabase(context));
  }
}
