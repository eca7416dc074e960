/*
 * Sets the view model factory on a CheckoutFragment. injectMembers takes one
 * CheckoutViewModelFactory from the held provider and passes it to the static
 * injectViewModelFactory, which writes the fragment's field directly, so that field must be
 * visible from this package.
 */
package com.belsarel.mall.ui.checkout;

import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModelFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
  private final Provider<CheckoutViewModelFactory> viewModelFactoryProvider;

  public CheckoutFragment_MembersInjector(
      Provider<CheckoutViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CheckoutFragment> create(
      Provider<CheckoutViewModelFactory> viewModelFactoryProvider) {
    return new CheckoutFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CheckoutFragment instance) {
    // get() is called again on every injection, so whether the same factory comes back depends on
    // the provider passed in.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CheckoutFragment instance,
      CheckoutViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
