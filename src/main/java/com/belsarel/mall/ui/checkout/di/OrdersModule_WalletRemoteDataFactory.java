/*
 * Builds the WalletContract.Remote from a WalletService. get() resolves the service from its
 * provider and passes it to OrdersModule.walletRemoteData, whose result must not be null. That
 * Remote is the first input of OrdersModule_WalletRepoFactory.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.WalletContract;
import com.belsarel.mall.repository.network.WalletService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_WalletRemoteDataFactory implements Factory<WalletContract.Remote> {
  private final OrdersModule module;

  private final Provider<WalletService> walletServiceProvider;

  public OrdersModule_WalletRemoteDataFactory(OrdersModule module,
      Provider<WalletService> walletServiceProvider) {
    this.module = module;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public WalletContract.Remote get() {
    // The WalletService is looked up again on each call. This class keeps no Remote, so reuse
    // depends on the provider and the module.
    return walletRemoteData(module, walletServiceProvider.get());
  }

  public static OrdersModule_WalletRemoteDataFactory create(OrdersModule module,
      Provider<WalletService> walletServiceProvider) {
    return new OrdersModule_WalletRemoteDataFactory(module, walletServiceProvider);
  }

  public static WalletContract.Remote walletRemoteData(OrdersModule instance,
      WalletService walletService) {
    return Preconditions.checkNotNullFromProvides(instance.walletRemoteData(walletService));
  }
}
