/*
 * Turns an AddressService into the remote address source. get fetches the service from its
 * provider on every call, and the static addressSetUpRemoteData passes it to ShopModule, throwing
 * NullPointerException rather than returning null.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopModule_AddressSetUpRemoteDataFactory implements Factory<AddressContract.Remote> {
  private final ShopModule module;

  private final Provider<AddressService> addressServiceProvider;

  public ShopModule_AddressSetUpRemoteDataFactory(ShopModule module,
      Provider<AddressService> addressServiceProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressContract.Remote get() {
    // The service is requested anew per call. Whether several remote sources share one service
    // depends only on the provider given to create or the constructor.
    return addressSetUpRemoteData(module, addressServiceProvider.get());
  }

  public static ShopModule_AddressSetUpRemoteDataFactory create(ShopModule module,
      Provider<AddressService> addressServiceProvider) {
    return new ShopModule_AddressSetUpRemoteDataFactory(module, addressServiceProvider);
  }

  public static AddressContract.Remote addressSetUpRemoteData(ShopModule instance,
      AddressService addressService) {
    return Preconditions.checkNotNull(instance.addressSetUpRemoteData(addressService));
  }
}
