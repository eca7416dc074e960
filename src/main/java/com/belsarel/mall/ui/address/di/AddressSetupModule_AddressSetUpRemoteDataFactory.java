/*
 * Creates the remote address source from an AddressService. get() first resolves the service
 * provider, then the static helper passes the service to the module's addressSetUpRemoteData and
 * throws on a null return. The component caches both the service and the result of this factory.
 */
package com.belsarel.mall.ui.address.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddressSetupModule_AddressSetUpRemoteDataFactory implements Factory<AddressContract.Remote> {
  private final AddressSetupModule module;

  private final Provider<AddressService> addressServiceProvider;

  public AddressSetupModule_AddressSetUpRemoteDataFactory(AddressSetupModule module,
      Provider<AddressService> addressServiceProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressContract.Remote get() {
    return addressSetUpRemoteData(module, addressServiceProvider.get());
  }

  public static AddressSetupModule_AddressSetUpRemoteDataFactory create(AddressSetupModule module,
      Provider<AddressService> addressServiceProvider) {
    return new AddressSetupModule_AddressSetUpRemoteDataFactory(module, addressServiceProvider);
  }

  /**
   * Can be called with an already built service, which skips the provider lookup done in get().
   */
  public static AddressContract.Remote addressSetUpRemoteData(AddressSetupModule instance,
      AddressService addressService) {
    return Preconditions.checkNotNullFromProvides(instance.addressSetUpRemoteData(addressService));
  }
}
