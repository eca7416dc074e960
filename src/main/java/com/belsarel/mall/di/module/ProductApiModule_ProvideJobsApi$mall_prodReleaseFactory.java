/*
 * Supplies ProductsService values by calling the shared ProductApiModule.INSTANCE, and fails on a
 * null result. create returns one factory instance kept in a holder class. get and the static
 * method run the same code, so callers with or without a factory instance take the same path.
 */
package com.belsarel.mall.di.module;

import com.belsarel.mall.repository.network.ProductsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class ProductApiModule_ProvideJobsApi$mall_prodReleaseFactory implements Factory<ProductsService> {
  @Override
  public ProductsService get() {
    return provideJobsApi$mall_prodRelease();
  }

  public static ProductApiModule_ProvideJobsApi$mall_prodReleaseFactory create() {
    // InstanceHolder loads on first access, so class-initialization rules create the singleton
    // lazily and exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static ProductsService provideJobsApi$mall_prodRelease() {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(ProductApiModule.INSTANCE.provideJobsApi$mall_prodRelease());
  }

  static final class InstanceHolder {
    private static final ProductApiModule_ProvideJobsApi$mall_prodReleaseFactory INSTANCE = new ProductApiModule_ProvideJobsApi$mall_prodReleaseFactory();

    private InstanceHolder() {
    }
  }
}
