/*
 * Assembles an OrderContract.OrderDetailRepository from three resolved dependencies: a Remote, a
 * Scheduler and a CompositeDisposable. get() asks each provider in turn and hands the results to
 * OrderDetailsModule.orderDetailsRepo. The static orderDetailsRepo method does the same for
 * callers that already hold the values. The repository produced here is one of the inputs of the
 * order summary view-model factory.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_OrderDetailsRepoFactory implements Factory<OrderContract.OrderDetailRepository> {
  private final OrderDetailsModule module;

  private final Provider<OrderContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrderDetailsModule_OrderDetailsRepoFactory(OrderDetailsModule module,
      Provider<OrderContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public OrderContract.OrderDetailRepository get() {
    // Java evaluates the arguments left to right, so the remote is resolved first, then the
    // scheduler, then the disposable container. If any provider throws, the later providers and
    // the module method are not reached.
    return orderDetailsRepo(
        module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrderDetailsModule_OrderDetailsRepoFactory create(
      OrderDetailsModule module,
      Provider<OrderContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrderDetailsModule_OrderDetailsRepoFactory(
        module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static OrderContract.OrderDetailRepository orderDetailsRepo(OrderDetailsModule module,
      OrderContract.Remote remote, Scheduler scheduler, CompositeDisposable disposable) {
    return Preconditions.checkNotNullFromProvides(module.orderDetailsRepo(remote, scheduler, disposable));
  }
}
