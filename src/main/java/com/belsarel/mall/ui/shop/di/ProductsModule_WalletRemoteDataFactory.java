/*
 * Supplies the wallet remote data source. On each get it passes a WalletService from its provider
 * to ProductsModule.walletRemoteData, and it does not cache the result.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.WalletContract;
import com.belsarel.mall.repository.network.WalletService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductsModule_WalletRemoteDataFactory implements Factory<WalletContract.Remote> {
    private final ProductsModule module;

    private final Provider<WalletService> walletServiceProvider;

    public ProductsModule_WalletRemoteDataFactory(ProductsModule module, Provider<WalletService> walletServiceProvider) {
        this.module = module;
        this.walletServiceProvider = walletServiceProvider;
    }

    @Override
    public WalletContract.Remote get() {
        return walletRemoteData(module, walletServiceProvider.get());
    }

    public static ProductsModule_WalletRemoteDataFactory create(ProductsModule module, Provider<WalletService> walletServiceProvider) {
        return new ProductsModule_WalletRemoteDataFactory(module, walletServiceProvider);
    }
    /**
     * A null result from the module method is rejected here with a NullPointerException, so the
     * wallet repository never receives a null remote source.
     */
    public static WalletContract.Remote walletRemoteData(
            ProductsModule instance, WalletService walletService) {
        return Preconditions.checkNotNullFromProvides(instance.walletRemoteData(walletService));
    }
}
