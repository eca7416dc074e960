/*
 * Wraps OrderDetailsModule.compositeDisposable() as a factory with no further dependencies; get()
 * and the static compositeDisposable method both call the module each time.
 */
package com.belsarel.mall.ui.ordersummary.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailsModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final OrderDetailsModule module;

  public OrderDetailsModule_CompositeDisposableFactory(OrderDetailsModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return compositeDisposable(module);
  }

  public static OrderDetailsModule_CompositeDisposableFactory create(OrderDetailsModule module) {
    return new OrderDetailsModule_CompositeDisposableFactory(module);
  }

  public static CompositeDisposable compositeDisposable(OrderDetailsModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get() never receive a null container.
    return Preconditions.checkNotNullFromProvides(module.compositeDisposable());
  }
}
