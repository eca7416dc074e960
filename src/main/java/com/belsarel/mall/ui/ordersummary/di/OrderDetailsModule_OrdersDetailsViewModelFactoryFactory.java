/*
 * Produces the OrderSummaryViewModelFactory by passing an order detail repository, an address
 * repository and a CompositeDisposable to OrderDetailsModule.ordersDetailsViewModelFactory. It
 * sits at the end of a chain in this package: the order repository comes from the
 * Remote/Scheduler/disposable factory, and that Remote comes from the OrdersService factory. get()
 * resolves all three providers on every call, so nothing built here is reused from one call to the
 * next.
 */
package com.belsarel.mall.ui.ordersummary.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderSummaryViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDetailsModule_OrdersDetailsViewModelFactoryFactory implements Factory<OrderSummaryViewModelFactory> {
  private final OrderDetailsModule module;

  private final Provider<OrderContract.OrderDetailRepository> orderDetailRepositoryProvider;

  private final Provider<AddressContract.AddressRepository> addressRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrderDetailsModule_OrdersDetailsViewModelFactoryFactory(
      OrderDetailsModule module,
      Provider<OrderContract.OrderDetailRepository> orderDetailRepositoryProvider,
      Provider<AddressContract.AddressRepository> addressRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public OrderSummaryViewModelFactory get() {
    // The order repository and this view-model factory each receive a CompositeDisposable from
    // their own provider calls. Whether they end up sharing one instance depends on what that
    // provider returns.
    return ordersDetailsViewModelFactory(
        module,
        orderDetailRepositoryProvider.get(),
        addressRepositoryProvider.get(),
        compositeDisposableProvider.get());
  }

  public static OrderDetailsModule_OrdersDetailsViewModelFactoryFactory create(
      OrderDetailsModule module,
      Provider<OrderContract.OrderDetailRepository> orderDetailRepositoryProvider,
      Provider<AddressContract.AddressRepository> addressRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrderDetailsModule_OrdersDetailsViewModelFactoryFactory(
        module, orderDetailRepositoryProvider, addressRepositoryProvider, compositeDisposableProvider);
  }

  /**
   * repository1 is the address repository. The module receives the arguments in the same order as
   * they are declared here.
   */
  public static OrderSummaryViewModelFactory ordersDetailsViewModelFactory(OrderDetailsModule module,
      OrderContract.OrderDetailRepository repository, AddressContract.AddressRepository repository1,
      CompositeDisposable disposable) {
    return Preconditions.checkNotNullFromProvides(
        module.ordersDetailsViewModelFactory(repository, repository1, disposable));
  }
}
