/*
 * Supplies a ShopDatabase by passing an Android Context from a provider to
 * OrderDetailsModule.shopDatabase; the database it returns is the input of the local address data
 * factory.
 */
package com.belsarel.mall.ui.ordersummary.di;

import android.content.Context;

import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_ShopDatabaseFactory implements Factory<ShopDatabase> {
  private final OrderDetailsModule module;

  private final Provider<Context> contextProvider;

  public OrderDetailsModule_ShopDatabaseFactory(OrderDetailsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopDatabase get() {
    // The context is fetched on every call and nothing is stored, so each get() call invokes the
    // module's database builder again.
    return shopDatabase(module, contextProvider.get());
  }

  public static OrderDetailsModule_ShopDatabaseFactory create(OrderDetailsModule module,
      Provider<Context> contextProvider) {
    return new OrderDetailsModule_ShopDatabaseFactory(module, contextProvider);
  }

  public static ShopDatabase shopDatabase(OrderDetailsModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.shopDatabase(context));
  }
}
