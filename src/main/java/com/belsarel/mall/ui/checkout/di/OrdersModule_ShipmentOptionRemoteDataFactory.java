/*
 * Builds the ShipmentContract.Remote from the same OrdersService type that the order remote data
 * uses. get() resolves the service and passes it to OrdersModule.shipmentOptionRemoteData, whose
 * result must not be null. That Remote is the first input of
 * OrdersModule_ShipmentOptionRepoFactory.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_ShipmentOptionRemoteDataFactory implements Factory<ShipmentContract.Remote> {
  private final OrdersModule module;

  private final Provider<OrdersService> ordersServiceProvider;

  public OrdersModule_ShipmentOptionRemoteDataFactory(OrdersModule module,
      Provider<OrdersService> ordersServiceProvider) {
    this.module = module;
    this.ordersServiceProvider = ordersServiceProvider;
  }

  @Override
  public ShipmentContract.Remote get() {
    // The provider lookup and the module call both happen again on each get(), so this factory
    // keeps no Remote.
    return shipmentOptionRemoteData(module, ordersServiceProvider.get());
  }

  public static OrdersModule_ShipmentOptionRemoteDataFactory create(OrdersModule module,
      Provider<OrdersService> ordersServiceProvider) {
    return new OrdersModule_ShipmentOptionRemoteDataFactory(module, ordersServiceProvider);
  }

  public static ShipmentContract.Remote shipmentOptionRemoteData(OrdersModule instance,
      OrdersService ordersService) {
    return Preconditions.checkNotNullFromProvides(instance.shipmentOptionRemoteData(ordersService));
  }
}
