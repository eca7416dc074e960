/*
 * Supplies an AddressContract.Remote by handing an AddressService from a provider to
 * OrderDetailsModule.addressSetUpRemoteData. Callers either keep an instance and call get(), which
 * resolves the service at that moment, or call the static method directly when they already hold a
 * service.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_AddressSetUpRemoteDataFactory implements Factory<AddressContract.Remote> {
  private final OrderDetailsModule module;

  private final Provider<AddressService> addressServiceProvider;

  public OrderDetailsModule_AddressSetUpRemoteDataFactory(OrderDetailsModule module,
      Provider<AddressService> addressServiceProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressContract.Remote get() {
    // The service is fetched from the provider on every call and nothing is cached here, so each
    // get() runs the module method again. A null module fails at this point with
    // NullPointerException.
    return addressSetUpRemoteData(module, addressServiceProvider.get());
  }

  public static OrderDetailsModule_AddressSetUpRemoteDataFactory create(OrderDetailsModule module,
      Provider<AddressService> addressServiceProvider) {
    return new OrderDetailsModule_AddressSetUpRemoteDataFactory(module, addressServiceProvider);
  }

  public static AddressContract.Remote addressSetUpRemoteData(OrderDetailsModule module, AddressService service) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned
    // to callers.
    return Preconditions.checkNotNullFromProvides(module.addressSetUpRemoteData(service));
  }
}
