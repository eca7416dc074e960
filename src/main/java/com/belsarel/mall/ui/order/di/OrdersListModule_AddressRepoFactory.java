/*
 * Builds an AddressContract.AddressRepository by resolving local data, remote data, a scheduler
 * and a CompositeDisposable from their providers and passing them to OrdersListModule.addressRepo.
 * The factory itself keeps no result: each get calls every provider and the module method again.
 * Any sharing therefore depends on the providers it was given, which in the component are
 * memoized.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_AddressRepoFactory implements Factory<AddressContract.AddressRepository> {
  private final OrdersListModule module;

  private final Provider<AddressContract.Local> localProvider;

  private final Provider<AddressContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersListModule_AddressRepoFactory(OrdersListModule module,
      Provider<AddressContract.Local> localProvider,
      Provider<AddressContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Providers are resolved in argument order: local, remote, scheduler, then disposable. An
   * exception from one means the later ones are never called.
   */
  @Override
  public AddressContract.AddressRepository get() {
    return addressRepo(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersListModule_AddressRepoFactory create(OrdersListModule module,
      Provider<AddressContract.Local> localProvider,
      Provider<AddressContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersListModule_AddressRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static entry point that takes ready values instead of providers. A null return from the module
   * method becomes a NullPointerException from checkNotNullFromProvides rather than a null
   * binding.
   */
  public static AddressContract.AddressRepository addressRepo(OrdersListModule instance,
      AddressContract.Local local, AddressContract.Remote remote, Scheduler scheduler,
      CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.addressRepo(local, remote, scheduler, compositeDisposable));
  }
}
