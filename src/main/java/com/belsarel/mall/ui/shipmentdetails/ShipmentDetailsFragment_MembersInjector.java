/*
 * Fills ShipmentDetailsFragment's viewModelFactory field from a provider. Each injectMembers call
 * resolves the provider once and passes the result to the static injector, which assigns the field
 * directly. The field therefore cannot be private and must be reachable from this package.
 */
package com.belsarel.mall.ui.shipmentdetails;

import com.belsarel.mall.ui.shipmentdetails.viewmodel.ShipmentDetailsViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ShipmentDetailsFragment_MembersInjector implements MembersInjector<ShipmentDetailsFragment> {
  private final Provider<ShipmentDetailsViewModelFactory> viewModelFactoryProvider;

  public ShipmentDetailsFragment_MembersInjector(
      Provider<ShipmentDetailsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShipmentDetailsFragment> create(
      Provider<ShipmentDetailsViewModelFactory> viewModelFactoryProvider) {
    return new ShipmentDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShipmentDetailsFragment instance) {
    // Each call resolves the provider again, so sharing one factory across injections depends on
    // the provider given to create.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ShipmentDetailsFragment instance,
      ShipmentDetailsViewModelFactory viewModelFactory) {
    // The value is stored as given, without a null check, and overwrites any earlier assignment.
    instance.viewModelFactory = viewModelFactory;
  }
}
