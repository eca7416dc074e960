/*
 * Builds the OrderContract.UpdatePaymentRepository from an OrderContract.Remote, a Scheduler and a
 * CompositeDisposable, each kept as a Provider until get(). get() resolves them left to right and
 * passes them to the static updatePaymentRepo method. That method calls
 * OrdersModule.updatePaymentRepo and rejects null with NullPointerException. Its inputs match
 * those of the create-order and update-order factories, and its result is the payment-update input
 * of the checkout view-model factory.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_UpdatePaymentRepoFactory implements Factory<OrderContract.UpdatePaymentRepository> {
  private final OrdersModule module;

  /**
   * Typed as OrderContract.Remote, the type built by OrdersModule_CreateOrderRemoteDataFactory.
   * Three repository factories here take this same type.
   */
  private final Provider<OrderContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersModule_UpdatePaymentRepoFactory(OrdersModule module,
      Provider<OrderContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public OrderContract.UpdatePaymentRepository get() {
    // Every call resolves the three providers again and asks the module for a new result, so this
    // class holds no repository.
    return updatePaymentRepo(module, remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersModule_UpdatePaymentRepoFactory create(OrdersModule module,
      Provider<OrderContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersModule_UpdatePaymentRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Takes already-resolved inputs, so it can be called without providers; a null from the module
   * throws here instead of being returned.
   */
  public static OrderContract.UpdatePaymentRepository updatePaymentRepo(OrdersModule instance,
      OrderContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.updatePaymentRepo(remote, scheduler, compositeDisposable));
  }
}
