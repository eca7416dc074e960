/*
 * Builds OrderContract.CancelledOrdersRepository from order remote data, a Scheduler and a
 * CompositeDisposable through OrdersListModule.cancelOrdersRepo. It takes the same three inputs as
 * the orders repository. In the component both repositories receive one memoized remote data and
 * one disposable, so they share them. Each get here resolves the three providers and calls the
 * module method again.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_CancelOrdersRepoFactory implements Factory<OrderContract.CancelledOrdersRepository> {
  private final OrdersListModule module;

  private final Provider<OrderContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersListModule_CancelOrdersRepoFactory(OrdersListModule module,
      Provider<OrderContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Resolves remote data first, then the scheduler, then the disposable. An exception from an
   * earlier provider skips the later ones.
   */
  @Override
  public OrderContract.CancelledOrdersRepository get() {
    return cancelOrdersRepo(module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersListModule_CancelOrdersRepoFactory create(OrdersListModule module,
      Provider<OrderContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersListModule_CancelOrdersRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static path for callers holding ready values. A null from the module method throws a
   * NullPointerException rather than yielding a null repository.
   */
  public static OrderContract.CancelledOrdersRepository cancelOrdersRepo(OrdersListModule instance,
      OrderContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.cancelOrdersRepo(remote, scheduler, compositeDisposable));
  }
}
