/*
 * Produces the orders-list OrderListViewModelFactory from five dependencies: the orders,
 * cancelled-orders, address and announcements repositories plus a CompositeDisposable. get() pulls
 * one value from each stored provider and passes them in that order to
 * OrdersListModule.ordersListViewModelFactory. The static method does the same for callers that
 * already hold the values. A null result from the module raises NullPointerException.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.ui.order.viewmodel.OrderListViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_OrdersListViewModelFactoryFactory implements Factory<OrderListViewModelFactory> {
    /**
     * Fields are listed alphabetically, not in constructor order: provider holds orders, provider2
     * cancelled orders, provider3 addresses, provider4 announcements and provider5 the disposable.
     */
    private final Provider<AddressContract.AddressRepository> addressRepositoryProvider;
    private final Provider<AnnouncementsContract.AnnouncementsRepository> announcementsRepositoryProvider;
    private final Provider<OrderContract.CancelledOrdersRepository> cancelOrdersRepositoryProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    private final OrdersListModule module;
    private final Provider<OrderContract.OrdersRepository> ordersRepositoryProvider;

    public OrdersListModule_OrdersListViewModelFactoryFactory(OrdersListModule ordersListModule, Provider<OrderContract.OrdersRepository> provider, Provider<OrderContract.CancelledOrdersRepository> provider2, Provider<AddressContract.AddressRepository> provider3, Provider<AnnouncementsContract.AnnouncementsRepository> provider4, Provider<CompositeDisposable> provider5) {
        this.module = ordersListModule;
        this.ordersRepositoryProvider = provider;
        this.cancelOrdersRepositoryProvider = provider2;
        this.addressRepositoryProvider = provider3;
        this.announcementsRepositoryProvider = provider4;
        this.compositeDisposableProvider = provider5;
    }

    @Override // inject.Provider
    public OrderListViewModelFactory get() {
        // All five providers are asked on every get(), so a provider that does not cache yields
        // fresh repositories for every new view-model factory.
        return ordersListViewModelFactory(this.module, this.ordersRepositoryProvider.get(), this.cancelOrdersRepositoryProvider.get(), this.addressRepositoryProvider.get(), this.announcementsRepositoryProvider.get(), this.compositeDisposableProvider.get());
    }

    /**
     * Arguments are positional; because all five Provider element types differ, passing two in the
     * wrong slots fails type checking instead of silently swapping dependencies.
     */
    public static OrdersListModule_OrdersListViewModelFactoryFactory create(OrdersListModule ordersListModule, Provider<OrderContract.OrdersRepository> provider, Provider<OrderContract.CancelledOrdersRepository> provider2, Provider<AddressContract.AddressRepository> provider3, Provider<AnnouncementsContract.AnnouncementsRepository> provider4, Provider<CompositeDisposable> provider5) {
        return new OrdersListModule_OrdersListViewModelFactoryFactory(ordersListModule, provider, provider2, provider3, provider4, provider5);
    }

    public static OrderListViewModelFactory ordersListViewModelFactory(OrdersListModule ordersListModule, OrderContract.OrdersRepository ordersRepository, OrderContract.CancelledOrdersRepository cancelledOrdersRepository, AddressContract.AddressRepository addressRepository, AnnouncementsContract.AnnouncementsRepository announcementsRepository, CompositeDisposable compositeDisposable) {
        return Preconditions.checkNotNullFromProvides(ordersListModule.ordersListViewModelFactory(ordersRepository, cancelledOrdersRepository, addressRepository, announcementsRepository, compositeDisposable));
    }
}
