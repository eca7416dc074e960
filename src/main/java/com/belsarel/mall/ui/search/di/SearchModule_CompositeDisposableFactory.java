/*
 * Supplies a CompositeDisposable by calling SearchModule.compositeDisposable(); get() delegates to
 * the static compositeDisposable, which also works without a factory instance.
 */
package com.belsarel.mall.ui.search.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final SearchModule module;

  public SearchModule_CompositeDisposableFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return compositeDisposable(module);
  }

  public static SearchModule_CompositeDisposableFactory create(SearchModule module) {
    return new SearchModule_CompositeDisposableFactory(module);
  }

  public static CompositeDisposable compositeDisposable(SearchModule instance) {
    // A null result throws a NullPointerException; each call asks the module again, so sharing
    // comes only from the DoubleCheck wrapper the component adds.
    return Preconditions.checkNotNullFromProvides(instance.compositeDisposable());
  }
}
