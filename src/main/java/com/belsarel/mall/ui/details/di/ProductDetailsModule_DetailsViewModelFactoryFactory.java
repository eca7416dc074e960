/*
 * Builds a ProductDetailViewModelFactory from a repository and a CompositeDisposable, each pulled
 * from its Provider when get runs, then passed to the module's detailsViewModelFactory method. In
 * DaggerProductDetailComponent both providers are DoubleCheck-cached, so the repository and this
 * factory share one disposable container.
 */
package com.belsarel.mall.ui.details.di;

import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductDetailsModule_DetailsViewModelFactoryFactory implements Factory<ProductDetailViewModelFactory> {
  private final ProductDetailsModule module;

  private final Provider<ProductsContract.ProductDetailRepository> repositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ProductDetailsModule_DetailsViewModelFactoryFactory(ProductDetailsModule module,
      Provider<ProductsContract.ProductDetailRepository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ProductDetailViewModelFactory get() {
    // The repository is resolved before the disposable, and on first use resolving it can build
    // the database, data sources and service.
    return detailsViewModelFactory(module, repositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static ProductDetailsModule_DetailsViewModelFactoryFactory create(
      ProductDetailsModule module,
      Provider<ProductsContract.ProductDetailRepository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ProductDetailsModule_DetailsViewModelFactoryFactory(module, repositoryProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers build the factory from values they already hold, bypassing the providers.
   */
  public static ProductDetailViewModelFactory detailsViewModelFactory(ProductDetailsModule instance,
      ProductsContract.ProductDetailRepository repository, CompositeDisposable compositeDisposable) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.detailsViewModelFactory(repository, compositeDisposable));
  }
}
