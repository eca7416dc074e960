/*
 * Supplies OrdersService by calling OrdersListModule.orderService() on the held module and
 * throwing NullPointerException if that returns null.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.network.OrdersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersListModule_OrderServiceFactory implements Factory<OrdersService> {
    private final OrdersListModule module;

    public OrdersListModule_OrderServiceFactory(OrdersListModule ordersListModule) {
        this.module = ordersListModule;
    }

    @Override // inject.Provider
    public OrdersService get() {
        // No result is stored, so each get() yields whatever the module's method returns at that
        // moment.
        return orderService(this.module);
    }

    public static OrdersListModule_OrderServiceFactory create(OrdersListModule ordersListModule) {
        return new OrdersListModule_OrderServiceFactory(ordersListModule);
    }

    public static OrdersService orderService(OrdersListModule ordersListModule) {
        return Preconditions.checkNotNullFromProvides(ordersListModule.orderService());
    }
}
