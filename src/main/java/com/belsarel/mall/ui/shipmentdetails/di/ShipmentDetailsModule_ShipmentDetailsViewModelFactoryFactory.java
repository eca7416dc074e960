/*
 * Provider for ShipmentDetailsViewModelFactory. On each get() it resolves the repository and the
 * composite disposable and passes both to ShipmentDetailsModule.shipmentDetailsViewModelFactory.
 * It keeps no value between calls, so repeated get() calls create a new factory unless a caching
 * wrapper sits in front.
 */
package com.belsarel.mall.ui.shipmentdetails.di;

import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.ui.shipmentdetails.viewmodel.ShipmentDetailsViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShipmentDetailsModule_ShipmentDetailsViewModelFactoryFactory implements Factory<ShipmentDetailsViewModelFactory> {
  private final ShipmentDetailsModule module;

  private final Provider<ShipmentContract.ShipmentDetailsRepository> shipmentDetailsRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShipmentDetailsModule_ShipmentDetailsViewModelFactoryFactory(
      ShipmentDetailsModule module,
      Provider<ShipmentContract.ShipmentDetailsRepository> shipmentDetailsRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.shipmentDetailsRepositoryProvider = shipmentDetailsRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShipmentDetailsViewModelFactory get() {
    // The repository is resolved before the disposable. When both providers are the memoized ones
    // from DaggerShipmentDetailsComponent, resolving the repository already creates the
    // disposable, so the second argument is that same object and the factory shares it with the
    // repository.
    return shipmentDetailsViewModelFactory(module, shipmentDetailsRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static ShipmentDetailsModule_ShipmentDetailsViewModelFactoryFactory create(
      ShipmentDetailsModule module,
      Provider<ShipmentContract.ShipmentDetailsRepository> shipmentDetailsRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShipmentDetailsModule_ShipmentDetailsViewModelFactoryFactory(module, shipmentDetailsRepositoryProvider, compositeDisposableProvider);
  }

  public static ShipmentDetailsViewModelFactory shipmentDetailsViewModelFactory(
      ShipmentDetailsModule instance, ShipmentContract.ShipmentDetailsRepository repository,
      CompositeDisposable compositeDisposable) {
    // Passes the module method's result through a null check, so a null factory fails with
    // NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.shipmentDetailsViewModelFactory(repository, compositeDisposable));
  }
}
