/*
 * Builds the OrderContract.CreateOrderRepository from three inputs: an OrderContract.Remote, a
 * Scheduler and a CompositeDisposable, each reached through a Provider. get() resolves them in
 * that order and hands them to the static createOrderRepo method. That method calls
 * OrdersModule.createOrderRepo and throws NullPointerException on a null result. The resulting
 * repository is the first repository input of OrdersModule_CheckoutViewModelFactoryFactory.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_CreateOrderRepoFactory implements Factory<OrderContract.CreateOrderRepository> {
  private final OrdersModule module;

  /**
   * Typed as OrderContract.Remote, the type that OrdersModule_CreateOrderRemoteDataFactory builds
   * from an OrdersService.
   */
  private final Provider<OrderContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersModule_CreateOrderRepoFactory(OrdersModule module,
      Provider<OrderContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public OrderContract.CreateOrderRepository get() {
    // Each call resolves all three providers and calls the module again, so no repository is kept
    // between calls.
    return createOrderRepo(module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersModule_CreateOrderRepoFactory create(OrdersModule module,
      Provider<OrderContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersModule_CreateOrderRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Usable directly when the remote, scheduler and disposable are already at hand; no providers
   * are involved on this path.
   */
  public static OrderContract.CreateOrderRepository createOrderRepo(OrdersModule instance,
      OrderContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.createOrderRepo(remote, scheduler, compositeDisposable));
  }
}
