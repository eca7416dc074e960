/*
 * Builds and holds the object graph for the checkout and payment-success screens. Builder takes an
 * OrdersModule, creating a default one if none is given, and a required OrdersCoreComponent; the
 * constructor then runs initialize, which chains factory providers so each repository gets its
 * data sources, scheduler and disposable container. Almost every provider is wrapped in
 * DoubleCheck, so each value is created on the first get() and reused for the life of this
 * component. The scheduler and context come from the core component on every call. The getters and
 * inject methods only read providers that initialize has already set.
 */
package com.belsarel.mall.ui.checkout.di;

import android.content.Context;

import com.belsarel.mall.core.di.OrdersCoreComponent;
import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.repository.WalletContract;
import com.belsarel.mall.repository.network.AddressService;
import com.belsarel.mall.repository.network.AnnouncementsService;
import com.belsarel.mall.repository.network.OrdersService;
import com.belsarel.mall.repository.network.WalletService;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.ui.checkout.CheckoutFragment;
import com.belsarel.mall.ui.checkout.CheckoutFragment_MembersInjector;
import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModelFactory;
import com.belsarel.mall.ui.shop.PaymentSuccessActivity;
import com.belsarel.mall.ui.shop.PaymentSuccessActivity_MembersInjector;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerOrdersComponent implements OrdersComponent {
  /**
   * Parent graph that supplies the scheduler and context; getScheduler reads it directly rather
   * than through schedulerProvider.
   */
  private final OrdersCoreComponent ordersCoreComponent;

  private final DaggerOrdersComponent ordersComponent = this;

  private Provider<OrdersService> orderServiceProvider;

  private Provider<OrderContract.Remote> createOrderRemoteDataProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<OrderContract.CreateOrderRepository> createOrderRepoProvider;

  private Provider<ShopDatabase> shopDatabaseProvider;

  private Provider<Context> contextProvider;

  private Provider<AddressContract.Local> addressSetupLocalDataProvider;

  private Provider<AddressService> addressServiceProvider;

  private Provider<AddressContract.Remote> addressSetUpRemoteDataProvider;

  private Provider<AddressContract.AddressRepository> addressRepoProvider;

  private Provider<WalletService> walletServiceProvider;

  private Provider<WalletContract.Remote> walletRemoteDataProvider;

  private Provider<WalletContract.Repository> walletRepoProvider;

  private Provider<OrderContract.UpdateOrderRepository> updateOrderRepoProvider;

  private Provider<AnnouncementsService> announcementsServiceProvider;

  private Provider<AnnouncementsContract.Local> announcementsLocalDataProvider;

  private Provider<AnnouncementsContract.Remote> announcementsRemoteDataProvider;

  private Provider<AnnouncementsContract.AnnouncementsRepository> announcementsRepoProvider;

  private Provider<ShipmentContract.Remote> shipmentOptionRemoteDataProvider;

  private Provider<ShipmentContract.ShippingOptionRepository> shipmentOptionRepoProvider;

  private Provider<OrderContract.UpdatePaymentRepository> updatePaymentRepoProvider;

  private Provider<CheckoutViewModelFactory> checkoutViewModelFactoryProvider;

  /**
   * Private, so instances come only through Builder.build, which has already defaulted the module
   * and checked the core component.
   */
  private DaggerOrdersComponent(OrdersModule ordersModuleParam,
      OrdersCoreComponent ordersCoreComponentParam) {
    this.ordersCoreComponent = ordersCoreComponentParam;
    // Every getter and inject method reads provider fields that stay null until this call has run.
    initialize(ordersModuleParam, ordersCoreComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final OrdersModule ordersModuleParam,
      final OrdersCoreComponent ordersCoreComponentParam) {
    // Order matters here. Each factory receives the provider fields assigned above it, so moving a
    // line below a later user would hand that factory a null provider, which fails only when get()
    // is first called. DoubleCheck caches the first result, so one OrdersService backs both the
    // order and the shipment-option remote data.
    this.orderServiceProvider = DoubleCheck.provider(OrdersModule_OrderServiceFactory.create(ordersModuleParam));
    this.createOrderRemoteDataProvider = DoubleCheck.provider(OrdersModule_CreateOrderRemoteDataFactory.create(ordersModuleParam, orderServiceProvider));
    // One cached CompositeDisposable is shared by every repository, the view model factory and
    // getCompositeDisposable, so disposing it affects all of them.
    this.compositeDisposableProvider = DoubleCheck.provider(OrdersModule_CompositeDisposableFactory.create(ordersModuleParam));
    // Not cached: each get() asks the core component again and throws if it returns null.
    this.schedulerProvider = new com_belsarel_mall_core_di_OrdersCoreComponent_scheduler(ordersCoreComponentParam);
    this.createOrderRepoProvider = DoubleCheck.provider(OrdersModule_CreateOrderRepoFactory.create(ordersModuleParam, createOrderRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    // Context must be assigned before the database provider on the next line, which depends on it.
    this.contextProvider = new com_belsarel_mall_core_di_OrdersCoreComponent_context(ordersCoreComponentParam);
    // One cached ShopDatabase feeds both the address and the announcements local data sources.
    this.shopDatabaseProvider = DoubleCheck.provider(OrdersModule_ShopDatabaseFactory.create(ordersModuleParam, contextProvider));
    this.addressSetupLocalDataProvider = DoubleCheck.provider(OrdersModule_AddressSetupLocalDataFactory.create(ordersModuleParam, shopDatabaseProvider));
    this.addressServiceProvider = DoubleCheck.provider(OrdersModule_AddressServiceFactory.create(ordersModuleParam));
    this.addressSetUpRemoteDataProvider = DoubleCheck.provider(OrdersModule_AddressSetUpRemoteDataFactory.create(ordersModuleParam, addressServiceProvider));
    this.addressRepoProvider = DoubleCheck.provider(OrdersModule_AddressRepoFactory.create(ordersModuleParam, addressSetupLocalDataProvider, addressSetUpRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.walletServiceProvider = DoubleCheck.provider(OrdersModule_WalletServiceFactory.create(ordersModuleParam));
    this.walletRemoteDataProvider = DoubleCheck.provider(OrdersModule_WalletRemoteDataFactory.create(ordersModuleParam, walletServiceProvider));
    this.walletRepoProvider = DoubleCheck.provider(OrdersModule_WalletRepoFactory.create(ordersModuleParam, walletRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    // The create-order, update-order and update-payment repositories all reuse the same cached
    // order remote data instance.
    this.updateOrderRepoProvider = DoubleCheck.provider(OrdersModule_UpdateOrderRepoFactory.create(ordersModuleParam, createOrderRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.announcementsServiceProvider = DoubleCheck.provider(OrdersModule_AnnouncementsServiceFactory.create(ordersModuleParam));
    this.announcementsLocalDataProvider = DoubleCheck.provider(OrdersModule_AnnouncementsLocalDataFactory.create(ordersModuleParam, shopDatabaseProvider, schedulerProvider));
    this.announcementsRemoteDataProvider = DoubleCheck.provider(OrdersModule_AnnouncementsRemoteDataFactory.create(ordersModuleParam, announcementsServiceProvider));
    this.announcementsRepoProvider = DoubleCheck.provider(OrdersModule_AnnouncementsRepoFactory.create(ordersModuleParam, announcementsLocalDataProvider, announcementsRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.shipmentOptionRemoteDataProvider = DoubleCheck.provider(OrdersModule_ShipmentOptionRemoteDataFactory.create(ordersModuleParam, orderServiceProvider));
    this.shipmentOptionRepoProvider = DoubleCheck.provider(OrdersModule_ShipmentOptionRepoFactory.create(ordersModuleParam, shipmentOptionRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.updatePaymentRepoProvider = DoubleCheck.provider(OrdersModule_UpdatePaymentRepoFactory.create(ordersModuleParam, createOrderRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    // Last link in the chain. The first get() walks the whole chain and builds the seven
    // repositories and everything they need; later calls return the same factory.
    this.checkoutViewModelFactoryProvider = DoubleCheck.provider(OrdersModule_CheckoutViewModelFactoryFactory.create(ordersModuleParam, createOrderRepoProvider, addressRepoProvider, walletRepoProvider, updateOrderRepoProvider, announcementsRepoProvider, shipmentOptionRepoProvider, updatePaymentRepoProvider, compositeDisposableProvider));
  }

  @Override
  public OrderContract.Remote getOrderRemoteData() {
    return createOrderRemoteDataProvider.get();
  }

  @Override
  public OrdersService getOrderService() {
    return orderServiceProvider.get();
  }

  @Override
  public CompositeDisposable getCompositeDisposable() {
    return compositeDisposableProvider.get();
  }

  @Override
  public Scheduler getScheduler() {
    // Bypasses schedulerProvider but behaves the same way: each call goes to the core component
    // and throws NullPointerException if it yields null.
    return Preconditions.checkNotNullFromComponent(ordersCoreComponent.scheduler());
  }

  @Override
  public void inject(CheckoutFragment checkoutFragment) {
    injectCheckoutFragment(checkoutFragment);
  }

  @Override
  public void inject(PaymentSuccessActivity paymentSuccessActivity) {
    injectPaymentSuccessActivity(paymentSuccessActivity);
  }

  /**
   * This method and injectPaymentSuccessActivity hand over the same cached
   * CheckoutViewModelFactory, so the fragment and the activity share it within one component.
   */
  private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
    CheckoutFragment_MembersInjector.injectViewModelFactory(instance, checkoutViewModelFactoryProvider.get());
    return instance;
  }

  private PaymentSuccessActivity injectPaymentSuccessActivity(PaymentSuccessActivity instance) {
    PaymentSuccessActivity_MembersInjector.injectViewModelFactory(instance, checkoutViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private OrdersModule ordersModule;

    private OrdersCoreComponent ordersCoreComponent;

    private Builder() {
    }

    /**
     * Optional, but a null argument throws at once instead of falling back to the default module.
     */
    public Builder ordersModule(OrdersModule ordersModule) {
      this.ordersModule = Preconditions.checkNotNull(ordersModule);
      return this;
    }

    public Builder ordersCoreComponent(OrdersCoreComponent ordersCoreComponent) {
      this.ordersCoreComponent = Preconditions.checkNotNull(ordersCoreComponent);
      return this;
    }

    /**
     * A missing module is filled in with a default, but a missing core component makes
     * checkBuilderRequirement throw IllegalStateException. Each build call yields a new component
     * with its own cached instances.
     */
    public OrdersComponent build() {
      if (ordersModule == null) {
        this.ordersModule = new OrdersModule();
      }
      Preconditions.checkBuilderRequirement(ordersCoreComponent, OrdersCoreComponent.class);
      return new DaggerOrdersComponent(ordersModule, ordersCoreComponent);
    }
  }

  /**
   * Adapts the core component's scheduler() to a Provider so factories can take it like any other
   * dependency; it does no caching.
   */
  static final class com_belsarel_mall_core_di_OrdersCoreComponent_scheduler implements Provider<Scheduler> {
    private final OrdersCoreComponent ordersCoreComponent;

    com_belsarel_mall_core_di_OrdersCoreComponent_scheduler(OrdersCoreComponent ordersCoreComponent) {
      this.ordersCoreComponent = ordersCoreComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(ordersCoreComponent.scheduler());
    }
  }

  /**
   * Same adapter for context(). Its only user in this graph is the DoubleCheck-wrapped database
   * provider, so the context is read once there.
   */
  static final class com_belsarel_mall_core_di_OrdersCoreComponent_context implements Provider<Context> {
    private final OrdersCoreComponent ordersCoreComponent;

    com_belsarel_mall_core_di_OrdersCoreComponent_context(OrdersCoreComponent ordersCoreComponent) {
      this.ordersCoreComponent = ordersCoreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(ordersCoreComponent.context());
    }
  }
}
