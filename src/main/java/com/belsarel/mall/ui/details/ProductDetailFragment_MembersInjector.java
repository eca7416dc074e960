/*
 * Sets the viewModelFactory field of a ProductDetailFragment, either through injectMembers, which
 * asks its Provider for a value on each call, or through the static injectViewModelFactory, which
 * takes the value directly.
 */
package com.belsarel.mall.ui.details;

import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  private final Provider<ProductDetailViewModelFactory> viewModelFactoryProvider;

  public ProductDetailFragment_MembersInjector(
      Provider<ProductDetailViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductDetailFragment> create(
      Provider<ProductDetailViewModelFactory> viewModelFactoryProvider) {
    return new ProductDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProductDetailFragment instance) {
    // The provider is asked on every injection, so whether two fragments share one factory depends
    // on the provider given to create.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProductDetailFragment instance,
      ProductDetailViewModelFactory viewModelFactory) {
    // Plain field assignment with no null check, so a null factory is stored as it is.
    instance.viewModelFactory = viewModelFactory;
  }
}
