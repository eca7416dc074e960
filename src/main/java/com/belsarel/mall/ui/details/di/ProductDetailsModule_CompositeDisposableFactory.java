/*
 * Produces a CompositeDisposable by calling the module's compositeDisposable method on every get,
 * with no caching; DaggerProductDetailComponent wraps it in DoubleCheck so one instance is shared.
 */
package com.belsarel.mall.ui.details.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductDetailsModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ProductDetailsModule module;

  public ProductDetailsModule_CompositeDisposableFactory(ProductDetailsModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return compositeDisposable(module);
  }

  public static ProductDetailsModule_CompositeDisposableFactory create(ProductDetailsModule module) {
    return new ProductDetailsModule_CompositeDisposableFactory(module);
  }

  /**
   * Usable without a factory instance; get simply delegates here.
   */
  public static CompositeDisposable compositeDisposable(ProductDetailsModule instance) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.compositeDisposable());
  }
}
