/*
 * Dagger component that exposes a Context, SharedPreferences and Scheduler for the address
 * feature. Its Builder requires an AppModule and supplies a default StorageModule. initialize
 * wraps each factory in DoubleCheck, so every binding is created lazily on first request and then
 * reused for the life of this component.
 */
package com.belsarel.mall.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAddressCoreComponent implements AddressCoreComponent {
  private final DaggerAddressCoreComponent addressCoreComponent = this;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Scheduler> provideSchedulerProvider;

  private DaggerAddressCoreComponent(AppModule appModuleParam, StorageModule storageModuleParam) {
    initialize(appModuleParam, storageModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the SharedPreferences factory captures provideContextProvider when it is
   * created, so the context provider must be assigned first or the factory would hold null.
   */
  private void initialize(final AppModule appModuleParam, final StorageModule storageModuleParam) {
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(StorageModule_ProvideSharedPreferencesFactory.create(storageModuleParam, provideContextProvider));
    this.provideSchedulerProvider = DoubleCheck.provider(AppModule_ProvideSchedulerFactory.create(appModuleParam));
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public Scheduler scheduler() {
    return provideSchedulerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private StorageModule storageModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here with a NullPointerException rather than when build runs.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public AddressCoreComponent build() {
      // Throws IllegalStateException when appModule was never set, since the context and scheduler
      // bindings cannot be made without it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // StorageModule is optional, and a fresh default instance is used when none was passed.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerAddressCoreComponent(appModule, storageModule);
    }
  }
}
