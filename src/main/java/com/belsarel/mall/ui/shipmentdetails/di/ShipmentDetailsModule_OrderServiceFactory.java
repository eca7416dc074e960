/*
 * Provider that calls ShipmentDetailsModule.orderService() on every get(), with no caching of its
 * own. The component wraps it in DoubleCheck, so the service is built once per component.
 */
package com.belsarel.mall.ui.shipmentdetails.di;

import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDetailsModule_OrderServiceFactory implements Factory<OrdersService> {
  private final ShipmentDetailsModule module;

  public ShipmentDetailsModule_OrderServiceFactory(ShipmentDetailsModule module) {
    this.module = module;
  }

  @Override
  public OrdersService get() {
    return orderService(module);
  }

  public static ShipmentDetailsModule_OrderServiceFactory create(ShipmentDetailsModule module) {
    return new ShipmentDetailsModule_OrderServiceFactory(module);
  }

  /**
   * A null returned by the module method raises a NullPointerException here and does not reach the
   * remote data source.
   */
  public static OrdersService orderService(ShipmentDetailsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.orderService());
  }
}
