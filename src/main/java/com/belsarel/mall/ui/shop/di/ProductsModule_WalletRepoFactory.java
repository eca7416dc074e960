/*
 * Builds the wallet repository from a remote source, a Scheduler and a CompositeDisposable, all
 * obtained from providers at each get and passed to ProductsModule.walletRepo. Unlike the products
 * repository, it takes no local source. Because every get repeats the module call, keeping one
 * repository per component relies on the caller wrapping this factory in DoubleCheck, as
 * DaggerShopComponent does.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.WalletContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductsModule_WalletRepoFactory implements Factory<WalletContract.Repository> {
    private final ProductsModule module;

    private final Provider<WalletContract.Remote> remoteProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public ProductsModule_WalletRepoFactory(
            ProductsModule module,
            Provider<WalletContract.Remote> remoteProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.module = module;
        this.remoteProvider = remoteProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public WalletContract.Repository get() {
        // Arguments resolve in order, so the remote source, and the WalletService behind it, is
        // requested before the scheduler and the disposable.
        return walletRepo(module,
                remoteProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }

    public static ProductsModule_WalletRepoFactory create(
            ProductsModule module,
            Provider<WalletContract.Remote> remoteProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new ProductsModule_WalletRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
    }
    /**
     * A null repository returned by the module method becomes a NullPointerException here.
     */
    public static WalletContract.Repository walletRepo(
            ProductsModule instance,
            WalletContract.Remote remote,
            Scheduler scheme,
            CompositeDisposable compositeDisposable) {
        return Preconditions.checkNotNullFromProvides(instance.walletRepo(remote, scheme, compositeDisposable));
    }
}
