/*
 * Builds the OrderContract.Remote from an OrdersService. get() pulls the service from its provider
 * and passes it to OrdersModule.createOrderRemoteData, whose result must not be null. The same
 * Remote type is what the create-order, update-order and update-payment repository factories in
 * this package take as their first input.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_CreateOrderRemoteDataFactory implements Factory<OrderContract.Remote> {
  private final OrdersModule module;

  private final Provider<OrdersService> ordersServiceProvider;

  public OrdersModule_CreateOrderRemoteDataFactory(OrdersModule module,
      Provider<OrdersService> ordersServiceProvider) {
    this.module = module;
    this.ordersServiceProvider = ordersServiceProvider;
  }

  @Override
  public OrderContract.Remote get() {
    // Each get() fetches the service from its provider again and runs the module method again, so
    // this class holds no Remote of its own.
    return createOrderRemoteData(module, ordersServiceProvider.get());
  }

  public static OrdersModule_CreateOrderRemoteDataFactory create(OrdersModule module,
      Provider<OrdersService> ordersServiceProvider) {
    return new OrdersModule_CreateOrderRemoteDataFactory(module, ordersServiceProvider);
  }

  public static OrderContract.Remote createOrderRemoteData(OrdersModule instance,
      OrdersService ordersService) {
    return Preconditions.checkNotNullFromProvides(instance.createOrderRemoteData(ordersService));
  }
}
