/*
 * Sets the view-model factory field on an OrderListFragment in one of two ways. The instance
 * method injectMembers pulls a fresh value from the held provider on each call. The static
 * injectViewModelFactory is called directly with a value that has already been resolved, which is
 * how the component uses it.
 */
package com.belsarel.mall.ui.order;

import com.belsarel.mall.ui.order.viewmodel.OrderListViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<OrderListViewModelFactory> viewModelFactoryProvider;

  public OrderListFragment_MembersInjector(
      Provider<OrderListViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrderListFragment> create(
      Provider<OrderListViewModelFactory> viewModelFactoryProvider) {
    return new OrderListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight into the fragment's field, so that field must be visible from this package,
   * and no null check is made on the value.
   */
  public static void injectViewModelFactory(OrderListFragment instance,
      OrderListViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
