/*
 * Builds the WalletContract.Repository from a WalletContract.Remote, a Scheduler and a
 * CompositeDisposable, each kept as a Provider until get(). get() resolves them in that order and
 * forwards them to the static walletRepo method. That method calls OrdersModule.walletRepo and
 * throws NullPointerException on a null result. The repository is the wallet input of the checkout
 * view-model factory.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.WalletContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_WalletRepoFactory implements Factory<WalletContract.Repository> {
  private final OrdersModule module;

  /**
   * WalletContract.Remote is the type that OrdersModule_WalletRemoteDataFactory builds from a
   * WalletService.
   */
  private final Provider<WalletContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersModule_WalletRepoFactory(OrdersModule module,
      Provider<WalletContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WalletContract.Repository get() {
    // No result is cached: each call resolves all three providers and runs the module method
    // again.
    return walletRepo(module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersModule_WalletRepoFactory create(OrdersModule module,
      Provider<WalletContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersModule_WalletRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Usable directly when the remote, scheduler and disposable are already resolved, under the same
   * null check.
   */
  public static WalletContract.Repository walletRepo(OrdersModule instance,
      WalletContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.walletRepo(remote, scheduler, compositeDisposable));
  }
}
