/*
 * Builds a ShipmentContract.Remote by passing an OrdersService to
 * OrderDetailsModule.createShipmentRemoteData and null-checking the result before returning it.
 * This is the Remote type that UpdateShipmentRepoFactory takes, so a change to what is returned
 * here reaches that repository.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_CreateShipmentRemoteDataFactory implements Factory<ShipmentContract.Remote> {
  private final OrderDetailsModule module;

  private final Provider<OrdersService> ordersServiceProvider;

  public OrderDetailsModule_CreateShipmentRemoteDataFactory(OrderDetailsModule module,
      Provider<OrdersService> ordersServiceProvider) {
    this.module = module;
    this.ordersServiceProvider = ordersServiceProvider;
  }

  @Override
  public ShipmentContract.Remote get() {
    return createShipmentRemoteData(module, ordersServiceProvider.get());
  }

  public static OrderDetailsModule_CreateShipmentRemoteDataFactory create(OrderDetailsModule module,
      Provider<OrdersService> ordersServiceProvider) {
    return new OrderDetailsModule_CreateShipmentRemoteDataFactory(module, ordersServiceProvider);
  }

  public static ShipmentContract.Remote createShipmentRemoteData(OrderDetailsModule module, OrdersService service) {
    // A null from the module raises NullPointerException here, so it never reaches the shipment
    // repository that consumes this value.
    return Preconditions.checkNotNullFromProvides(module.createShipmentRemoteData(service));
  }
}
