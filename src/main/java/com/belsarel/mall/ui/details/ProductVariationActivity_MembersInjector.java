/*
 * Fills the viewModelFactory field of a ProductVariationActivity with a
 * ProductDetailViewModelFactory, either fetched from the stored Provider by injectMembers or
 * passed straight to the static injectViewModelFactory.
 */
package com.belsarel.mall.ui.details;

import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductVariationActivity_MembersInjector implements MembersInjector<ProductVariationActivity> {
  private final Provider<ProductDetailViewModelFactory> viewModelFactoryProvider;

  public ProductVariationActivity_MembersInjector(
      Provider<ProductDetailViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductVariationActivity> create(
      Provider<ProductDetailViewModelFactory> viewModelFactoryProvider) {
    return new ProductVariationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProductVariationActivity instance) {
    // Each call fetches a value again; with a caching provider, every activity injected this way
    // receives the same factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProductVariationActivity instance,
      ProductDetailViewModelFactory viewModelFactory) {
    // The value is written to the field unchecked, so a null here becomes the activity's factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
