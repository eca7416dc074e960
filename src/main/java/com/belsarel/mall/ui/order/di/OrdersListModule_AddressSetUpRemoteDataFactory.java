/*
 * Turns an AddressService into AddressContract.Remote through
 * OrdersListModule.addressSetUpRemoteData, resolving the service provider on every get. In the
 * component that provider is memoized, so repeated gets hand the same service to the module method
 * even though this factory caches nothing.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_AddressSetUpRemoteDataFactory implements Factory<AddressContract.Remote> {
  private final OrdersListModule module;

  private final Provider<AddressService> addressServiceProvider;

  public OrdersListModule_AddressSetUpRemoteDataFactory(OrdersListModule module,
      Provider<AddressService> addressServiceProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressContract.Remote get() {
    return addressSetUpRemoteData(module, addressServiceProvider.get());
  }

  public static OrdersListModule_AddressSetUpRemoteDataFactory create(OrdersListModule module,
      Provider<AddressService> addressServiceProvider) {
    return new OrdersListModule_AddressSetUpRemoteDataFactory(module, addressServiceProvider);
  }

  /**
   * Usable without providers when a service is already at hand. A null result from the module
   * method fails here with a NullPointerException.
   */
  public static AddressContract.Remote addressSetUpRemoteData(OrdersListModule instance,
      AddressService addressService) {
    return Preconditions.checkNotNullFromProvides(instance.addressSetUpRemoteData(addressService));
  }
}
