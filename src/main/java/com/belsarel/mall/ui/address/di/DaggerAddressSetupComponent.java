/*
 * Wires the address-setup object graph and injects the view-model factory into the two address
 * fragments. Builder collects an AddressSetupModule and a required AddressCoreComponent, and the
 * private constructor runs initialize once. initialize chains providers from the core component's
 * Context and Scheduler through the module's factories up to the AddressSetupViewModelFactory.
 * Every module-backed provider is wrapped in DoubleCheck, so each object is created on first
 * request and then reused for the component's lifetime.
 */
package com.belsarel.mall.ui.address.di;

import android.content.Context;

import com.belsarel.mall.core.di.AddressCoreComponent;
import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.network.AddressService;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.ui.address.AddressListFragment;
import com.belsarel.mall.ui.address.AddressListFragment_MembersInjector;
import com.belsarel.mall.ui.address.AddressSetUpFragment;
import com.belsarel.mall.ui.address.AddressSetUpFragment_MembersInjector;
import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModelFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAddressSetupComponent implements AddressSetupComponent {
  /**
   * The provider fields are assigned only in initialize, and none is reassigned afterwards.
   */
  private Provider<AddressContract.Local> addressSetupLocalDataProvider;

  private Provider<ShopDatabase> shopDatabaseProvider;

  private Provider<Context> contextProvider;

  private Provider<AddressContract.Remote> addressSetUpRemoteDataProvider;

  private Provider<AddressService> addressServiceProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<AddressContract.AddressRepository> addressRepoProvider;

  private Provider<AddressSetupViewModelFactory> addressSetupModelFactoryProvider;

  private final DaggerAddressSetupComponent addressSetupComponent = this;

  private DaggerAddressSetupComponent(AddressSetupModule addressSetupModuleParam,
      AddressCoreComponent addressCoreComponentParam) {

    initialize(addressSetupModuleParam, addressCoreComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the current field value. For example, creating
   * addressSetupLocalDataProvider before shopDatabaseProvider would hand null to the local-data
   * factory, and its first get() would throw.
   */
  private void initialize(final AddressSetupModule addressSetupModuleParam,
      final AddressCoreComponent addressCoreComponentParam) {
    // Context and Scheduler are not wrapped in DoubleCheck. Each get() asks the core component
    // again, and any caching is up to that component.
    this.contextProvider = new com_belsarel_mall_core_di_AddressCoreComponent_context(addressCoreComponentParam);
    this.shopDatabaseProvider = DoubleCheck.provider(AddressSetupModule_ShopDatabaseFactory.create(addressSetupModuleParam, contextProvider));
    this.addressSetupLocalDataProvider = DoubleCheck.provider(AddressSetupModule_AddressSetupLocalDataFactory.create(addressSetupModuleParam, shopDatabaseProvider));
    this.addressServiceProvider = DoubleCheck.provider(AddressSetupModule_AddressServiceFactory.create(addressSetupModuleParam));
    this.addressSetUpRemoteDataProvider = DoubleCheck.provider(AddressSetupModule_AddressSetUpRemoteDataFactory.create(addressSetupModuleParam, addressServiceProvider));
    this.schedulerProvider = new com_belsarel_mall_core_di_AddressCoreComponent_scheduler(addressCoreComponentParam);
    // This single cached CompositeDisposable provider feeds both the repository factory and the
    // view-model factory below.
    this.compositeDisposableProvider = DoubleCheck.provider(AddressSetupModule_CompositeDisposableFactory.create(addressSetupModuleParam));
    this.addressRepoProvider = DoubleCheck.provider(AddressSetupModule_AddressRepoFactory.create(addressSetupModuleParam, addressSetupLocalDataProvider, addressSetUpRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.addressSetupModelFactoryProvider = DoubleCheck.provider(AddressSetupModule_AddressSetupModelFactoryFactory.create(addressSetupModuleParam, addressRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(AddressSetUpFragment fragment) {
    injectAddressSetUpFragment(fragment);
  }

  @Override
  public void inject(AddressListFragment fragment) {
    injectAddressListFragment(fragment);
  }

  /**
   * Bypasses the MembersInjector instance and calls its static setter with the cached factory, so
   * every injected fragment of either type receives the identical object.
   */
  private AddressSetUpFragment injectAddressSetUpFragment(AddressSetUpFragment instance) {
    AddressSetUpFragment_MembersInjector.injectViewModelFactory(instance, addressSetupModelFactoryProvider.get());
    return instance;
  }

  private AddressListFragment injectAddressListFragment(AddressListFragment instance) {
    AddressListFragment_MembersInjector.injectViewModelFactory(instance, addressSetupModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private AddressSetupModule addressSetupModule;

    private AddressCoreComponent addressCoreComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately, so a missing module can only mean this method was never called.
     */
    public Builder addressSetupModule(AddressSetupModule addressSetupModule) {
      this.addressSetupModule = Preconditions.checkNotNull(addressSetupModule);
      return this;
    }

    public Builder addressCoreComponent(AddressCoreComponent addressCoreComponent) {
      this.addressCoreComponent = Preconditions.checkNotNull(addressCoreComponent);
      return this;
    }

    /**
     * Without a module, a default AddressSetupModule is made with its no-argument constructor. The
     * core component has no default, so build throws IllegalStateException when
     * addressCoreComponent was never set.
     */
    public AddressSetupComponent build() {
      if (addressSetupModule == null) {
        this.addressSetupModule = new AddressSetupModule();
      }
      Preconditions.checkBuilderRequirement(addressCoreComponent, AddressCoreComponent.class);
      return new DaggerAddressSetupComponent(addressSetupModule, addressCoreComponent);
    }
  }

  /**
   * Adapts the core component's context() to a Provider. It calls context() on every get() and
   * throws on a null result, so no factory downstream receives a null Context.
   */
  static final class com_belsarel_mall_core_di_AddressCoreComponent_context implements Provider<Context> {
    private final AddressCoreComponent addressCoreComponent;

    com_belsarel_mall_core_di_AddressCoreComponent_context(
        AddressCoreComponent addressCoreComponent) {
      this.addressCoreComponent = addressCoreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(addressCoreComponent.context());
    }
  }

  /**
   * Adapts scheduler() the same way. The repository keeps whatever this returns at the moment the
   * repository is first built.
   */
  static final class com_belsarel_mall_core_di_AddressCoreComponent_scheduler implements Provider<Scheduler> {
    private final AddressCoreComponent addressCoreComponent;

    com_belsarel_mall_core_di_AddressCoreComponent_scheduler(
        AddressCoreComponent addressCoreComponent) {
      this.addressCoreComponent = addressCoreComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(addressCoreComponent.scheduler());
    }
  }
}
