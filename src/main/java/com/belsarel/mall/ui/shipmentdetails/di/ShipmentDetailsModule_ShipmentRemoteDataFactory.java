/*
 * Provider for the shipment remote data source. On each get() it first resolves an OrdersService
 * from its provider and then passes it to ShipmentDetailsModule.shipmentRemoteData. Nothing is
 * cached here; the component's DoubleCheck wrapper keeps one instance.
 */
package com.belsarel.mall.ui.shipmentdetails.di;

import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShipmentDetailsModule_ShipmentRemoteDataFactory implements Factory<ShipmentContract.Remote> {
  private final ShipmentDetailsModule module;

  private final Provider<OrdersService> ordersServiceProvider;

  public ShipmentDetailsModule_ShipmentRemoteDataFactory(ShipmentDetailsModule module,
      Provider<OrdersService> ordersServiceProvider) {
    this.module = module;
    this.ordersServiceProvider = ordersServiceProvider;
  }

  @Override
  public ShipmentContract.Remote get() {
    // The orders service is resolved before the module method runs, so a failure while building
    // the service stops the call before any remote source is created.
    return shipmentRemoteData(module, ordersServiceProvider.get());
  }

  public static ShipmentDetailsModule_ShipmentRemoteDataFactory create(
      ShipmentDetailsModule module, Provider<OrdersService> ordersServiceProvider) {
    return new ShipmentDetailsModule_ShipmentRemoteDataFactory(module, ordersServiceProvider);
  }

  /**
   * A null returned by the module's shipmentRemoteData throws NullPointerException here instead of
   * being passed to the repository.
   */
  public static ShipmentContract.Remote shipmentRemoteData(ShipmentDetailsModule instance,
      OrdersService ordersService) {
    return Preconditions.checkNotNullFromProvides(instance.shipmentRemoteData(ordersService));
  }
}
