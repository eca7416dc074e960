/*
 * Builds the CheckoutViewModelFactory, where the checkout inputs meet: order creation, address,
 * wallet, order update, announcements, shipping options, payment update and a CompositeDisposable.
 * Each input arrives as a Provider held in a field. get() resolves all eight and hands them, with
 * the module, to the static checkoutViewModelFactory method. That method calls
 * OrdersModule.checkoutViewModelFactory and rejects a null result. Several of these repository
 * types are built by sibling factories in this package, such as
 * OrdersModule_CreateOrderRepoFactory and OrdersModule_WalletRepoFactory.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.repository.WalletContract;
import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersModule_CheckoutViewModelFactoryFactory implements Factory<CheckoutViewModelFactory> {
  /**
   * The module whose checkoutViewModelFactory method does the actual construction. It is set once
   * in the constructor and never replaced.
   */
  private final OrdersModule module;

  /**
   * Providers are stored unresolved, so building this factory creates no repository; each
   * repository is only requested when get() runs.
   */
  private final Provider<OrderContract.CreateOrderRepository> createOrderRepositoryProvider;

  private final Provider<AddressContract.AddressRepository> addressRepositoryProvider;

  private final Provider<WalletContract.Repository> walletRepositoryProvider;

  private final Provider<OrderContract.UpdateOrderRepository> updateOrderRepositoryProvider;

  private final Provider<AnnouncementsContract.AnnouncementsRepository> announcementRepositoryProvider;

  private final Provider<ShipmentContract.ShippingOptionRepository> shipmentOptionRepositoryProvider;

  private final Provider<OrderContract.UpdatePaymentRepository> updatePaymentRepositoryProvider;

  /**
   * Reaches this class through its own provider, apart from the disposables the repository
   * factories receive. Whether all of them are the same object depends on how the provider passed
   * in is scoped.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersModule_CheckoutViewModelFactoryFactory(OrdersModule module,
      Provider<OrderContract.CreateOrderRepository> createOrderRepositoryProvider,
      Provider<AddressContract.AddressRepository> addressRepositoryProvider,
      Provider<WalletContract.Repository> walletRepositoryProvider,
      Provider<OrderContract.UpdateOrderRepository> updateOrderRepositoryProvider,
      Provider<AnnouncementsContract.AnnouncementsRepository> announcementRepositoryProvider,
      Provider<ShipmentContract.ShippingOptionRepository> shipmentOptionRepositoryProvider,
      Provider<OrderContract.UpdatePaymentRepository> updatePaymentRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.createOrderRepositoryProvider = createOrderRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.updateOrderRepositoryProvider = updateOrderRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.shipmentOptionRepositoryProvider = shipmentOptionRepositoryProvider;
    this.updatePaymentRepositoryProvider = updatePaymentRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CheckoutViewModelFactory get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order:
    // create-order first, composite disposable last. A provider that throws stops the later ones
    // from being queried. Every call queries all eight providers again and calls the module again,
    // so nothing is cached.
    return checkoutViewModelFactory(module, createOrderRepositoryProvider.get(), addressRepositoryProvider.get(), walletRepositoryProvider.get(), updateOrderRepositoryProvider.get(), announcementRepositoryProvider.get(), shipmentOptionRepositoryProvider.get(), updatePaymentRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersModule_CheckoutViewModelFactoryFactory create(OrdersModule module,
      Provider<OrderContract.CreateOrderRepository> createOrderRepositoryProvider,
      Provider<AddressContract.AddressRepository> addressRepositoryProvider,
      Provider<WalletContract.Repository> walletRepositoryProvider,
      Provider<OrderContract.UpdateOrderRepository> updateOrderRepositoryProvider,
      Provider<AnnouncementsContract.AnnouncementsRepository> announcementRepositoryProvider,
      Provider<ShipmentContract.ShippingOptionRepository> shipmentOptionRepositoryProvider,
      Provider<OrderContract.UpdatePaymentRepository> updatePaymentRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Equivalent to the constructor. It stores the same eight providers without resolving any of
    // them.
    return new OrdersModule_CheckoutViewModelFactoryFactory(module, createOrderRepositoryProvider, addressRepositoryProvider, walletRepositoryProvider, updateOrderRepositoryProvider, announcementRepositoryProvider, shipmentOptionRepositoryProvider, updatePaymentRepositoryProvider, compositeDisposableProvider);
  }

  public static CheckoutViewModelFactory checkoutViewModelFactory(OrdersModule instance,
      OrderContract.CreateOrderRepository createOrderRepository,
      AddressContract.AddressRepository addressRepository, WalletContract.Repository walletRepository,
      OrderContract.UpdateOrderRepository updateOrderRepository,
      AnnouncementsContract.AnnouncementsRepository announcementRepository,
      ShipmentContract.ShippingOptionRepository shipmentOptionRepository,
      OrderContract.UpdatePaymentRepository updatePaymentRepository,
      CompositeDisposable compositeDisposable) {
    // Takes already-resolved repositories, so callers that hold the instances can use it without
    // providers. A null from the module throws NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.checkoutViewModelFactory(createOrderRepository, addressRepository, walletRepository, updateOrderRepository, announcementRepository, shipmentOptionRepository, updatePaymentRepository, compositeDisposable));
  }
}
