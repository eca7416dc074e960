/*
 * Wires the order-details object graph from an OrderDetailsModule and an OrdersCoreComponent, and
 * hands out results through two accessors and two inject methods. The Builder collects both
 * inputs, initialize links every factory to the providers it depends on, and each accessor or
 * injection asks the matching provider. Scheduler and Context are not built here; they are read
 * from the core component on every request. Providers are only linked, not called, during
 * initialize, so no module method runs until the first accessor or injection needs it.
 */
package com.belsarel.mall.ui.ordersummary.di;

import android.content.Context;

import com.belsarel.mall.core.di.OrdersCoreComponent;
import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.OrderContract;
import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.repository.network.AddressService;
import com.belsarel.mall.repository.network.OrdersService;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.ui.ordersummary.OrderSummaryFragment;
import com.belsarel.mall.ui.ordersummary.OrderSummaryFragment_MembersInjector;
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderSummaryViewModelFactory;
import com.belsarel.mall.ui.shipment_delivered.OrderIsReadyActivity;
import com.belsarel.mall.ui.shipment_delivered.OrderIsReadyActivity_MembersInjector;
import com.belsarel.mall.ui.shipment_delivered.viewmodel.OrderIsReadyViewModelFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Component for order summary and order-ready screens. Every module binding is wrapped in
 * DoubleCheck.provider, so each binding is built at most once per component, and repositories and
 * view-model factories share one CompositeDisposable.
 */
public final class DaggerOrdersDetailsComponent implements OrdersDetailsComponent {
    private Provider<AddressContract.AddressRepository> addressRepoProvider;
    private Provider<AddressService> addressServiceProvider;
    private Provider<AddressContract.Remote> addressSetUpRemoteDataProvider;
    private Provider<AddressContract.Local> addressSetupLocalDataProvider;
    private Provider<CompositeDisposable> compositeDisposableProvider;
    private Provider<Context> contextProvider;
    private Provider<OrderContract.Remote> createOrderRemoteDataProvider;
    private Provider<ShipmentContract.Remote> createShipmentRemoteDataProvider;
    private Provider<OrderContract.OrderDetailRepository> orderDetailsRepoProvider;
    private Provider<OrdersService> orderServiceProvider;
    private final DaggerOrdersDetailsComponent ordersDetailsComponent;
    private Provider<OrderSummaryViewModelFactory> ordersDetailsViewModelFactoryProvider;
    private Provider<OrderIsReadyViewModelFactory> provideOrderIsReadyViewModelFactoryProvider;
    private Provider<Scheduler> schedulerProvider;
    private Provider<ShopDatabase> shopDatabaseProvider;
    private Provider<ShipmentContract.UpdateShipmentRepository> updateShipmentRepoProvider;

    public static final class Builder {
        private OrderDetailsModule orderDetailsModule;
        private OrdersCoreComponent ordersCoreComponent;

        private Builder() {
        }

        public Builder orderDetailsModule(OrderDetailsModule orderDetailsModule) {
            // A null argument fails at once with NullPointerException instead of surfacing later
            // in build().
            this.orderDetailsModule = Preconditions.checkNotNull(orderDetailsModule);
            return this;
        }

        public Builder ordersCoreComponent(OrdersCoreComponent ordersCoreComponent) {
            this.ordersCoreComponent = Preconditions.checkNotNull(ordersCoreComponent);
            return this;
        }

        public OrdersDetailsComponent build() {
            // The details module is optional; if it is missing, a fresh default instance is used.
            if (this.orderDetailsModule == null) {
                this.orderDetailsModule = new OrderDetailsModule();
            }
            // The core component has no default, so build() throws IllegalStateException if
            // ordersCoreComponent(...) was never called.
            Preconditions.checkBuilderRequirement(this.ordersCoreComponent, OrdersCoreComponent.class);
            return new DaggerOrdersDetailsComponent(this.orderDetailsModule, this.ordersCoreComponent);
        }
    }

