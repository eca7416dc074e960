/*
 * Exposes OrderDetailsModule.orderService() as a factory for OrdersService with no dependencies;
 * the order and shipment remote factories take this type as input.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailsModule_OrderServiceFactory implements Factory<OrdersService> {
  private final OrderDetailsModule module;

  public OrderDetailsModule_OrderServiceFactory(OrderDetailsModule module) {
    this.module = module;
  }

  @Override
  public OrdersService get() {
    return orderService(module);
  }

  public static OrderDetailsModule_OrderServiceFactory create(OrderDetailsModule module) {
    return new OrderDetailsModule_OrderServiceFactory(module);
  }

  public static OrdersService orderService(OrderDetailsModule module) {
    // Returns whatever the module builds and rejects null with NullPointerException; no instance
    // is kept between calls.
    return Preconditions.checkNotNullFromProvides(module.orderService());
  }
}
