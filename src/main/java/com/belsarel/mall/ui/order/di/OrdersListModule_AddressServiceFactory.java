/*
 * Obtains an AddressService from OrdersListModule.addressService on every get, with no other
 * inputs and no caching of its own.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersListModule_AddressServiceFactory implements Factory<AddressService> {
  private final OrdersListModule module;

  public OrdersListModule_AddressServiceFactory(OrdersListModule module) {
    this.module = module;
  }

  @Override
  public AddressService get() {
    return addressService(module);
  }

  public static OrdersListModule_AddressServiceFactory create(OrdersListModule module) {
    return new OrdersListModule_AddressServiceFactory(module);
  }

  /**
   * A null from the module method is turned into a NullPointerException, so no null service enters
   * the graph.
   */
  public static AddressService addressService(OrdersListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.addressService());
  }
}
