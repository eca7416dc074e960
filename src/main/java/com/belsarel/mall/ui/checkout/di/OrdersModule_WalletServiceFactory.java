package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.network.WalletService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that hands out whatever the module's walletService method returns, passed through
 * Preconditions.checkNotNullFromProvides. It keeps no cache, so each get call asks the module again.
 */
public final class OrdersModule_WalletServiceFactory implements Factory<WalletService> {
  private final OrdersModule module;

  public OrdersModule_WalletServiceFactory(OrdersModule module) {
    this.module = module;
  }

  @Override
  public WalletService get() {
    return walletService(module);
  }

  public static OrdersModule_WalletServiceFactory create(OrdersModule module) {
    return new OrdersModule_WalletServiceFactory(module);
  }

  public static WalletService walletService(OrdersModule instance) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.walletService());
  }
}
