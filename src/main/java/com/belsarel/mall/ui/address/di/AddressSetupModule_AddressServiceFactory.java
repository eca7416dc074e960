/*
 * Supplies the AddressService from the module's addressService method, which takes no
 * dependencies. Both get() and the static helper use the same path, and a null from the module
 * throws instead of being returned.
 */
package com.belsarel.mall.ui.address.di;

import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressSetupModule_AddressServiceFactory implements Factory<AddressService> {
  private final AddressSetupModule module;

  public AddressSetupModule_AddressServiceFactory(AddressSetupModule module) {
    this.module = module;
  }

  @Override
  public AddressService get() {
    return addressService(module);
  }

  public static AddressSetupModule_AddressServiceFactory create(AddressSetupModule module) {
    return new AddressSetupModule_AddressServiceFactory(module);
  }

  public static AddressService addressService(AddressSetupModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.addressService());
  }
}
