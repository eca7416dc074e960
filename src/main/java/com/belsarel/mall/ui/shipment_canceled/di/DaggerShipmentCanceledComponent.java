/*
 * Builds and injects the view-model factory for the shipment-canceled fragment, using dependencies
 * exposed by an OrdersComponent. The Builder collects a ShipmentCanceledModule and an
 * OrdersComponent, and the private constructor wires every provider once in initialize. After
 * that, inject pulls the view-model factory from that wiring and stores it on the fragment. The
 * remote data source, scheduler and composite disposable are looked up on the OrdersComponent each
 * time they are asked for. The repository and the view-model factory are each created at most once
 * per component instance.
 */
package com.belsarel.mall.ui.shipment_canceled.di;

import com.belsarel.mall.repository.OrderContract.CanceledItemsRepository;
import com.belsarel.mall.repository.OrderContract.Remote;
import com.belsarel.mall.ui.checkout.di.OrdersComponent;
import com.belsarel.mall.ui.shipment_canceled.ShipmentCanceledFragment;
import com.belsarel.mall.ui.shipment_canceled.ShipmentCanceledFragment_MembersInjector;
import com.belsarel.mall.ui.shipment_canceled.ShipmentCanceledViewModelFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerShipmentCanceledComponent implements ShipmentCanceledComponent {
  /**
   * The three forwarding providers below keep nothing themselves, so every get goes back to the
   * matching OrdersComponent getter.
   */
  private Provider<Remote> getOrderRemoteDataProvider;

  private Provider<Scheduler> getSchedulerProvider;

  private Provider<CompositeDisposable> getCompositeDisposableProvider;

  private Provider<CanceledItemsRepository> provideCanceledItemsRepositoryProvider;

  private Provider<ShipmentCanceledViewModelFactory>
      provideShipmentCanceledViewModelFactoryProvider;

  private final DaggerShipmentCanceledComponent shipmentCanceledComponent = this;

  private DaggerShipmentCanceledComponent(ShipmentCanceledModule shipmentCanceledModuleParam,
      OrdersComponent ordersComponentParam) {

    // Every provider field is assigned here, before inject can run, so inject never sees an
    // unwired provider.
    initialize(shipmentCanceledModuleParam, ordersComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ShipmentCanceledModule shipmentCanceledModuleParam,
      final OrdersComponent ordersComponentParam) {
    // Order matters: the repository factory captures these three providers, and the view-model
    // factory captures the repository provider, so each must be assigned before it is passed on,
    // or the factory would hold null and fail on its first get.
    this.getOrderRemoteDataProvider = new OrdersComponentOrderRemoteDataProvider(ordersComponentParam);

    this.getSchedulerProvider = new OrdersComponentSchedulerProvider(ordersComponentParam);

    this.getCompositeDisposableProvider =
        new OrdersComponentCompositeDisposableProvider(ordersComponentParam);

    // DoubleCheck makes the first get call the module method and every later get return that same
    // repository, so the view-model factory and any repeat injection share one repository.
    this.provideCanceledItemsRepositoryProvider = DoubleCheck
        .provider(ShipmentCanceledModule_ProvideCanceledItemsRepositoryFactory
            .create(shipmentCanceledModuleParam, getOrderRemoteDataProvider, getSchedulerProvider,
                getCompositeDisposableProvider));

    // The CompositeDisposable provider is asked twice, once for the repository and once here;
    // whether both receive the same object depends only on what OrdersComponent returns.
    this.provideShipmentCanceledViewModelFactoryProvider = DoubleCheck.provider(
        ShipmentCanceledModule_ProvideShipmentCanceledViewModelFactoryFactory
            .create(shipmentCanceledModuleParam, provideCanceledItemsRepositoryProvider,
                getCompositeDisposableProvider));
  }

  @Override
  public void inject(ShipmentCanceledFragment shipmentCanceledFragment) {
    injectShipmentCanceledFragment(shipmentCanceledFragment);
  }

  /**
   * Because the factory provider is memoised, injecting two fragments with one component gives
   * both the same view-model factory object.
   */
  private ShipmentCanceledFragment injectShipmentCanceledFragment(
      ShipmentCanceledFragment instance) {
    ShipmentCanceledFragment_MembersInjector.injectViewModelFactory(instance,
        provideShipmentCanceledViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ShipmentCanceledModule shipmentCanceledModule;

    private OrdersComponent ordersComponent;

    private Builder() {
    }

    public Builder shipmentCanceledModule(ShipmentCanceledModule shipmentCanceledModule) {
      // checkNotNull rejects a null argument right away with a NullPointerException instead of
      // letting build fall back silently.
      this.shipmentCanceledModule = Preconditions.checkNotNull(shipmentCanceledModule);
      return this;
    }

    public Builder ordersComponent(OrdersComponent ordersComponent) {
      this.ordersComponent = Preconditions.checkNotNull(ordersComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a no-argument instance, but OrdersComponent is
     * required: if it was never set, checkBuilderRequirement throws IllegalStateException before
     * any wiring happens.
     */
    public ShipmentCanceledComponent build() {
      if (shipmentCanceledModule == null) {
        this.shipmentCanceledModule = new ShipmentCanceledModule();
      }
      Preconditions.checkBuilderRequirement(ordersComponent, OrdersComponent.class);
      return new DaggerShipmentCanceledComponent(shipmentCanceledModule, ordersComponent);
    }
  }

  static final class OrdersComponentOrderRemoteDataProvider
      implements Provider<Remote> {
    private final OrdersComponent ordersComponent;

    OrdersComponentOrderRemoteDataProvider(OrdersComponent ordersComponent) {
      this.ordersComponent = ordersComponent;
    }

    @Override
    public Remote get() {
      // A null from the OrdersComponent getter fails here with a NullPointerException at first
      // use, not when the component is built.
      return Preconditions.checkNotNullFromComponent(ordersComponent.getOrderRemoteData());
    }
  }

  static final class OrdersComponentSchedulerProvider implements Provider<Scheduler> {
    private final OrdersComponent ordersComponent;

    OrdersComponentSchedulerProvider(OrdersComponent ordersComponent) {
      this.ordersComponent = ordersComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(ordersComponent.getScheduler());
    }
  }

  static final class OrdersComponentCompositeDisposableProvider
      implements Provider<CompositeDisposable> {
    private final OrdersComponent ordersComponent;

    OrdersComponentCompositeDisposableProvider(OrdersComponent ordersComponent) {
      this.ordersComponent = ordersComponent;
    }

    @Override
    public CompositeDisposable get() {
      return Preconditions.checkNotNullFromComponent(ordersComponent.getCompositeDisposable());
    }
  }
}
