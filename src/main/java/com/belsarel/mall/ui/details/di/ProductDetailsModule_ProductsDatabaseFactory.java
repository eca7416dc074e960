/*
 * Creates the ShopDatabase by passing a Context, pulled from its provider on each get, to the
 * module's productsDatabase method.
 */
package com.belsarel.mall.ui.details.di;

import android.content.Context;

import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductDetailsModule_ProductsDatabaseFactory implements Factory<ShopDatabase> {
  private final ProductDetailsModule module;

  private final Provider<Context> contextProvider;

  public ProductDetailsModule_ProductsDatabaseFactory(ProductDetailsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopDatabase get() {
    // Each get calls productsDatabase again; DaggerProductDetailComponent wraps this factory in
    // DoubleCheck so one database serves the component.
    return productsDatabase(module, contextProvider.get());
  }

  /**
   * create only stores the references; the context is not read until get.
   */
  public static ProductDetailsModule_ProductsDatabaseFactory create(ProductDetailsModule module,
      Provider<Context> contextProvider) {
    return new ProductDetailsModule_ProductsDatabaseFactory(module, contextProvider);
  }

  public static ShopDatabase productsDatabase(ProductDetailsModule instance, Context context) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.productsDatabase(context));
  }
}
