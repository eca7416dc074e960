/*
 * Dagger factory that produces SharedPreferences from StorageModule. On each get it resolves the
 * Context from its provider and hands it to the module. It does no caching of its own, so
 * components wrap it in DoubleCheck.
 */
package com.belsarel.mall.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideSharedPreferencesFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static StorageModule_ProvideSharedPreferencesFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(StorageModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module's provider method
    // returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
