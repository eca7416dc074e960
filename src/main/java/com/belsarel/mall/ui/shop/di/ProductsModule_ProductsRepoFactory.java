/*
 * Builds the products repository. It pulls the local and remote sources, a Scheduler and a
 * CompositeDisposable from four providers and passes them to ProductsModule.productsRepo. Each get
 * resolves all four providers again and repeats the module call, so whether instances are shared
 * depends on the providers passed in. DaggerShopComponent passes DoubleCheck-wrapped providers and
 * wraps this factory too, which yields one repository per component.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductsModule_ProductsRepoFactory implements Factory<ProductsContract.Repository> {
    private final ProductsModule module;

    private final Provider<ProductsContract.Local> localProvider;

    private final Provider<ProductsContract.Remote> remoteProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public ProductsModule_ProductsRepoFactory(
            ProductsModule module,
            Provider<ProductsContract.Local> localProvider,
            Provider<ProductsContract.Remote> remoteProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.module = module;
        this.localProvider = localProvider;
        this.remoteProvider = remoteProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public ProductsContract.Repository get() {
        // Java evaluates these arguments left to right, so the local source is resolved before the
        // remote one. A failure while building the local source stops the call before any remote
        // work starts.
        return productsRepo(module,
                localProvider.get(),
                remoteProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }

    public static ProductsModule_ProductsRepoFactory create(
            ProductsModule module,
            Provider<ProductsContract.Local> localProvider,
            Provider<ProductsContract.Remote> remoteProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new ProductsModule_ProductsRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
    }
    /**
     * Takes instances that are already resolved, whatever the parameter names say. A null
     * repository returned by the module raises a NullPointerException.
     */
    public static ProductsContract.Repository productsRepo(
            ProductsModule instance,
            ProductsContract.Local localProvider,
            ProductsContract.Remote remoteProvider,
            Scheduler scheduler,
            CompositeDisposable compositeDisposable) {
        return Preconditions.checkNotNullFromProvides(instance.productsRepo(localProvider, remoteProvider, scheduler, compositeDisposable));
    }
}
