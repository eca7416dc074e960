/*
 * Builds the orders-list OrdersRepository by combining an OrderContract.Remote, a Scheduler and a
 * CompositeDisposable through OrdersListModule.ordersRepo. get() draws each dependency from its
 * provider at call time and delegates to the static ordersRepo. That method rejects a null module
 * result with NullPointerException.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_OrdersRepoFactory implements Factory<OrderContract.OrdersRepository> {
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    private final OrdersListModule module;
    private final Provider<OrderContract.Remote> remoteProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Parameter order is remote, scheduler, disposable, and create mirrors it, so callers must
     * pass the providers in that sequence.
     */
    public OrdersListModule_OrdersRepoFactory(OrdersListModule ordersListModule, Provider<OrderContract.Remote> provider, Provider<Scheduler> provider2, Provider<CompositeDisposable> provider3) {
        this.module = ordersListModule;
        this.remoteProvider = provider;
        this.schedulerProvider = provider2;
        this.compositeDisposableProvider = provider3;
    }

    @Override // inject.Provider
    public OrderContract.OrdersRepository get() {
        // Providers are queried left to right, so whatever the remote needs is built before the
        // scheduler and disposable are fetched.
        return ordersRepo(this.module, this.remoteProvider.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }

    public static OrdersListModule_OrdersRepoFactory create(OrdersListModule ordersListModule, Provider<OrderContract.Remote> provider, Provider<Scheduler> provider2, Provider<CompositeDisposable> provider3) {
        return new OrdersListModule_OrdersRepoFactory(ordersListModule, provider, provider2, provider3);
    }

    public static OrderContract.OrdersRepository ordersRepo(OrdersListModule ordersListModule, OrderContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
        return Preconditions.checkNotNullFromProvides(ordersListModule.ordersRepo(remote, scheduler, compositeDisposable));
    }
}