    /**
     * Adapts OrdersCoreComponent.context() to a Provider so module factories can depend on it; a
     * null Context from the core component raises NullPointerException on each get().
     */
    static final class com_belsarel_mall_core_di_OrdersCoreComponent_context implements Provider<Context> {
        private final OrdersCoreComponent ordersCoreComponent;

        com_belsarel_mall_core_di_OrdersCoreComponent_context(OrdersCoreComponent ordersCoreComponent) {
            this.ordersCoreComponent = ordersCoreComponent;
        }

        @Override // inject.Provider
        public Context get() {
            return Preconditions.checkNotNullFromComponent(this.ordersCoreComponent.context());
        }
    }

    /**
     * Same adapter for the core component's Scheduler; the value is fetched on every get() and
     * never stored.
     */
    static final class com_belsarel_mall_core_di_OrdersCoreComponent_scheduler implements Provider<Scheduler> {
        private final OrdersCoreComponent ordersCoreComponent;

        com_belsarel_mall_core_di_OrdersCoreComponent_scheduler(OrdersCoreComponent ordersCoreComponent) {
            this.ordersCoreComponent = ordersCoreComponent;
        }

        @Override // inject.Provider
        public Scheduler get() {
            return Preconditions.checkNotNullFromComponent(this.ordersCoreComponent.scheduler());
        }
    }

