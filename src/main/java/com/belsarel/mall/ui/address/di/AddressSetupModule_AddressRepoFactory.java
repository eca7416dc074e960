/*
 * Builds the address repository by calling AddressSetupModule.addressRepo with a local source, a
 * remote source, a Scheduler and a CompositeDisposable. get() resolves the four providers in that
 * order and then delegates to the static addressRepo. create only stores the providers, so none of
 * them is invoked until the first get().
 */
package com.belsarel.mall.ui.address.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddressSetupModule_AddressRepoFactory implements Factory<AddressContract.AddressRepository> {
  private final AddressSetupModule module;

  private final Provider<AddressContract.Local> localProvider;

  private final Provider<AddressContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddressSetupModule_AddressRepoFactory(AddressSetupModule module,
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
   * Each call resolves every provider afresh and asks the module for a new repository. The
   * component wraps this factory in DoubleCheck, so in practice it runs once per component.
   */
  @Override
  public AddressContract.AddressRepository get() {
    return addressRepo(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static AddressSetupModule_AddressRepoFactory create(AddressSetupModule module,
      Provider<AddressContract.Local> localProvider,
      Provider<AddressContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddressSetupModule_AddressRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * A null returned by the module method throws a NullPointerException here instead of reaching
   * the view-model factory.
   */
  public static AddressContract.AddressRepository addressRepo(AddressSetupModule instance,
      AddressContract.Local local, AddressContract.Remote remote, Scheduler scheduler,
      CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.addressRepo(local, remote, scheduler, compositeDisposable));
  }
}
