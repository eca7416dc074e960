/*
 * Supplies ShopDatabase for the orders list by passing an Android Context from its provider to
 * OrdersListModule.shopDatabase. A null result raises NullPointerException.
 */
package com.belsarel.mall.ui.order.di;

import android.content.Context;

import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_ShopDatabaseFactory implements Factory<ShopDatabase> {
    private final Provider<Context> contextProvider;
    private final OrdersListModule module;

    public OrdersListModule_ShopDatabaseFactory(OrdersListModule ordersListModule, Provider<Context> provider) {
        this.module = ordersListModule;
        this.contextProvider = provider;
    }

    @Override // inject.Provider
    public ShopDatabase get() {
        // The Context is resolved per call, and this factory holds no instance, so the module is
        // asked for a database on every get() unless the caller caches the provider.
        return shopDatabase(this.module, this.contextProvider.get());
    }

    public static OrdersListModule_ShopDatabaseFactory create(OrdersListModule ordersListModule, Provider<Context> provider) {
        return new OrdersListModule_ShopDatabaseFactory(ordersListModule, provider);
    }

    public static ShopDatabase shopDatabase(OrdersListModule ordersListModule, Context context) {
        return Preconditions.checkNotNullFromProvides(ordersListModule.shopDatabase(context));
    }
}
