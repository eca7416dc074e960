/*
 * Supplies the address repository to the graph. get() resolves local data, remote data, scheduler
 * and disposable container from their providers, in that order, then passes them to the static
 * addressRepo, which calls the module's addressRepo method and rejects a null result. With no
 * outer cache, each get() asks the module again; the component wraps this factory in DoubleCheck,
 * so there the repository is built once.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersModule_AddressRepoFactory implements Factory<AddressContract.AddressRepository> {
  private final OrdersModule module;

  private final Provider<AddressContract.Local> localProvider;

  private final Provider<AddressContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersModule_AddressRepoFactory(OrdersModule module,
      Provider<AddressContract.Local> localProvider,
      Provider<AddressContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AddressContract.AddressRepository get() {
    // Each provider is resolved before the module is called, so a failing dependency throws before
    // the module's addressRepo method runs.
    return addressRepo(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersModule_AddressRepoFactory create(OrdersModule module,
      Provider<AddressContract.Local> localProvider,
      Provider<AddressContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersModule_AddressRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static, so callers that already hold the instances can skip the providers;
   * checkNotNullFromProvides throws NullPointerException if the module method returns null.
   */
  public static AddressContract.AddressRepository addressRepo(OrdersModule instance,
      AddressContract.Local local, AddressContract.Remote remote, Scheduler scheduler,
      CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.addressRepo(local, remote, scheduler, compositeDisposable));
  }
}
