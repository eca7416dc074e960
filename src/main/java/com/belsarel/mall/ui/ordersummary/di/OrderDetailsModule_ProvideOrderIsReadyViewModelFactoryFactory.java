/*
 * Produces an OrderIsReadyViewModelFactory by passing an UpdateShipmentRepository and a
 * CompositeDisposable to OrderDetailsModule.provideOrderIsReadyViewModelFactory. The repository
 * type comes from the chain OrdersService, then ShipmentContract.Remote, then
 * UpdateShipmentRepository, built by other factories in this package, and this factory sits at the
 * end of it. Each get() resolves the repository first and then the disposable, and runs the module
 * method anew.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.ui.shipment_delivered.viewmodel.OrderIsReadyViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_ProvideOrderIsReadyViewModelFactoryFactory implements Factory<OrderIsReadyViewModelFactory> {
  private final OrderDetailsModule module;

  private final Provider<ShipmentContract.UpdateShipmentRepository> updateShipmentRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrderDetailsModule_ProvideOrderIsReadyViewModelFactoryFactory(OrderDetailsModule module,
      Provider<ShipmentContract.UpdateShipmentRepository> updateShipmentRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.updateShipmentRepositoryProvider = updateShipmentRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public OrderIsReadyViewModelFactory get() {
    // If the repository provider throws, the disposable provider is never called, because
    // arguments are evaluated left to right.
    return provideOrderIsReadyViewModelFactory(
        module, updateShipmentRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static OrderDetailsModule_ProvideOrderIsReadyViewModelFactoryFactory create(OrderDetailsModule module,
      Provider<ShipmentContract.UpdateShipmentRepository> updateShipmentRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrderDetailsModule_ProvideOrderIsReadyViewModelFactoryFactory(
        module, updateShipmentRepositoryProvider, compositeDisposableProvider);
  }

  public static OrderIsReadyViewModelFactory provideOrderIsReadyViewModelFactory(OrderDetailsModule module,
      ShipmentContract.UpdateShipmentRepository repository, CompositeDisposable disposable) {
    // A null view-model factory from the module becomes a NullPointerException here, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideOrderIsReadyViewModelFactory(repository, disposable));
  }
}
