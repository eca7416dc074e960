/*
 * Supplies the OrdersService from OrdersModule.orderService() and takes no inputs. Its result type
 * is what the create-order and shipment-option remote-data factories take through their providers.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class OrdersModule_OrderServiceFactory implements Factory<OrdersService> {
  private final OrdersModule module;

  public OrdersModule_OrderServiceFactory(OrdersModule module) {
    this.module = module;
  }

  @Override
  public OrdersService get() {
    return orderService(module);
  }

  public static OrdersModule_OrderServiceFactory create(OrdersModule module) {
    return new OrdersModule_OrderServiceFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, rather than returning null to the
   * caller.
   */
  public static OrdersService orderService(OrdersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.orderService());
  }
}
