/*
 * Injects an OrderSummaryViewModelFactory into an OrderSummaryFragment. injectMembers takes a
 * value from the stored provider, and the static injectViewModelFactory writes it straight into
 * the fragment's viewModelFactory field.
 */
package com.belsarel.mall.ui.ordersummary;

import com.belsarel.mall.ui.ordersummary.viewmodel.OrderSummaryViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderSummaryFragment_MembersInjector implements MembersInjector<OrderSummaryFragment> {
    private final Provider<OrderSummaryViewModelFactory> viewModelFactoryProvider;

    public OrderSummaryFragment_MembersInjector(Provider<OrderSummaryViewModelFactory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<OrderSummaryFragment> create(Provider<OrderSummaryViewModelFactory> provider) {
        return new OrderSummaryFragment_MembersInjector(provider);
    }

    @Override // inject.MembersInjector
    public void injectMembers(OrderSummaryFragment orderSummaryFragment) {
        // The provider is read on each injection, so injecting the same fragment again reassigns
        // the field.
        injectViewModelFactory(orderSummaryFragment, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(OrderSummaryFragment orderSummaryFragment, OrderSummaryViewModelFactory orderSummaryViewModelFactory) {
        // Direct assignment needs viewModelFactory to be visible from this package; making that
        // field private would stop this line compiling.
        orderSummaryFragment.viewModelFactory = orderSummaryViewModelFactory;
    }
}
