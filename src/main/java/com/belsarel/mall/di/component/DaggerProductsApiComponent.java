/*
 * Exposes a single ProductsService that is built by the module's factory. The factory is wrapped
 * in DoubleCheck, so the first getProductsApi call creates the service and later calls on the same
 * component return that instance. The constructor runs initialize, so the provider is set before
 * any getter can run. The builder's module setter only checks its argument for null.
 */
package com.belsarel.mall.di.component;

import com.belsarel.mall.di.module.ProductApiModule;
import com.belsarel.mall.di.module.ProductApiModule_ProvideJobsApi$mall_prodReleaseFactory;
import com.belsarel.mall.repository.network.ProductsService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;


public final class DaggerProductsApiComponent implements ProductsApiComponent {
  private final DaggerProductsApiComponent productsApiComponent = this;

  private Provider<ProductsService> provideJobsApi$mall_prodReleaseProvider;

  private DaggerProductsApiComponent() {

    initialize();
  }

  private void initialize() {
    // DoubleCheck.provider memoizes the first result; without it every get would call the module
    // again.
    this.provideJobsApi$mall_prodReleaseProvider = DoubleCheck.provider(ProductApiModule_ProvideJobsApi$mall_prodReleaseFactory.create());
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ProductsApiComponent create() {
    return new Builder().build();
  }

  @Override
  public ProductsService getProductsApi() {
    return provideJobsApi$mall_prodReleaseProvider.get();
  }

  public static final class Builder {
    private Builder() {
    }

    @Deprecated
    public Builder productApiModule(ProductApiModule productApiModule) {
      // The module is null-checked but not stored; the factory reads ProductApiModule.INSTANCE
      // instead.
      Preconditions.checkNotNull(productApiModule);
      return this;
    }

    public ProductsApiComponent build() {
      return new DaggerProductsApiComponent();
    }
  }
}
