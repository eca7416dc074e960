/*
 * Supplies a SearchProductViewModelFactory by reading a repository and a CompositeDisposable from
 * their providers and passing both to SearchModule.searchViewModelFactory. The constructor only
 * stores the module and the two providers; no work happens until get(), which delegates to the
 * static searchViewModelFactory so the same creation path can be used with already-built
 * arguments.
 */
package com.belsarel.mall.ui.search.di;

import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.ui.search.viewmodel.SearchProductViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchModule_SearchViewModelFactoryFactory implements Factory<SearchProductViewModelFactory> {
  private final SearchModule module;

  private final Provider<ProductsContract.Repository> prodRepoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SearchModule_SearchViewModelFactoryFactory(SearchModule module,
      Provider<ProductsContract.Repository> prodRepoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.prodRepoProvider = prodRepoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SearchProductViewModelFactory get() {
    // The repository is resolved before the disposable; with the component's cached providers,
    // this first call can build the entire repository chain, and later calls reuse those cached
    // values.
    return searchViewModelFactory(module, prodRepoProvider.get(), compositeDisposableProvider.get());
  }

  public static SearchModule_SearchViewModelFactoryFactory create(SearchModule module,
      Provider<ProductsContract.Repository> prodRepoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SearchModule_SearchViewModelFactoryFactory(module, prodRepoProvider, compositeDisposableProvider);
  }

  public static SearchProductViewModelFactory searchViewModelFactory(SearchModule instance,
      ProductsContract.Repository productsRepository, CompositeDisposable compositeDisposable) {
    // A null return from the module method throws a NullPointerException, so callers never receive
    // a null factory.
    return Preconditions.checkNotNullFromProvides(instance.searchViewModelFactory(productsRepository, compositeDisposable));
  }
}
