/*
 * Dagger factory for the Scheduler from AppModule.provideScheduler, calling the module again on
 * every get. checkNotNullFromProvides throws if the module returns null, and components wrap this
 * factory in DoubleCheck to cache one instance.
 */
package com.belsarel.mall.core.di;

import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(module);
  }

  public static AppModule_ProvideSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideSchedulerFactory(module);
  }

  public static Scheduler provideScheduler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler());
  }
}
