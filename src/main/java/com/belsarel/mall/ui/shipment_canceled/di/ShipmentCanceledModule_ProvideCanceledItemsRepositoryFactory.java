/*
 * Supplies a CanceledItemsRepository by passing a remote data source, a scheduler and a composite
 * disposable to ShipmentCanceledModule.provideCanceledItemsRepository. The factory receives those
 * three dependencies as providers, and create only stores them, so nothing is resolved until get.
 * Then get resolves each provider in order and hands the values to the static helper.
 */
package com.belsarel.mall.ui.shipment_canceled.di;

import com.belsarel.mall.repository.OrderContract.CanceledItemsRepository;
import com.belsarel.mall.repository.OrderContract.Remote;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShipmentCanceledModule_ProvideCanceledItemsRepositoryFactory
    implements Factory<CanceledItemsRepository> {
  private final ShipmentCanceledModule module;

  private final Provider<Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShipmentCanceledModule_ProvideCanceledItemsRepositoryFactory(
      ShipmentCanceledModule module,
      Provider<Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CanceledItemsRepository get() {
    // Every call resolves all three providers again and calls the module again, so a new
    // repository may come back each time unless the caller wraps this factory, as the component
    // does with DoubleCheck.
    return provideCanceledItemsRepository(module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static ShipmentCanceledModule_ProvideCanceledItemsRepositoryFactory create(
      ShipmentCanceledModule module,
      Provider<Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShipmentCanceledModule_ProvideCanceledItemsRepositoryFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Callers that already hold the values can use this without providers; a null returned by the
   * module method is turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static CanceledItemsRepository provideCanceledItemsRepository(
      ShipmentCanceledModule instance,
      Remote remote,
      Scheduler scheduler,
      CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.provideCanceledItemsRepository(remote, scheduler, compositeDisposable));
  }
}
