/*
 * Builds an OrderContract.Remote from an OrdersService: get() pulls the service from its provider
 * and forwards it to OrderDetailsModule.createOrderRemoteData, whose result is null-checked. This
 * Remote type is in turn the remote dependency taken by the order detail and update order
 * repository factories.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_CreateOrderRemoteDataFactory implements Factory<OrderContract.Remote> {
  private final OrderDetailsModule module;

  private final Provider<OrdersService> ordersServiceProvider;

  public OrderDetailsModule_CreateOrderRemoteDataFactory(OrderDetailsModule module,
      Provider<OrdersService> ordersServiceProvider) {
    this.module = module;
    this.ordersServiceProvider = ordersServiceProvider;
  }

  @Override
  public OrderContract.Remote get() {
    // A provider that throws stops the call before the module method runs.
    return createOrderRemoteData(module, ordersServiceProvider.get());
  }

  public static OrderDetailsModule_CreateOrderRemoteDataFactory create(OrderDetailsModule module,
      Provider<OrdersService> ordersServiceProvider) {
    return new OrderDetailsModule_CreateOrderRemoteDataFactory(module, ordersServiceProvider);
  }

  public static OrderContract.Remote createOrderRemoteData(OrderDetailsModule module, OrdersService service) {
    return Preconditions.checkNotNullFromProvides(module.createOrderRemoteData(service));
  }
}
