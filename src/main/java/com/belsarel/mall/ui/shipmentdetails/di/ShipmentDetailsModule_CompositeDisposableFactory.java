/*
 * Provider that gets a CompositeDisposable from ShipmentDetailsModule.compositeDisposable() on
 * each get() and caches nothing itself. The component wraps it in DoubleCheck so that only one
 * instance is reused.
 */
package com.belsarel.mall.ui.shipmentdetails.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDetailsModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ShipmentDetailsModule module;

  public ShipmentDetailsModule_CompositeDisposableFactory(ShipmentDetailsModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return compositeDisposable(module);
  }

  public static ShipmentDetailsModule_CompositeDisposableFactory create(ShipmentDetailsModule module) {
    return new ShipmentDetailsModule_CompositeDisposableFactory(module);
  }

  /**
   * Static entry point that needs no factory instance. A null returned by the module method throws
   * NullPointerException and is never injected.
   */
  public static CompositeDisposable compositeDisposable(ShipmentDetailsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.compositeDisposable());
  }
}
