/*
 * Wraps a ProductsService into the ProductsContract.Remote data source by calling the module's
 * remoteData method with the service taken from its provider at get time.
 */
package com.belsarel.mall.ui.details.di;

import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.repository.network.ProductsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductDetailsModule_RemoteDataFactory implements Factory<ProductsContract.Remote> {
  private final ProductDetailsModule module;

  private final Provider<ProductsService> productsServiceProvider;

  public ProductDetailsModule_RemoteDataFactory(ProductDetailsModule module,
      Provider<ProductsService> productsServiceProvider) {
    this.module = module;
    this.productsServiceProvider = productsServiceProvider;
  }

  @Override
  public ProductsContract.Remote get() {
    // The service is fetched on each get; in DaggerProductDetailComponent that provider is cached,
    // so the remote sources from one component share one service.
    return remoteData(module, productsServiceProvider.get());
  }

  public static ProductDetailsModule_RemoteDataFactory create(ProductDetailsModule module,
      Provider<ProductsService> productsServiceProvider) {
    return new ProductDetailsModule_RemoteDataFactory(module, productsServiceProvider);
  }

  public static ProductsContract.Remote remoteData(ProductDetailsModule instance,
      ProductsService productsService) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.remoteData(productsService));
  }
}
