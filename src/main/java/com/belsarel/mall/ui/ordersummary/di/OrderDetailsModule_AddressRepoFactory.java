/*
 * Builds the order-details AddressRepository from four inputs: local data, remote data, a
 * Scheduler and a CompositeDisposable, handed to OrderDetailsModule.addressRepo. get() draws each
 * input from its provider at call time. The static addressRepo serves callers that already hold
 * the values and throws NullPointerException if the module returns null.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_AddressRepoFactory implements Factory<AddressContract.AddressRepository> {
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    private final Provider<AddressContract.Local> localProvider;
    private final OrderDetailsModule module;
    private final Provider<AddressContract.Remote> remoteProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Positional order is local, remote, scheduler, disposable, which differs from the
     * alphabetical field order; create takes the same sequence.
     */
    public OrderDetailsModule_AddressRepoFactory(OrderDetailsModule orderDetailsModule, Provider<AddressContract.Local> provider, Provider<AddressContract.Remote> provider2, Provider<Scheduler> provider3, Provider<CompositeDisposable> provider4) {
        this.module = orderDetailsModule;
        this.localProvider = provider;
        this.remoteProvider = provider2;
        this.schedulerProvider = provider3;
        this.compositeDisposableProvider = provider4;
    }

    @Override // inject.Provider
    public AddressContract.AddressRepository get() {
        // Providers are queried left to right, so local data is obtained before remote data.
        // Caching is left to whoever wraps the providers, as DaggerOrdersDetailsComponent does
        // with DoubleCheck.
        return addressRepo(this.module, this.localProvider.get(), this.remoteProvider.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }

    public static OrderDetailsModule_AddressRepoFactory create(OrderDetailsModule orderDetailsModule, Provider<AddressContract.Local> provider, Provider<AddressContract.Remote> provider2, Provider<Scheduler> provider3, Provider<CompositeDisposable> provider4) {
        return new OrderDetailsModule_AddressRepoFactory(orderDetailsModule, provider, provider2, provider3, provider4);
    }

    public static AddressContract.AddressRepository addressRepo(OrderDetailsModule orderDetailsModule, AddressContract.Local local, AddressContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
        return Preconditions.checkNotNullFromProvides(orderDetailsModule.addressRepo(local, remote, scheduler, compositeDisposable));
    }
}
