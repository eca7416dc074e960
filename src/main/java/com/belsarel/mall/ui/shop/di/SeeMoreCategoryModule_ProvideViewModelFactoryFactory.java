/*
 * Supplies a SeeMoreCategoriesModelFactory to the injection graph by giving a categories
 * repository and a CompositeDisposable to SeeMoreCategoryModule. The constructor or create stores
 * the module and two providers. On every call, get resolves the repository first and the
 * disposable second, then passes both to the static provideViewModelFactory. That method asks the
 * module for the factory and rejects a null result.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.CategoriesContract;
import com.belsarel.mall.ui.shop.viewmodel.SeeMoreCategoriesModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SeeMoreCategoryModule_ProvideViewModelFactoryFactory implements Factory<SeeMoreCategoriesModelFactory> {
  private final SeeMoreCategoryModule module;

  private final Provider<CategoriesContract.Repository> categoriesRepoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SeeMoreCategoryModule_ProvideViewModelFactoryFactory(SeeMoreCategoryModule module,
      Provider<CategoriesContract.Repository> categoriesRepoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.categoriesRepoProvider = categoriesRepoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SeeMoreCategoriesModelFactory get() {
    // Nothing is cached here, so each get call asks the module again. Whether calls share one
    // repository and disposable depends on the providers given.
    return provideViewModelFactory(module, categoriesRepoProvider.get(), compositeDisposableProvider.get());
  }

  public static SeeMoreCategoryModule_ProvideViewModelFactoryFactory create(
      SeeMoreCategoryModule module, Provider<CategoriesContract.Repository> categoriesRepoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SeeMoreCategoryModule_ProvideViewModelFactoryFactory(module, categoriesRepoProvider, compositeDisposableProvider);
  }

  public static SeeMoreCategoriesModelFactory provideViewModelFactory(
      SeeMoreCategoryModule instance, CategoriesContract.Repository categoriesRepo,
      CompositeDisposable compositeDisposable) {
    // checkNotNull throws NullPointerException when the module returns null, so callers never
    // receive a null factory.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(categoriesRepo, compositeDisposable));
  }
}
