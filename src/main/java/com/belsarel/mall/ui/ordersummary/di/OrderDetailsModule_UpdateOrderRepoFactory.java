/*
 * Assembles an OrderContract.UpdateOrderRepository from a Remote, a Scheduler and a
 * CompositeDisposable, the same three inputs the order detail repository factory takes, but routes
 * them to OrderDetailsModule.updateOrderRepo. get() resolves each provider in argument order and
 * forwards the values. The static updateOrderRepo method lets a caller skip the providers when it
 * already has the objects.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_UpdateOrderRepoFactory implements Factory<OrderContract.UpdateOrderRepository> {
  private final OrderDetailsModule module;

  private final Provider<OrderContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrderDetailsModule_UpdateOrderRepoFactory(OrderDetailsModule module,
      Provider<OrderContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public OrderContract.UpdateOrderRepository get() {
    // Each call asks all three providers again, so two UpdateOrderRepository instances may or may
    // not share a Remote or disposable container, depending on those providers. This class adds no
    // caching of its own.
    return updateOrderRepo(
        module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrderDetailsModule_UpdateOrderRepoFactory create(
      OrderDetailsModule module,
      Provider<OrderContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrderDetailsModule_UpdateOrderRepoFactory(
        module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static OrderContract.UpdateOrderRepository updateOrderRepo(OrderDetailsModule module,
      OrderContract.Remote remote, Scheduler scheduler, CompositeDisposable disposable) {
    return Preconditions.checkNotNullFromProvides(module.updateOrderRepo(remote, scheduler, disposable));
  }
}
