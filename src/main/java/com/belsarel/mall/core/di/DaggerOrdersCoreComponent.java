/*
 * Dagger component that exposes a Context, SharedPreferences and Scheduler for the orders feature.
 * It is built from a required AppModule and an optional StorageModule. Each binding sits behind
 * DoubleCheck, so the module method runs once on first request and every later call returns the
 * cached object.
 */
package com.belsarel.mall.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerOrdersCoreComponent implements OrdersCoreComponent {
  private final DaggerOrdersCoreComponent ordersCoreComponent = this;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Scheduler> provideSchedulerProvider;

  private DaggerOrdersCoreComponent(AppModule appModuleParam, StorageModule storageModuleParam) {
    initialize(appModuleParam, storageModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context provider is assigned before the SharedPreferences factory because that factory
   * captures the provider reference when it is created, and it would otherwise capture null.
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
      // A null module fails here at once with a NullPointerException, not later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public OrdersCoreComponent build() {
      // Throws IllegalStateException if appModule was never supplied, because the context and
      // scheduler come from it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // When no StorageModule was passed, a default one is created, so callers may skip
      // storageModule.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerOrdersCoreComponent(appModule, storageModule);
    }
  }
}
