/*
 * Sets the view-model factory field on an AddressSetUpFragment. injectMembers resolves the held
 * provider and delegates to the static injectViewModelFactory, and the component calls that static
 * method directly.
 */
package com.belsarel.mall.ui.address;

import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressSetUpFragment_MembersInjector implements MembersInjector<AddressSetUpFragment> {
  private final Provider<AddressSetupViewModelFactory> viewModelFactoryProvider;

  public AddressSetUpFragment_MembersInjector(
      Provider<AddressSetupViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddressSetUpFragment> create(
      Provider<AddressSetupViewModelFactory> viewModelFactoryProvider) {
    return new AddressSetUpFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * The provider is asked again for each fragment injected, so any reuse of the factory comes from
   * the provider's own caching.
   */
  @Override
  public void injectMembers(AddressSetUpFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddressSetUpFragment instance,
      AddressSetupViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
