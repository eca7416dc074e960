/*
 * Supplies a ShipmentCanceledViewModelFactory by calling
 * ShipmentCanceledModule.provideShipmentCanceledViewModelFactory with a CanceledItemsRepository
 * and a CompositeDisposable. Both come from providers that create stores without resolving. On
 * each get, the repository provider is resolved first, then the disposable provider, and the
 * values go through the static helper.
 */
package com.belsarel.mall.ui.shipment_canceled.di;

import com.belsarel.mall.repository.OrderContract.CanceledItemsRepository;
import com.belsarel.mall.ui.shipment_canceled.ShipmentCanceledViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShipmentCanceledModule_ProvideShipmentCanceledViewModelFactoryFactory
    implements Factory<ShipmentCanceledViewModelFactory> {
  private final ShipmentCanceledModule module;

  private final Provider<CanceledItemsRepository> canceledItemsRepoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShipmentCanceledModule_ProvideShipmentCanceledViewModelFactoryFactory(
      ShipmentCanceledModule module,
      Provider<CanceledItemsRepository> canceledItemsRepoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.canceledItemsRepoProvider = canceledItemsRepoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShipmentCanceledViewModelFactory get() {
    // No result is kept here, so repeated calls ask the module for a new factory each time;
    // single-instance behaviour comes only from the caller's wrapping.
    return provideShipmentCanceledViewModelFactory(module, canceledItemsRepoProvider.get(), compositeDisposableProvider.get());
  }

  public static ShipmentCanceledModule_ProvideShipmentCanceledViewModelFactoryFactory create(
      ShipmentCanceledModule module,
      Provider<CanceledItemsRepository> canceledItemsRepoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShipmentCanceledModule_ProvideShipmentCanceledViewModelFactoryFactory(module, canceledItemsRepoProvider, compositeDisposableProvider);
  }

  public static ShipmentCanceledViewModelFactory provideShipmentCanceledViewModelFactory(
      ShipmentCanceledModule instance,
      CanceledItemsRepository canceledItemsRepo,
      CompositeDisposable compositeDisposable) {
    // A module method that returns null makes checkNotNullFromProvides throw a
    // NullPointerException, so callers never receive a null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideShipmentCanceledViewModelFactory(canceledItemsRepo, compositeDisposable));
  }
}
