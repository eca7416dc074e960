/*
 * Puts a CheckoutViewModelFactory into a PaymentSuccessActivity by assigning the activity's
 * viewModelFactory field directly, so that field must be reachable from this package. A caller
 * either builds an injector around a Provider with create and calls injectMembers, or calls the
 * static injectViewModelFactory with a factory it already holds.
 */
package com.belsarel.mall.ui.shop;

import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentSuccessActivity_MembersInjector implements MembersInjector<PaymentSuccessActivity> {
    private final Provider<CheckoutViewModelFactory> viewModelFactoryProvider;

    public PaymentSuccessActivity_MembersInjector(Provider<CheckoutViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PaymentSuccessActivity> create(Provider<CheckoutViewModelFactory> viewModelFactoryProvider) {
        return new PaymentSuccessActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PaymentSuccessActivity instance) {
        // The provider is asked again on every call, so whether activities share one factory
        // depends on that provider.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(PaymentSuccessActivity instance, CheckoutViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
