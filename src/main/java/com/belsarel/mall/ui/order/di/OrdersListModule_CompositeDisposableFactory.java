/*
 * Supplies the orders-list CompositeDisposable by calling OrdersListModule.compositeDisposable()
 * on the held module and rejecting a null result with NullPointerException.
 */
package com.belsarel.mall.ui.order.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersListModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
    private final OrdersListModule module;

    public OrdersListModule_CompositeDisposableFactory(OrdersListModule ordersListModule) {
        this.module = ordersListModule;
    }

    @Override // inject.Provider
    public CompositeDisposable get() {
        // Nothing is kept between calls, so every get() asks the module again; whether consumers
        // share one disposable depends on whoever wraps this provider.
        return compositeDisposable(this.module);
    }

    public static OrdersListModule_CompositeDisposableFactory create(OrdersListModule ordersListModule) {
        return new OrdersListModule_CompositeDisposableFactory(ordersListModule);
    }

    public static CompositeDisposable compositeDisposable(OrdersListModule ordersListModule) {
        return Preconditions.checkNotNullFromProvides(ordersListModule.compositeDisposable());
    }
}
