/*
 * Assembles the ProductsContract.ProductDetailRepository from four dependencies, local and remote
 * data sources, a Scheduler and a CompositeDisposable, by resolving each provider and passing the
 * results to the module's productDetailRepo method. The factory adds no caching, so each get calls
 * productDetailRepo again unless it is wrapped. DaggerProductDetailComponent wraps it in
 * DoubleCheck and feeds it cached local, remote and disposable providers, while its scheduler
 * provider asks the core component each time.
 */
package com.belsarel.mall.ui.details.di;

import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductDetailsModule_ProductDetailRepoFactory implements Factory<ProductsContract.ProductDetailRepository> {
  private final ProductDetailsModule module;

  private final Provider<ProductsContract.Local> localProvider;

  private final Provider<ProductsContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ProductDetailsModule_ProductDetailRepoFactory(ProductDetailsModule module,
      Provider<ProductsContract.Local> localProvider,
      Provider<ProductsContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ProductsContract.ProductDetailRepository get() {
    // Java evaluates arguments left to right: local first, which may open the database, then
    // remote, scheduler and disposable; a failure in any stops before productDetailRepo runs.
    return productDetailRepo(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static ProductDetailsModule_ProductDetailRepoFactory create(ProductDetailsModule module,
      Provider<ProductsContract.Local> localProvider,
      Provider<ProductsContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ProductDetailsModule_ProductDetailRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static ProductsContract.ProductDetailRepository productDetailRepo(ProductDetailsModule instance,
      ProductsContract.Local local, ProductsContract.Remote remote, Scheduler scheduler,
      CompositeDisposable compositeDisposable) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.productDetailRepo(local, remote, scheduler, compositeDisposable));
  }
}
