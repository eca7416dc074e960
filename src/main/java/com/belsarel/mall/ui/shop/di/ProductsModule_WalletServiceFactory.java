/*
 * Exposes ProductsModule.walletService as a Factory with no dependencies. Every get invokes the
 * module method again and rejects a null result with a NullPointerException.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.network.WalletService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductsModule_WalletServiceFactory implements Factory<WalletService> {
    private final ProductsModule module;

    public ProductsModule_WalletServiceFactory(ProductsModule module) {
        this.module = module;
    }

    @Override
    public WalletService get() {
        return walletService(module);
    }

    public static ProductsModule_WalletServiceFactory create(ProductsModule module) {
        return new ProductsModule_WalletServiceFactory(module);
    }
    /**
     * Static entry point for callers that do not need a Factory object.
     */
    public static WalletService walletService(ProductsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.walletService());
    }
}
