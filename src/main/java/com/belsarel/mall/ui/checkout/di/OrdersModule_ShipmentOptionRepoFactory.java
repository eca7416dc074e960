/*
 * Builds the ShipmentContract.ShippingOptionRepository from a ShipmentContract.Remote, a Scheduler
 * and a CompositeDisposable. Each is held as an unresolved Provider until get(), which resolves
 * them left to right. It then forwards them with the module to the static shipmentOptionRepo
 * method, which calls OrdersModule.shipmentOptionRepo and rejects null. The repository is one of
 * the eight inputs of the checkout view-model factory.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_ShipmentOptionRepoFactory implements Factory<ShipmentContract.ShippingOptionRepository> {
  private final OrdersModule module;

  /**
   * ShipmentContract.Remote is the type that OrdersModule_ShipmentOptionRemoteDataFactory builds
   * from an OrdersService.
   */
  private final Provider<ShipmentContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersModule_ShipmentOptionRepoFactory(OrdersModule module,
      Provider<ShipmentContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShipmentContract.ShippingOptionRepository get() {
    // There is no caching here: every call resolves all three providers and asks the module for a
    // repository again.
    return shipmentOptionRepo(module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersModule_ShipmentOptionRepoFactory create(OrdersModule module,
      Provider<ShipmentContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersModule_ShipmentOptionRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Usable without providers when the three inputs are already resolved. A null from the module
   * becomes a NullPointerException here.
   */
  public static ShipmentContract.ShippingOptionRepository shipmentOptionRepo(OrdersModule instance,
      ShipmentContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.shipmentOptionRepo(remote, scheduler, compositeDisposable));
  }
}
