/*
 * Supplies AddressService by calling OrderDetailsModule.addressService() on the held module and
 * throwing NullPointerException if it returns null.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.network.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailsModule_AddressServiceFactory implements Factory<AddressService> {
    private final OrderDetailsModule module;

    public OrderDetailsModule_AddressServiceFactory(OrderDetailsModule orderDetailsModule) {
        this.module = orderDetailsModule;
    }

    @Override // inject.Provider
    public AddressService get() {
        // Nothing is stored here, so each get() calls the module again;
        // DaggerOrdersDetailsComponent wraps this factory in DoubleCheck to keep a single service.
        return addressService(this.module);
    }

    public static OrderDetailsModule_AddressServiceFactory create(OrderDetailsModule orderDetailsModule) {
        return new OrderDetailsModule_AddressServiceFactory(orderDetailsModule);
    }

    public static AddressService addressService(OrderDetailsModule orderDetailsModule) {
        return Preconditions.checkNotNullFromProvides(orderDetailsModule.addressService());
    }
}
