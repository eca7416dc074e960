/*
 * Builds the address repository from a local and a remote address source, a Scheduler and a
 * CompositeDisposable by delegating to ShopModule.addressRepo. On each call, get pulls all four
 * dependencies from their providers, local first and compositeDisposable last. The static
 * addressRepo then passes them unchanged to the module and refuses a null result.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopModule_AddressRepoFactory implements Factory<AddressContract.AddressRepository> {
  private final ShopModule module;

  private final Provider<AddressContract.Local> localProvider;

  private final Provider<AddressContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShopModule_AddressRepoFactory(ShopModule module,
      Provider<AddressContract.Local> localProvider,
      Provider<AddressContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AddressContract.AddressRepository get() {
    // Arguments are evaluated left to right, so if a provider throws, the later providers and the
    // module method are never reached. No repository is kept here, so two get calls run the module
    // twice.
    return addressRepo(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static ShopModule_AddressRepoFactory create(ShopModule module,
      Provider<AddressContract.Local> localProvider,
      Provider<AddressContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShopModule_AddressRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Can be called directly with ready instances, skipping the providers. It throws
   * NullPointerException when the module returns null.
   */
  public static AddressContract.AddressRepository addressRepo(ShopModule instance,
      AddressContract.Local local, AddressContract.Remote remote, Scheduler scheduler,
      CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNull(instance.addressRepo(local, remote, scheduler, compositeDisposable));
  }
}
