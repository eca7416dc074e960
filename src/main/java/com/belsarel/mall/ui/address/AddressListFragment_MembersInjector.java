/*
 * Sets the view-model factory field on an AddressListFragment. injectMembers takes one
 * AddressSetupViewModelFactory from the held provider and passes it to the static
 * injectViewModelFactory. The component calls that static method directly with its own cached
 * factory.
 */
package com.belsarel.mall.ui.address;

import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressListFragment_MembersInjector implements MembersInjector<AddressListFragment> {
  private final Provider<AddressSetupViewModelFactory> viewModelFactoryProvider;

  public AddressListFragment_MembersInjector(
      Provider<AddressSetupViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddressListFragment> create(
      Provider<AddressSetupViewModelFactory> viewModelFactoryProvider) {
    return new AddressListFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get() on every injection, so whether several fragments share one factory depends on how
   * the supplied provider caches its value.
   */
  @Override
  public void injectMembers(AddressListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddressListFragment instance,
      AddressSetupViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
