/*
 * Wires the search screen's dependency graph with Dagger. The Builder collects two modules and a
 * required ProductsCoreComponent, the constructor links a chain of providers once, and inject sets
 * a SearchFragment's view-model factory. Context and Scheduler are asked of the core component on
 * each request, while every other binding is wrapped in DoubleCheck, so it is built at most once
 * per component instance and then shared. Creation is lazy: nothing in the chain is built until
 * the first inject calls get() on the view-model factory provider.
 */
package com.belsarel.mall.ui.search.di;

import android.content.Context;

import com.belsarel.mall.core.di.ProductsCoreComponent;
import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.repository.network.ProductsService;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.ui.search.SearchFragment;
import com.belsarel.mall.ui.search.SearchFragment_MembersInjector;
import com.belsarel.mall.ui.search.viewmodel.SearchProductViewModelFactory;
import com.belsarel.mall.ui.shop.di.ProductsModule;
import com.belsarel.mall.ui.shop.di.ProductsModule_ProductsLocalDataFactory;
import com.belsarel.mall.ui.shop.di.ProductsModule_ProductsRemoteDataFactory;
import com.belsarel.mall.ui.shop.di.ProductsModule_ProductsRepoFactory;
import com.belsarel.mall.ui.shop.di.ProductsModule_ProductsServiceFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class DaggerSearchProductComponent implements SearchProductComponent {
  /**
   * Cached, so the repository and the view-model factory receive the same CompositeDisposable
   * instance.
   */
  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<SearchProductViewModelFactory> searchViewModelFactoryProvider;

  private Provider<Context> contextProvider;

  private Provider<ProductsService> productsServiceProvider;

  private Provider<ShopDatabase> shopDatabaseProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<ProductsContract.Local> productsLocalDataProvider;

  private Provider<ProductsContract.Remote> productsRemoteDataProvider;

  private Provider<ProductsContract.Repository> productsRepoProvider;

  // Self-reference emitted by the generated component; not read anywhere.
  private final DaggerSearchProductComponent searchProductComponent = this;

  /**
   * Private so callers go through builder(), which fills in default modules and checks that the
   * core component is present.
   */
  private DaggerSearchProductComponent(SearchModule searchModuleParam,
      ProductsModule productsModuleParam, ProductsCoreComponent productsCoreComponentParam) {

    initialize(searchModuleParam, productsModuleParam, productsCoreComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it when it is created, so
   * every provider must be assigned before any provider that depends on it; reordering would pass
   * a null provider along and fail with a NullPointerException on the first get().
   */
  private void initialize(final SearchModule searchModuleParam,
      final ProductsModule productsModuleParam,
      final ProductsCoreComponent productsCoreComponentParam) {
    // Not cached: each get() asks the core component for its context again.
    this.contextProvider = new ContextProvider(productsCoreComponentParam);
    this.shopDatabaseProvider = DoubleCheck.provider(SearchModule_ShopDatabaseFactory.create(searchModuleParam, contextProvider));
    this.schedulerProvider = new SchedulerProvider(productsCoreComponentParam);
    this.productsLocalDataProvider = DoubleCheck.provider(ProductsModule_ProductsLocalDataFactory.create(productsModuleParam, shopDatabaseProvider, schedulerProvider));
    this.productsServiceProvider = DoubleCheck.provider(ProductsModule_ProductsServiceFactory.create(productsModuleParam));
    this.productsRemoteDataProvider = DoubleCheck.provider(ProductsModule_ProductsRemoteDataFactory.create(productsModuleParam, productsServiceProvider));
    this.compositeDisposableProvider = DoubleCheck.provider(SearchModule_CompositeDisposableFactory.create(searchModuleParam));
    // The repository takes five inputs; schedulerProvider is also given to the local data source,
    // and compositeDisposableProvider is the same cached instance later given to the view-model
    // factory.
    this.productsRepoProvider = DoubleCheck.provider(ProductsModule_ProductsRepoFactory.create(productsModuleParam, productsLocalDataProvider, productsRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.searchViewModelFactoryProvider = DoubleCheck.provider(SearchModule_SearchViewModelFactoryFactory.create(searchModuleParam, productsRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  /**
   * The first call builds the whole chain, factory then repository then local and remote data,
   * database and context; later calls, for this or another fragment, reuse the cached factory.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectViewModelFactory(instance, searchViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Modules left unset are replaced with fresh default instances in build(); only the core
   * component must be supplied.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private ProductsModule productsModule;

    private ProductsCoreComponent productsCoreComponent;

    private Builder() {
    }

    public Builder searchModule(SearchModule searchModule) {
      // Passing null fails at once with a NullPointerException instead of falling back to the
      // default module.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder productsModule(ProductsModule productsModule) {
      this.productsModule = Preconditions.checkNotNull(productsModule);
      return this;
    }

    public Builder productsCoreComponent(ProductsCoreComponent productsCoreComponent) {
      this.productsCoreComponent = Preconditions.checkNotNull(productsCoreComponent);
      return this;
    }

    public SearchProductComponent build() {
      if(searchModule==null) {
        this.searchModule = new SearchModule();
      }
      if(productsModule==null) {
        this.productsModule = new ProductsModule();
      }
      // Throws IllegalStateException when productsCoreComponent was never set.
      Preconditions.checkBuilderRequirement(productsCoreComponent, ProductsCoreComponent.class);
      return new DaggerSearchProductComponent(searchModule, productsModule, productsCoreComponent);
    }
  }

  /**
   * Adapts the core component's context() to a Provider; a null return throws a
   * NullPointerException when get() is called, not when the component is built.
   */
  static final class ContextProvider implements Provider<Context> {
    private final ProductsCoreComponent productsCoreComponent;

    ContextProvider(ProductsCoreComponent productsCoreComponent) {
      this.productsCoreComponent = productsCoreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(productsCoreComponent.context());
    }
  }

  /**
   * Same adapter for scheduler(); the cached local data source and the cached repository each read
   * it when first built.
   */
  static final class SchedulerProvider implements Provider<Scheduler> {
    private final ProductsCoreComponent productsCoreComponent;

    SchedulerProvider(ProductsCoreComponent productsCoreComponent) {
      this.productsCoreComponent = productsCoreComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(productsCoreComponent.scheduler());
    }
  }
}
