/*
 * Builds the product-detail object graph once per component and uses it to fill the
 * viewModelFactory field of ProductDetailFragment and ProductVariationActivity. The Builder needs
 * a ProductsCoreComponent and defaults the ProductDetailsModule, and the constructor runs
 * initialize, which chains module factories into providers. Context and Scheduler are read from
 * the core component on each request, while every module binding is wrapped in DoubleCheck and
 * built once per component. Both inject methods therefore receive the same view-model factory from
 * one component.
 */
package com.belsarel.mall.ui.details.di;

import android.content.Context;

import com.belsarel.mall.core.di.ProductsCoreComponent;
import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.repository.network.ProductsService;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.ui.details.ProductDetailFragment;
import com.belsarel.mall.ui.details.ProductDetailFragment_MembersInjector;
import com.belsarel.mall.ui.details.ProductVariationActivity;
import com.belsarel.mall.ui.details.ProductVariationActivity_MembersInjector;
import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModelFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerProductDetailComponent implements ProductDetailComponent {
  private Provider<Context> contextProvider;

  private Provider<ProductsService> postServiceProvider;

  private Provider<ShopDatabase> productsDatabaseProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<ProductsContract.Local> localDataProvider;

  private Provider<ProductsContract.Remote> remoteDataProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<ProductsContract.ProductDetailRepository> productDetailRepoProvider;

  private Provider<ProductDetailViewModelFactory> detailsViewModelFactoryProvider;

  private final DaggerProductDetailComponent productDetailComponent = this;

  private DaggerProductDetailComponent(ProductDetailsModule productDetailsModuleParam,
      ProductsCoreComponent productsCoreComponentParam) {
    initialize(productDetailsModuleParam, productsCoreComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProductDetailsModule productDetailsModuleParam,
      final ProductsCoreComponent productsCoreComponentParam) {
    // Order matters: create stores the provider reference it is given, so each provider must be
    // assigned before a later factory receives it, or that factory would hold null.
    this.contextProvider = new com_belsarel_mall_core_di_ProductsCoreComponent_context(productsCoreComponentParam);
    // DoubleCheck keeps the first ShopDatabase built, so later gets in this component return it,
    // and the context is read only on that first call.
    this.productsDatabaseProvider = DoubleCheck.provider(ProductDetailsModule_ProductsDatabaseFactory.create(productDetailsModuleParam, contextProvider));
    this.schedulerProvider = new com_belsarel_mall_core_di_ProductsCoreComponent_scheduler(productsCoreComponentParam);
    this.localDataProvider = DoubleCheck.provider(ProductDetailsModule_LocalDataFactory.create(productDetailsModuleParam, productsDatabaseProvider, schedulerProvider));
    this.postServiceProvider = DoubleCheck.provider(ProductDetailsModule_PostServiceFactory.create(productDetailsModuleParam));
    this.remoteDataProvider = DoubleCheck.provider(ProductDetailsModule_RemoteDataFactory.create(productDetailsModuleParam, postServiceProvider));
    // One cached CompositeDisposable is passed to both the repository and the view-model factory,
    // so they share the same container.
    this.compositeDisposableProvider = DoubleCheck.provider(ProductDetailsModule_CompositeDisposableFactory.create(productDetailsModuleParam));
    this.productDetailRepoProvider = DoubleCheck.provider(ProductDetailsModule_ProductDetailRepoFactory.create(productDetailsModuleParam, localDataProvider, remoteDataProvider, schedulerProvider, compositeDisposableProvider));
    // Nothing is built until the first get here, which builds the repository and, through it, the
    // database, data sources and service.
    this.detailsViewModelFactoryProvider = DoubleCheck.provider(ProductDetailsModule_DetailsViewModelFactoryFactory.create(productDetailsModuleParam, productDetailRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(ProductDetailFragment productDetailFragment) {
    injectProductDetailFragment(productDetailFragment);
  }

  @Override
  public void inject(ProductVariationActivity productVariationActivity) {
    injectProductVariationActivity(productVariationActivity);
  }

  private ProductDetailFragment injectProductDetailFragment(
      ProductDetailFragment instance) {
    // Because the provider is cached, the fragment and the activity get the same factory from one
    // component.
    ProductDetailFragment_MembersInjector.injectViewModelFactory(instance, detailsViewModelFactoryProvider.get());
    return instance;
  }

  private ProductVariationActivity injectProductVariationActivity(
      ProductVariationActivity instance) {
    ProductVariationActivity_MembersInjector.injectViewModelFactory(instance, detailsViewModelFactoryProvider.get());
    return instance;
  }

  // productDetailsModule is optional and productsCoreComponent is required. Each setter passes its
  // argument through Preconditions.checkNotNull before storing it.
  public static final class Builder {
    private ProductDetailsModule productDetailsModule;

    private ProductsCoreComponent productsCoreComponent;

    private Builder() {
    }

    public Builder productDetailsModule(ProductDetailsModule productDetailsModule) {
      // A null argument throws NullPointerException here rather than falling back to the default
      // module at build.
      this.productDetailsModule = Preconditions.checkNotNull(productDetailsModule);
      return this;
    }

    public Builder productsCoreComponent(ProductsCoreComponent productsCoreComponent) {
      this.productsCoreComponent = Preconditions.checkNotNull(productsCoreComponent);
      return this;
    }

    public ProductDetailComponent build() {
      // The default applies only when the setter was never called.
      if (productDetailsModule == null) {
        this.productDetailsModule = new ProductDetailsModule();
      }
      // Throws IllegalStateException if productsCoreComponent was never set; the default module
      // above is created first.
      Preconditions.checkBuilderRequirement(productsCoreComponent, ProductsCoreComponent.class);
      return new DaggerProductDetailComponent(productDetailsModule, productsCoreComponent);
    }
  }

  // Adapts the core component's context() accessor to a Provider; it keeps no cache, so each get
  // asks the core component again.
  static final class com_belsarel_mall_core_di_ProductsCoreComponent_context implements Provider<Context> {
    private final ProductsCoreComponent productsCoreComponent;

    com_belsarel_mall_core_di_ProductsCoreComponent_context(ProductsCoreComponent productsCoreComponent) {
      this.productsCoreComponent = productsCoreComponent;
    }

    @Override
    public Context get() {
      // The core component's value goes through Preconditions.checkNotNullFromComponent before it is returned.
      return Preconditions.checkNotNullFromComponent(productsCoreComponent.context());
    }
  }

  // Not wrapped in DoubleCheck, so the local data source and the repository each call scheduler()
  // separately.
  static final class com_belsarel_mall_core_di_ProductsCoreComponent_scheduler implements Provider<Scheduler> {
    private final ProductsCoreComponent productsCoreComponent;

    com_belsarel_mall_core_di_ProductsCoreComponent_scheduler(ProductsCoreComponent productsCoreComponent) {
      this.productsCoreComponent = productsCoreComponent;
    }

    @Override
    public Scheduler get() {
      // A null from scheduler() fails on the first get that needs it, not when the component is
      // built.
      return Preconditions.checkNotNullFromComponent(productsCoreComponent.scheduler());
    }
  }
}