    private DaggerOrdersDetailsComponent(OrderDetailsModule orderDetailsModule, OrdersCoreComponent ordersCoreComponent) {
        this.ordersDetailsComponent = this;
        initialize(orderDetailsModule, ordersCoreComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory captures the Provider reference it is given at create
     * time. For example, orderServiceProvider is assigned before both the order-remote and
     * shipment-remote factories use it; moving the shipment line above it would hand that factory
     * a null provider.
     */
    private void initialize(OrderDetailsModule orderDetailsModule, OrdersCoreComponent ordersCoreComponent) {
        // DoubleCheck makes the first get() call the factory, and every later get() returns that
        // same instance, so one OrdersService backs both remotes.
        Provider singleton = DoubleCheck.provider(OrderDetailsModule_OrderServiceFactory.create(orderDetailsModule));
        this.orderServiceProvider = singleton;
        this.createOrderRemoteDataProvider = DoubleCheck.provider(OrderDetailsModule_CreateOrderRemoteDataFactory.create(orderDetailsModule, singleton));
        this.schedulerProvider = new com_belsarel_mall_core_di_OrdersCoreComponent_scheduler(ordersCoreComponent);
        // This single disposable is passed to the details repository, the address repository, the
        // shipment repository and both view-model factories, so all of them receive the same
        // instance.
        Provider singleton2 = DoubleCheck.provider(OrderDetailsModule_CompositeDisposableFactory.create(orderDetailsModule));
        this.compositeDisposableProvider = singleton2;
        // On the first orderDetailsRepo() call, the repo factory asks the order remote, which
        // builds the OrdersService first. It then asks the core scheduler and the shared
        // disposable, and only then calls the module.
        this.orderDetailsRepoProvider = DoubleCheck.provider(OrderDetailsModule_OrderDetailsRepoFactory.create(orderDetailsModule, this.createOrderRemoteDataProvider, this.schedulerProvider, singleton2));
        this.contextProvider = new com_belsarel_mall_core_di_OrdersCoreComponent_context(ordersCoreComponent);
        Provider singleton3 = DoubleCheck.provider(OrderDetailsModule_ShopDatabaseFactory.create(orderDetailsModule, this.contextProvider));
        this.shopDatabaseProvider = singleton3;
        // Address local data depends on the database, which in turn depends on the core
        // component's Context.
        this.addressSetupLocalDataProvider = DoubleCheck.provider(OrderDetailsModule_AddressSetupLocalDataFactory.create(orderDetailsModule, singleton3));
        Provider singleton4 = DoubleCheck.provider(OrderDetailsModule_AddressServiceFactory.create(orderDetailsModule));
        this.addressServiceProvider = singleton4;
        this.addressSetUpRemoteDataProvider = DoubleCheck.provider(OrderDetailsModule_AddressSetUpRemoteDataFactory.create(orderDetailsModule, singleton4));
        // The address repository takes local, remote, scheduler and disposable in that order, and
        // it feeds only the summary view-model factory, not the order-ready one.
        Provider singleton5 = DoubleCheck.provider(OrderDetailsModule_AddressRepoFactory.create(orderDetailsModule, this.addressSetupLocalDataProvider, this.addressSetUpRemoteDataProvider, this.schedulerProvider, this.compositeDisposableProvider));
        this.addressRepoProvider = singleton5;
        this.ordersDetailsViewModelFactoryProvider = DoubleCheck.provider(OrderDetailsModule_OrdersDetailsViewModelFactoryFactory.create(orderDetailsModule, this.orderDetailsRepoProvider, singleton5, this.compositeDisposableProvider));
        // Shipment remote data reuses the cached OrdersService rather than a separate service
        // binding.
        Provider singleton6 = DoubleCheck.provider(OrderDetailsModule_CreateShipmentRemoteDataFactory.create(orderDetailsModule, this.orderServiceProvider));
        this.createShipmentRemoteDataProvider = singleton6;
        Provider singleton7 = DoubleCheck.provider(OrderDetailsModule_UpdateShipmentRepoFactory.create(orderDetailsModule, singleton6, this.schedulerProvider, this.compositeDisposableProvider));
        this.updateShipmentRepoProvider = singleton7;
        // The order-ready view-model factory needs only the shipment repository and the shared
        // disposable.
        this.provideOrderIsReadyViewModelFactoryProvider = DoubleCheck.provider(OrderDetailsModule_ProvideOrderIsReadyViewModelFactoryFactory.create(orderDetailsModule, singleton7, this.compositeDisposableProvider));
    }

    @Override // com.belsarel.mall.ui.ordersummary.di.OrdersDetailsComponent
    public OrderContract.OrderDetailRepository orderDetailsRepo() {
        // Every call returns the same repository; only the first call builds its dependency chain.
        return this.orderDetailsRepoProvider.get();
    }

    @Override // com.belsarel.mall.ui.ordersummary.di.OrdersDetailsComponent
    public CompositeDisposable compositeDisposable() {
        // Returns the same instance the repositories and view-model factories received.
        return this.compositeDisposableProvider.get();
    }

    @Override // com.belsarel.mall.ui.ordersummary.di.OrdersDetailsComponent
    public void inject(OrderSummaryFragment orderSummaryFragment) {
        // The private helper returns its argument, and that return value is dropped here.
        injectOrderSummaryFragment(orderSummaryFragment);
    }

    @Override // com.belsarel.mall.ui.ordersummary.di.OrdersDetailsComponent
    public void inject(OrderIsReadyActivity orderIsReadyActivity) {
        injectOrderIsReadyActivity(orderIsReadyActivity);
    }

    private OrderSummaryFragment injectOrderSummaryFragment(OrderSummaryFragment orderSummaryFragment) {
        // If two fragments are injected in turn, both receive the one cached
        // OrderSummaryViewModelFactory, since its provider is wrapped in DoubleCheck.
        OrderSummaryFragment_MembersInjector.injectViewModelFactory(orderSummaryFragment, this.ordersDetailsViewModelFactoryProvider.get());
        return orderSummaryFragment;
    }

    private OrderIsReadyActivity injectOrderIsReadyActivity(OrderIsReadyActivity orderIsReadyActivity) {
        // Sets the activity's factory through its members injector's static method; the factory is
        // cached, so repeated injections reuse it.
        OrderIsReadyActivity_MembersInjector.injectOrderIsReadyViewModelFactory(orderIsReadyActivity, this.provideOrderIsReadyViewModelFactoryProvider.get());
        return orderIsReadyActivity;
    }
}
