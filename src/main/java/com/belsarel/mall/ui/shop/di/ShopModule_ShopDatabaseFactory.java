/*
 * Obtains the ShopDatabase from ShopModule using an Android Context. get resolves the context from
 * its provider on each call, and the static shopDatabase passes it to the module, throwing
 * NullPointerException if the module returns null.
 */
package com.belsarel.mall.ui.shop.di;

import android.content.Context;

import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopModule_ShopDatabaseFactory implements Factory<ShopDatabase> {
  private final ShopModule module;

  private final Provider<Context> contextProvider;

  public ShopModule_ShopDatabaseFactory(ShopModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopDatabase get() {
    // This class holds no database, so each get call invokes the module again.
    return shopDatabase(module, contextProvider.get());
  }

  public static ShopModule_ShopDatabaseFactory create(ShopModule module,
      Provider<Context> contextProvider) {
    return new ShopModule_ShopDatabaseFactory(module, contextProvider);
  }

  public static ShopDatabase shopDatabase(ShopModule instance, Context context) {
    return Preconditions.checkNotNull(instance.shopDatabase(context));
  }
}
