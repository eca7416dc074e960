/*
 * Supplies ProductsService from the module's postService method, which takes no dependencies; each
 * get calls the module again unless a caching wrapper surrounds this factory, as
 * DaggerProductDetailComponent does.
 */
package com.belsarel.mall.ui.details.di;

import com.belsarel.mall.repository.network.ProductsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductDetailsModule_PostServiceFactory implements Factory<ProductsService> {
  private final ProductDetailsModule module;

  public ProductDetailsModule_PostServiceFactory(ProductDetailsModule module) {
    this.module = module;
  }

  @Override
  public ProductsService get() {
    return postService(module);
  }

  /**
   * create only stores the module; nothing is built until get.
   */
  public static ProductDetailsModule_PostServiceFactory create(ProductDetailsModule module) {
    return new ProductDetailsModule_PostServiceFactory(module);
  }

  public static ProductsService postService(ProductDetailsModule instance) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.postService());
  }
}
