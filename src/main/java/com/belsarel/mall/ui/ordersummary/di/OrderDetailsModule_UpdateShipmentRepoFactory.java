/*
 * Assembles a ShipmentContract.UpdateShipmentRepository from a ShipmentContract.Remote, a
 * Scheduler and a CompositeDisposable via OrderDetailsModule.updateShipmentRepo. The shipment
 * remote factory builds its Remote type from OrdersService, and its output is the repository type
 * that the order-is-ready view-model factory consumes. Constructing this factory only stores the
 * providers; they are resolved when get() is called.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_UpdateShipmentRepoFactory implements Factory<ShipmentContract.UpdateShipmentRepository> {
  private final OrderDetailsModule module;

  private final Provider<ShipmentContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrderDetailsModule_UpdateShipmentRepoFactory(OrderDetailsModule module,
      Provider<ShipmentContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShipmentContract.UpdateShipmentRepository get() {
    // Arguments are evaluated left to right: the remote, then the scheduler, then the disposable.
    // A provider that throws leaves the later ones uncalled and the module method unreached.
    return updateShipmentRepo(
        module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrderDetailsModule_UpdateShipmentRepoFactory create(
      OrderDetailsModule module,
      Provider<ShipmentContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrderDetailsModule_UpdateShipmentRepoFactory(
        module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static ShipmentContract.UpdateShipmentRepository updateShipmentRepo(OrderDetailsModule module,
      ShipmentContract.Remote remote, Scheduler scheduler, CompositeDisposable disposable) {
    // The result is returned through Preconditions.checkNotNullFromProvides, like every other
    // module-provided value in these factories.
    return Preconditions.checkNotNullFromProvides(module.updateShipmentRepo(remote, scheduler, disposable));
  }
}
