/*
 * Supplies the ShopDatabase by passing an Android Context from its provider to
 * OrdersModule.shopDatabase. Where the sibling factories take services, remotes or nothing, this
 * one takes a Context.
 */
package com.belsarel.mall.ui.checkout.di;

import android.content.Context;

import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_ShopDatabaseFactory implements Factory<ShopDatabase> {
  private final OrdersModule module;

  private final Provider<Context> contextProvider;

  public OrdersModule_ShopDatabaseFactory(OrdersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopDatabase get() {
    // The Context is resolved on every get() and the module method runs again. Whether one
    // database instance is reused is therefore decided by the module or by scoping, not by this
    // class.
    return shopDatabase(module, contextProvider.get());
  }

  public static OrdersModule_ShopDatabaseFactory create(OrdersModule module,
      Provider<Context> contextProvider) {
    return new OrdersModule_ShopDatabaseFactory(module, contextProvider);
  }

  public static ShopDatabase shopDatabase(OrdersModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.shopDatabase(context));
  }
}
