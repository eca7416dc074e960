/*
 * Dagger component that exposes a Context, SharedPreferences and Scheduler for the products
 * feature. The Builder needs an AppModule and creates a StorageModule when none is given. Every
 * provider is wrapped in DoubleCheck, so each object is built on first use and shared for as long
 * as this component lives.
 */
package com.belsarel.mall.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerProductsCoreComponent implements ProductsCoreComponent {
  private final DaggerProductsCoreComponent productsCoreComponent = this;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Scheduler> provideSchedulerProvider;

  private DaggerProductsCoreComponent(AppModule appModuleParam, StorageModule storageModuleParam) {
    initialize(appModuleParam, storageModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keep this order: the SharedPreferences factory takes provideContextProvider as a constructor
   * argument, so that provider has to exist before the factory is created.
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
      // Passing null throws NullPointerException immediately instead of at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public ProductsCoreComponent build() {
      // Throws IllegalStateException when appModule is missing, since the context and scheduler
      // bindings depend on it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // StorageModule is optional; a default instance fills in when the caller did not set one.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerProductsCoreComponent(appModule, storageModule);
    }
  }
}
