/*
 * Builds the object graph behind the order list screen and hands the finished view-model factory
 * to an OrderListFragment through inject. The constructor wires every provider once in initialize.
 * Most bindings come from OrdersListModule factories wrapped in DoubleCheck, so each is created at
 * most once per component instance and then shared. The scheduler and Android context instead come
 * from the OrdersCoreComponent given to the Builder. The single memoized CompositeDisposable
 * provider feeds all four repositories and the view-model factory, so they all hold the same
 * disposable instance.
 */
package com.belsarel.mall.ui.order.di;

import android.content.Context;

import com.belsarel.mall.core.di.OrdersCoreComponent;
import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.repository.network.AddressService;
import com.belsarel.mall.repository.network.AnnouncementsService;
import com.belsarel.mall.repository.network.OrdersService;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.ui.order.OrderListFragment;
import com.belsarel.mall.ui.order.OrderListFragment_MembersInjector;
import com.belsarel.mall.ui.order.viewmodel.OrderListViewModelFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerOrdersListComponent implements OrdersListComponent {
  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<OrdersService> orderServiceProvider;

  private Provider<OrderContract.Remote> createOrderRemoteDataProvider;

  private Provider<OrderContract.OrdersRepository> ordersRepoProvider;

  private Provider<OrderContract.CancelledOrdersRepository> cancelOrdersRepoProvider;

  private Provider<Context> contextProvider;

  private Provider<ShopDatabase> shopDatabaseProvider;

  private Provider<AddressContract.Local> addressSetupLocalDataProvider;

  private Provider<AddressService> addressServiceProvider;

  private Provider<AddressContract.Remote> addressSetUpRemoteDataProvider;

  private Provider<AddressContract.AddressRepository> addressRepoProvider;

  private Provider<AnnouncementsContract.Local> announcementsLocalDataProvider;

  private Provider<AnnouncementsService> announcementsServiceProvider;

  private Provider<AnnouncementsContract.Remote> announcementsRemoteDataProvider;

  private Provider<AnnouncementsContract.AnnouncementsRepository> announcementsRepoProvider;

  private Provider<OrderListViewModelFactory> ordersListViewModelFactoryProvider;

  private final DaggerOrdersListComponent ordersListComponent = this;

  private DaggerOrdersListComponent(OrdersListModule ordersListModuleParam,
      OrdersCoreComponent ordersCoreComponent) {

    initialize(ordersListModuleParam, ordersCoreComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow the dependency order: each provider is built only from fields assigned
   * above it. For example, ordersRepoProvider needs createOrderRemoteDataProvider,
   * schedulerProvider and compositeDisposableProvider to already be set. Moving a line above one
   * of its inputs would hand the factory a null provider, which would fail only on the first get.
   */
  private void initialize(final OrdersListModule ordersListModuleParam,
      final OrdersCoreComponent ordersCoreComponent) {
    this.orderServiceProvider = DoubleCheck.provider(OrdersListModule_OrderServiceFactory.create(ordersListModuleParam));

    // One remote-data instance is memoized here and reused by both ordersRepoProvider and
    // cancelOrdersRepoProvider.
    this.createOrderRemoteDataProvider = DoubleCheck.provider(OrdersListModule_CreateOrderRemoteDataFactory.create(ordersListModuleParam, orderServiceProvider));

    // Not wrapped in DoubleCheck, so the core component is asked for the scheduler on every get.
    // Memoized consumers downstream still ask only once, on their first creation.
    this.schedulerProvider = new com_belsarel_mall_core_di_OrdersCoreComponent_scheduler(ordersCoreComponent);

    this.compositeDisposableProvider = DoubleCheck.provider(OrdersListModule_CompositeDisposableFactory.create(ordersListModuleParam));

    this.ordersRepoProvider = DoubleCheck.provider(OrdersListModule_OrdersRepoFactory.create(ordersListModuleParam, createOrderRemoteDataProvider, schedulerProvider, compositeDisposableProvider));

    this.cancelOrdersRepoProvider = DoubleCheck.provider(OrdersListModule_CancelOrdersRepoFactory.create(ordersListModuleParam, createOrderRemoteDataProvider, schedulerProvider, compositeDisposableProvider));

    this.contextProvider = new com_belsarel_mall_core_di_OrdersCoreComponent_context(ordersCoreComponent);

    // The memoized database is shared by the address local data and the announcements local data,
    // so both read the same ShopDatabase instance.
    this.shopDatabaseProvider = DoubleCheck.provider(OrdersListModule_ShopDatabaseFactory.create(ordersListModuleParam, contextProvider));

    this.addressSetupLocalDataProvider = DoubleCheck.provider(OrdersListModule_AddressSetupLocalDataFactory.create(ordersListModuleParam, shopDatabaseProvider));

    this.addressServiceProvider = DoubleCheck.provider(OrdersListModule_AddressServiceFactory.create(ordersListModuleParam));

    this.addressSetUpRemoteDataProvider = DoubleCheck.provider(OrdersListModule_AddressSetUpRemoteDataFactory.create(ordersListModuleParam, addressServiceProvider));

    this.addressRepoProvider = DoubleCheck.provider(OrdersListModule_AddressRepoFactory.create(ordersListModuleParam, addressSetupLocalDataProvider, addressSetUpRemoteDataProvider, schedulerProvider, compositeDisposableProvider));

    this.announcementsLocalDataProvider = DoubleCheck.provider(OrdersListModule_AnnouncementsLocalDataFactory.create(ordersListModuleParam, shopDatabaseProvider, schedulerProvider));

    this.announcementsServiceProvider = DoubleCheck.provider(OrdersListModule_AnnouncementsServiceFactory.create(ordersListModuleParam));

    this.announcementsRemoteDataProvider = DoubleCheck.provider(OrdersListModule_AnnouncementsRemoteDataFactory.create(ordersListModuleParam, announcementsServiceProvider));

    this.announcementsRepoProvider = DoubleCheck.provider(OrdersListModule_AnnouncementsRepoFactory.create(ordersListModuleParam, announcementsLocalDataProvider, announcementsRemoteDataProvider, schedulerProvider, compositeDisposableProvider));

    // The last binding, depending on the four repositories and the shared disposable. Because it
    // is memoized, every fragment injected by this component receives the same factory instance.
    this.ordersListViewModelFactoryProvider = DoubleCheck.provider(OrdersListModule_OrdersListViewModelFactoryFactory.create(ordersListModuleParam, ordersRepoProvider, cancelOrdersRepoProvider, addressRepoProvider, announcementsRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(OrderListFragment fragment) {
    injectOrderListFragment(fragment);
  }

  /**
   * Resolves the memoized factory and sets it through the static setter rather than through a
   * MembersInjector instance, then returns the same fragment it was given.
   */
  private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
    OrderListFragment_MembersInjector.injectViewModelFactory(instance, ordersListViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs for the component: OrdersListModule is optional, while
   * OrdersCoreComponent is required.
   */
  public static final class Builder {
    private OrdersListModule ordersListModule;

    private OrdersCoreComponent ordersCoreComponent;

    private Builder() {
    }

    public Builder ordersListModule(OrdersListModule ordersListModule) {
      // A null argument is rejected here at once rather than later at build time.
      this.ordersListModule = Preconditions.checkNotNull(ordersListModule);
      return this;
    }

    public Builder ordersCoreComponent(OrdersCoreComponent ordersCoreComponent) {
      this.ordersCoreComponent = Preconditions.checkNotNull(ordersCoreComponent);
      return this;
    }

    /**
     * A missing module is replaced by a new default OrdersListModule. A missing core component
     * makes checkBuilderRequirement throw an IllegalStateException, so no component is created
     * without one.
     */
    public OrdersListComponent build() {
      if (ordersListModule == null) {
        this.ordersListModule = new OrdersListModule();
      }
      Preconditions.checkBuilderRequirement(ordersCoreComponent, OrdersCoreComponent.class);
      return new DaggerOrdersListComponent(ordersListModule, ordersCoreComponent);
    }
  }

  /**
   * Adapts OrdersCoreComponent.context() to a Provider, calling the core component on each get. It
   * throws a NullPointerException if the core component returns null.
   */
  static final class com_belsarel_mall_core_di_OrdersCoreComponent_context implements Provider<Context> {
    private final OrdersCoreComponent ordersCoreComponent;

    com_belsarel_mall_core_di_OrdersCoreComponent_context(
        OrdersCoreComponent ordersCoreComponent) {
      this.ordersCoreComponent = ordersCoreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(ordersCoreComponent.context());
    }
  }

  /**
   * Same adapter for the scheduler: the core component is called on each get, and a null result
   * throws.
   */
  static final class com_belsarel_mall_core_di_OrdersCoreComponent_scheduler implements Provider<Scheduler> {
    private final OrdersCoreComponent ordersCoreComponent;

    com_belsarel_mall_core_di_OrdersCoreComponent_scheduler(
        OrdersCoreComponent ordersCoreComponent) {
      this.ordersCoreComponent = ordersCoreComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(ordersCoreComponent.scheduler());
    }
  }
}
