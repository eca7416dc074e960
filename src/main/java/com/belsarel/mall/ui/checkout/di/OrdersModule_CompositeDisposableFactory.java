/*
 * Supplies a CompositeDisposable from OrdersModule.compositeDisposable() and needs no inputs of
 * its own. The repository factories and the checkout view-model factory in this package each take
 * a CompositeDisposable through a Provider.
 */
package com.belsarel.mall.ui.checkout.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class OrdersModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final OrdersModule module;

  public OrdersModule_CompositeDisposableFactory(OrdersModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // The module is asked again on every get(). Whether callers share one CompositeDisposable is
    // decided by the module and the provider scoping, not by this class.
    return compositeDisposable(module);
  }

  public static OrdersModule_CompositeDisposableFactory create(OrdersModule module) {
    return new OrdersModule_CompositeDisposableFactory(module);
  }

  public static CompositeDisposable compositeDisposable(OrdersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.compositeDisposable());
  }
}
