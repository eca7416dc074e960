/*
 * Exposes ShopModule.addressService as a provider with no inputs. get calls the static
 * addressService, which invokes the module on every call and throws NullPointerException if the
 * module returns null.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopModule_AddressServiceFactory implements Factory<AddressService> {
  private final ShopModule module;

  public ShopModule_AddressServiceFactory(ShopModule module) {
    this.module = module;
  }

  @Override
  public AddressService get() {
    return addressService(module);
  }

  public static ShopModule_AddressServiceFactory create(ShopModule module) {
    return new ShopModule_AddressServiceFactory(module);
  }

  public static AddressService addressService(ShopModule instance) {
    return Preconditions.checkNotNull(instance.addressService());
  }
}
