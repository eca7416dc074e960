/*
 * Provider for the shipment details repository that holds providers, not values, for the remote
 * source, the scheduler and the composite disposable. Each get() resolves those three providers
 * and passes the results to ShipmentDetailsModule.shipmentDetailsRepo. This class caches nothing;
 * reuse comes only from a memoizing wrapper such as the component's DoubleCheck.
 */
package com.belsarel.mall.ui.shipmentdetails.di;

import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShipmentDetailsModule_ShipmentDetailsRepoFactory implements Factory<ShipmentContract.ShipmentDetailsRepository> {
  private final ShipmentDetailsModule module;

  private final Provider<ShipmentContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Only the provider references are stored, so no dependency is created until get() is called.
   */
  public ShipmentDetailsModule_ShipmentDetailsRepoFactory(ShipmentDetailsModule module,
      Provider<ShipmentContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShipmentContract.ShipmentDetailsRepository get() {
    // Java evaluates the arguments left to right, so the remote source, and through it the orders
    // service, is built first, then the scheduler, then the disposable. An exception in any of
    // them stops get() before the module method runs.
    return shipmentDetailsRepo(module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static ShipmentDetailsModule_ShipmentDetailsRepoFactory create(ShipmentDetailsModule module,
      Provider<ShipmentContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShipmentDetailsModule_ShipmentDetailsRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static ShipmentContract.ShipmentDetailsRepository shipmentDetailsRepo(
      ShipmentDetailsModule instance, ShipmentContract.Remote remote, Scheduler scheduler,
      CompositeDisposable compositeDisposable) {
    // A null repository returned by the module throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.shipmentDetailsRepo(remote, scheduler, compositeDisposable));
  }
}
