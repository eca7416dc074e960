/*
 * Builds the OrderContract.UpdateOrderRepository from an OrderContract.Remote, a Scheduler and a
 * CompositeDisposable, each reached through a Provider. get() resolves them in that order and
 * passes them to the static updateOrderRepo method. That method calls OrdersModule.updateOrderRepo
 * and throws NullPointerException on a null result. It takes the same Remote type as the
 * create-order and update-payment factories, and its result feeds the checkout view-model factory.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_UpdateOrderRepoFactory implements Factory<OrderContract.UpdateOrderRepository> {
  private final OrdersModule module;

  /**
   * Same Remote type that OrdersModule_CreateOrderRemoteDataFactory produces. Whether this
   * instance is shared with the other order repositories depends on how that provider is scoped.
   */
  private final Provider<OrderContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersModule_UpdateOrderRepoFactory(OrdersModule module,
      Provider<OrderContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public OrderContract.UpdateOrderRepository get() {
    // All three providers are queried and the module is called anew on each get(), so no
    // repository is cached here.
    return updateOrderRepo(module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersModule_UpdateOrderRepoFactory create(OrdersModule module,
      Provider<OrderContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersModule_UpdateOrderRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets a caller with resolved inputs build the repository without providers, under the same null
   * check.
   */
  public static OrderContract.UpdateOrderRepository updateOrderRepo(OrdersModule instance,
      OrderContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.updateOrderRepo(remote, scheduler, compositeDisposable));
  }
}
