/*
 * Supplies a ShopDatabase by passing the Context from its provider to SearchModule.shopDatabase.
 * get() reads a context on each call and delegates to the static shopDatabase, which checks the
 * module's result for null.
 */
package com.belsarel.mall.ui.search.di;

import android.content.Context;

import com.belsarel.mall.repository.storage.ShopDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchModule_ShopDatabaseFactory implements Factory<ShopDatabase> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  public SearchModule_ShopDatabaseFactory(SearchModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopDatabase get() {
    // Each get() asks the module again; the component wraps this factory in DoubleCheck so the
    // database is built once per component.
    return shopDatabase(module, contextProvider.get());
  }

  public static SearchModule_ShopDatabaseFactory create(SearchModule module,
      Provider<Context> contextProvider) {
    return new SearchModule_ShopDatabaseFactory(module, contextProvider);
  }

  public static ShopDatabase shopDatabase(SearchModule instance, Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.shopDatabase(context));
  }
}
