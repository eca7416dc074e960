/*
 * Supplies address remote data built on an AddressService. get() takes the service from its
 * provider and passes it to the static addressSetUpRemoteData, which calls the module and rejects
 * a null result with NullPointerException.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.network.AddressService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersModule_AddressSetUpRemoteDataFactory implements Factory<AddressContract.Remote> {
  private final OrdersModule module;

  private final Provider<AddressService> addressServiceProvider;

  public OrdersModule_AddressSetUpRemoteDataFactory(OrdersModule module,
      Provider<AddressService> addressServiceProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressContract.Remote get() {
    // The service provider is read on every call; in the component it is cached, so repeated calls
    // pass the same AddressService to the module.
    return addressSetUpRemoteData(module, addressServiceProvider.get());
  }

  public static OrdersModule_AddressSetUpRemoteDataFactory create(OrdersModule module,
      Provider<AddressService> addressServiceProvider) {
    return new OrdersModule_AddressSetUpRemoteDataFactory(module, addressServiceProvider);
  }

  public static AddressContract.Remote addressSetUpRemoteData(OrdersModule instance,
      AddressService addressService) {
    return Preconditions.checkNotNullFromProvides(instance.addressSetUpRemoteData(addressService));
  }
}
