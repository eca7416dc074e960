/*
 * Sets a ShipmentCanceledFragment's viewModelFactory field, implementing Dagger's MembersInjector:
 * injectMembers reads one value from the stored provider on each call and passes it to the static
 * injectViewModelFactory, which can also be used directly with a factory built elsewhere.
 */
package com.belsarel.mall.ui.shipment_canceled;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShipmentCanceledFragment_MembersInjector implements MembersInjector<ShipmentCanceledFragment> {
  private final Provider<ShipmentCanceledViewModelFactory> viewModelFactoryProvider;

  public ShipmentCanceledFragment_MembersInjector(Provider<ShipmentCanceledViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShipmentCanceledFragment> create(Provider<ShipmentCanceledViewModelFactory> viewModelFactoryProvider) {
    return new ShipmentCanceledFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShipmentCanceledFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ShipmentCanceledFragment instance,
      ShipmentCanceledViewModelFactory viewModelFactory) {
    // A plain field write, so the field must be visible in this package; it stays null until
    // injection runs, and a null argument is stored without a check.
    instance.viewModelFactory = viewModelFactory;
  }
}
