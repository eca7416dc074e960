/*
 * Builds the object graph that gives a ShipmentDetailsFragment its view model factory. The Builder
 * takes a ShipmentDetailsModule, or makes a default one, and a required OrdersCoreComponent.
 * initialize then chains providers in this order: orders service, remote data, repository, view
 * model factory. inject pulls the factory from that chain and sets it on the fragment. Every
 * binding except the scheduler is cached for the life of the component, so the repository and the
 * view model factory share one CompositeDisposable.
 */
package com.belsarel.mall.ui.shipmentdetails.di;

import com.belsarel.mall.core.di.OrdersCoreComponent;
import com.belsarel.mall.repository.ShipmentContract;
import com.belsarel.mall.repository.network.OrdersService;
import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsFragment;
import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsFragment_MembersInjector;
import com.belsarel.mall.ui.shipmentdetails.viewmodel.ShipmentDetailsViewModelFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerShipmentDetailsComponent implements ShipmentDetailsComponent {
  private Provider<OrdersService> orderServiceProvider;

  private Provider<ShipmentContract.Remote> shipmentRemoteDataProvider;

  /**
   * Unlike the other fields, this provider is not wrapped in DoubleCheck, so each get() calls
   * OrdersCoreComponent.scheduler() again instead of reusing a cached value.
   */
  private Provider<Scheduler> schedulerProvider;

  /**
   * Memoized, so the repository and the view model factory receive the same CompositeDisposable
   * object, and disposing it through one clears it for the other.
   */
  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<ShipmentContract.ShipmentDetailsRepository> shipmentDetailsRepoProvider;

  private Provider<ShipmentDetailsViewModelFactory> shipmentDetailsViewModelFactoryProvider;

  private final DaggerShipmentDetailsComponent shipmentDetailsComponent = this;

  private DaggerShipmentDetailsComponent(ShipmentDetailsModule shipmentDetailsModuleParam,
      OrdersCoreComponent ordersCoreComponentParam) {

    initialize(shipmentDetailsModuleParam, ordersCoreComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ShipmentDetailsModule shipmentDetailsModuleParam,
      final OrdersCoreComponent ordersCoreComponentParam) {
    // Order matters because each provider field is passed as an argument to the factories created
    // after it. Moving a line above the assignment it reads would hand a null field to that
    // factory. DoubleCheck makes the first get() call the module method and every later get()
    // return that same object.
    this.orderServiceProvider =
        DoubleCheck.provider(ShipmentDetailsModule_OrderServiceFactory.create(shipmentDetailsModuleParam));
    this.shipmentRemoteDataProvider =
        DoubleCheck.provider(ShipmentDetailsModule_ShipmentRemoteDataFactory.create(shipmentDetailsModuleParam, orderServiceProvider));
    this.schedulerProvider = new com_belsarel_mall_core_di_OrdersCoreComponent_scheduler(ordersCoreComponentParam);
    this.compositeDisposableProvider =
        DoubleCheck.provider(ShipmentDetailsModule_CompositeDisposableFactory.create(shipmentDetailsModuleParam));
    this.shipmentDetailsRepoProvider =
        DoubleCheck.provider(ShipmentDetailsModule_ShipmentDetailsRepoFactory.create(shipmentDetailsModuleParam, shipmentRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.shipmentDetailsViewModelFactoryProvider =
        DoubleCheck.provider(ShipmentDetailsModule_ShipmentDetailsViewModelFactoryFactory.create(shipmentDetailsModuleParam, shipmentDetailsRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(ShipmentDetailsFragment shipmentDetailsFragment) {
    injectShipmentDetailsFragment(shipmentDetailsFragment);
  }

  /**
   * The first get() resolves the whole chain (orders service, remote data, composite disposable,
   * repository, then the factory). Later injections reuse that same factory instance.
   */
  private ShipmentDetailsFragment injectShipmentDetailsFragment(
      ShipmentDetailsFragment instance) {
    ShipmentDetailsFragment_MembersInjector.injectViewModelFactory(instance, shipmentDetailsViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ShipmentDetailsModule shipmentDetailsModule;

    private OrdersCoreComponent ordersCoreComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected right away with a NullPointerException and is not stored.
     */
    public Builder shipmentDetailsModule(ShipmentDetailsModule shipmentDetailsModule) {
      this.shipmentDetailsModule = Preconditions.checkNotNull(shipmentDetailsModule);
      return this;
    }

    public Builder ordersCoreComponent(OrdersCoreComponent ordersCoreComponent) {
      this.ordersCoreComponent = Preconditions.checkNotNull(ordersCoreComponent);
      return this;
    }

    /**
     * The module is optional and falls back to a no-argument ShipmentDetailsModule. The parent
     * component is required, and checkBuilderRequirement throws if it was never set. Each build()
     * returns a new component with its own cached instances.
     */
    public ShipmentDetailsComponent build() {
      if (shipmentDetailsModule == null) {
        this.shipmentDetailsModule = new ShipmentDetailsModule();
      }
      Preconditions.checkBuilderRequirement(ordersCoreComponent, OrdersCoreComponent.class);
      return new DaggerShipmentDetailsComponent(shipmentDetailsModule, ordersCoreComponent);
    }
  }

  /**
   * Adapts the parent component's scheduler() method to the Provider interface so it can be passed
   * to the repository factory like the other providers.
   */
  static final class com_belsarel_mall_core_di_OrdersCoreComponent_scheduler implements Provider<Scheduler> {
    private final OrdersCoreComponent ordersCoreComponent;

    com_belsarel_mall_core_di_OrdersCoreComponent_scheduler(OrdersCoreComponent ordersCoreComponent) {
      this.ordersCoreComponent = ordersCoreComponent;
    }

    @Override
    public Scheduler get() {
      // A null scheduler from the parent component fails here with an exception instead of
      // reaching the repository.
      return Preconditions.checkNotNullFromComponent(ordersCoreComponent.scheduler());
    }
  }
}
