/*
 * Produces the AddressSetupViewModelFactory that both address fragments receive. get() resolves
 * the repository provider before the CompositeDisposable provider. The repository was itself built
 * with a CompositeDisposable, and in the component both values come from the same cached provider,
 * so the repository and the view-model factory hold one shared CompositeDisposable. The static
 * helper calls the module's addressSetupModelFactory and throws on a null return.
 */
package com.belsarel.mall.ui.address.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddressSetupModule_AddressSetupModelFactoryFactory implements Factory<AddressSetupViewModelFactory> {
  private final AddressSetupModule module;

  private final Provider<AddressContract.AddressRepository> addressRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddressSetupModule_AddressSetupModelFactoryFactory(AddressSetupModule module,
      Provider<AddressContract.AddressRepository> addressRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * The first repository lookup cascades through its cached providers. It builds the database and
   * local source (which needs the Context), the service and remote source, the Scheduler lookup
   * and the CompositeDisposable, all before this method's own CompositeDisposable lookup.
   */
  @Override
  public AddressSetupViewModelFactory get() {
    return addressSetupModelFactory(module, addressRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static AddressSetupModule_AddressSetupModelFactoryFactory create(
      AddressSetupModule module,
      Provider<AddressContract.AddressRepository> addressRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddressSetupModule_AddressSetupModelFactoryFactory(module, addressRepositoryProvider, compositeDisposableProvider);
  }

  public static AddressSetupViewModelFactory addressSetupModelFactory(AddressSetupModule instance,
      AddressContract.AddressRepository addressRepository,
      CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.addressSetupModelFactory(addressRepository, compositeDisposable));
  }
}
