/*
 * Wraps the module's addressService method as a Factory. get() delegates to the static
 * addressService, which throws NullPointerException when the module returns null. Each get() calls
 * the module again unless a caller caches the factory, as the component does.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersModule_AddressServiceFactory implements Factory<AddressService> {
  private final OrdersModule module;

  public OrdersModule_AddressServiceFactory(OrdersModule module) {
    this.module = module;
  }

  @Override
  public AddressService get() {
    return addressService(module);
  }

  public static OrdersModule_AddressServiceFactory create(OrdersModule module) {
    return new OrdersModule_AddressServiceFactory(module);
  }

  public static AddressService addressService(OrdersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.addressService());
  }
}
