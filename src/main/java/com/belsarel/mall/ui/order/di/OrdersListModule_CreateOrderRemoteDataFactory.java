/*
 * Builds the orders-list OrderContract.Remote by taking an OrdersService from its provider and
 * handing it to OrdersListModule.createOrderRemoteData. A null result from the module raises
 * NullPointerException.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_CreateOrderRemoteDataFactory implements Factory<OrderContract.Remote> {
    private final OrdersListModule module;
    private final Provider<OrdersService> ordersServiceProvider;

    public OrdersListModule_CreateOrderRemoteDataFactory(OrdersListModule ordersListModule, Provider<OrdersService> provider) {
        this.module = ordersListModule;
        this.ordersServiceProvider = provider;
    }

    @Override // inject.Provider
    public OrderContract.Remote get() {
        // The service is fetched on each get() call rather than at construction, so a lazy or
        // caching provider keeps its own behaviour.
        return createOrderRemoteData(this.module, this.ordersServiceProvider.get());
    }

    public static OrdersListModule_CreateOrderRemoteDataFactory create(OrdersListModule ordersListModule, Provider<OrdersService> provider) {
        return new OrdersListModule_CreateOrderRemoteDataFactory(ordersListModule, provider);
    }

    /**
     * Static path for callers that already hold an OrdersService; no provider is consulted here.
     */
    public static OrderContract.Remote createOrderRemoteData(OrdersListModule ordersListModule, OrdersService ordersService) {
        return Preconditions.checkNotNullFromProvides(ordersListModule.createOrderRemoteData(ordersService));
    }
}
