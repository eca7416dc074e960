/*
 * Sets a SearchFragment's viewModelFactory field, implementing Dagger's MembersInjector contract:
 * injectMembers reads one value from the stored provider on each call and hands it to the static
 * injectViewModelFactory, which can also be called directly with a factory built elsewhere.
 */
package com.belsarel.mall.ui.search;

import com.belsarel.mall.ui.search.viewmodel.SearchProductViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchProductViewModelFactory> viewModelFactoryProvider;

  public SearchFragment_MembersInjector(Provider<SearchProductViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchProductViewModelFactory> viewModelFactoryProvider) {
    return new SearchFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SearchFragment instance,
      SearchProductViewModelFactory viewModelFactory) {
    // A plain field write, so the field must be visible in this package; it stays null until
    // injection runs, and a null argument is stored without a check.
    instance.viewModelFactory = viewModelFactory;
  }
}
