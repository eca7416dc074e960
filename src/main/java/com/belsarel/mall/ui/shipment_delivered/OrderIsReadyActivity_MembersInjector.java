/*
 * Fills OrderIsReadyActivity's orderIsReadyViewModelFactory field from a provider. Each
 * injectMembers call resolves the provider once and passes the result to the static injector,
 * which writes the field directly. The field therefore cannot be private, and it must be reachable
 * from this package.
 */
package com.belsarel.mall.ui.shipment_delivered;

import com.belsarel.mall.ui.shipment_delivered.viewmodel.OrderIsReadyViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class OrderIsReadyActivity_MembersInjector implements MembersInjector<OrderIsReadyActivity> {
  private final Provider<OrderIsReadyViewModelFactory> orderIsReadyViewModelFactoryProvider;

  public OrderIsReadyActivity_MembersInjector(
      Provider<OrderIsReadyViewModelFactory> orderIsReadyViewModelFactoryProvider) {
    this.orderIsReadyViewModelFactoryProvider = orderIsReadyViewModelFactoryProvider;
  }

  public static MembersInjector<OrderIsReadyActivity> create(
      Provider<OrderIsReadyViewModelFactory> orderIsReadyViewModelFactoryProvider) {
    return new OrderIsReadyActivity_MembersInjector(orderIsReadyViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderIsReadyActivity instance) {
    // The provider is resolved on every call, so whether repeat injections share one factory
    // depends on the provider passed to create.
    injectOrderIsReadyViewModelFactory(instance, orderIsReadyViewModelFactoryProvider.get());
  }

  public static void injectOrderIsReadyViewModelFactory(OrderIsReadyActivity instance,
      OrderIsReadyViewModelFactory orderIsReadyViewModelFactory) {
    // No null check is made; whatever the provider returned, including null, is stored and
    // replaces any earlier value.
    instance.orderIsReadyViewModelFactory = orderIsReadyViewModelFactory;
  }
}
