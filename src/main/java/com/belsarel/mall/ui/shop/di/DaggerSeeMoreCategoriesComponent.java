/*
 * Wires the object graph for SeeMoreCategoriesActivity. The Builder gathers two modules, created
 * with defaults when absent, and a required ProductsCoreComponent. The private constructor then
 * links providers from the context and scheduler up to the categories repository. inject assigns a
 * SeeMoreCategoriesModelFactory into the activity, building that factory on each call from the
 * cached repository and a CompositeDisposable taken straight from SeeMoreCategoryModule. The local
 * source, service, remote source and repository are each wrapped in DoubleCheck, so one instance
 * of each lives as long as this component, while the database and disposable providers are not
 * cached.
 */
package com.belsarel.mall.ui.shop.di;

import android.content.Context;

import com.belsarel.mall.core.di.ProductsCoreComponent;
import com.belsarel.mall.repository.CategoriesContract;
import com.belsarel.mall.repository.network.CategoryService;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.ui.shop.SeeMoreCategoriesActivity;
import com.belsarel.mall.ui.shop.SeeMoreCategoriesActivity_MembersInjector;
import com.belsarel.mall.ui.shop.viewmodel.SeeMoreCategoriesModelFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerSeeMoreCategoriesComponent implements SeeMoreCategoriesComponent {
    private Provider<Context> contextProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<ShopDatabase> provideShopDatabaseProvider;

    private Provider<CategoryService> categoriesServiceProvider;

    private Provider<CategoriesContract.Local> categoriesLocalDataProvider;

    private Provider<CategoriesContract.Remote> categoriesRemoteDataProvider;

    private Provider<CompositeDisposable> provideCompositeDisposableProvider;

    private Provider<CategoriesContract.Repository> categoriesRepProvider;

    /**
     * Kept after construction because seeMoreCategoriesModelFactory calls this module again on
     * every injection.
     */
    private final SeeMoreCategoryModule seeMoreCategoryModule;

    private final DaggerSeeMoreCategoriesComponent seeMoreCategoriesComponent = this;

    private DaggerSeeMoreCategoriesComponent(SeeMoreCategoryModule seeMoreCategoryModuleParam,
                                             CategoriesModule categoriesModuleParam,
                                             ProductsCoreComponent productsCoreComponentParam) {
        this.seeMoreCategoryModule = seeMoreCategoryModuleParam;
        initialize(seeMoreCategoryModuleParam, categoriesModuleParam, productsCoreComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new view model factory is made on each call; only the repository inside it is shared,
     * because categoriesRepProvider is cached.
     */
    private SeeMoreCategoriesModelFactory seeMoreCategoriesModelFactory() {
        return SeeMoreCategoryModule_ProvideViewModelFactoryFactory.provideViewModelFactory(seeMoreCategoryModule, categoriesRepProvider.get(), SeeMoreCategoryModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(seeMoreCategoryModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SeeMoreCategoryModule seeMoreCategoryModuleParam,
                            final CategoriesModule categoriesModuleParam,
                            final ProductsCoreComponent productsCoreComponentParam) {
        this.contextProvider = new com_belsarel_mall_core_di_ProductsCoreComponent_context(productsCoreComponentParam);
        this.schedulerProvider = new com_belsarel_mall_core_di_ProductsCoreComponent_scheduler(productsCoreComponentParam);
        // Not cached, so each get would ask the module for a database again. Only the cached local
        // source reads it, though, so it is asked at most once through this graph.
        this.provideShopDatabaseProvider = SeeMoreCategoryModule_ProvideShopDatabaseFactory.create(seeMoreCategoryModuleParam, contextProvider);
        // DoubleCheck builds the value on the first get and returns that same object afterwards,
        // with locking so that concurrent first calls still build it only once.
        this.categoriesLocalDataProvider = DoubleCheck.provider(CategoriesModule_CategoriesLocalDataFactory.create(categoriesModuleParam, provideShopDatabaseProvider, schedulerProvider));
        this.categoriesServiceProvider = DoubleCheck.provider(CategoriesModule_CategoriesServiceFactory.create(categoriesModuleParam));
        // Must be assigned after categoriesServiceProvider, because create captures the field's
        // current value; swapping the two lines would hand the factory null.
        this.categoriesRemoteDataProvider = DoubleCheck.provider(CategoriesModule_CategoriesRemoteDataFactory.create(categoriesModuleParam, categoriesServiceProvider));
        this.provideCompositeDisposableProvider = SeeMoreCategoryModule_ProvideCompositeDisposableFactory.create(seeMoreCategoryModuleParam);
        // Assigned last, since it captures the local, remote, scheduler and disposable providers
        // set above.
        this.categoriesRepProvider = DoubleCheck.provider(CategoriesModule_CategoriesRepFactory.create(categoriesModuleParam, categoriesLocalDataProvider, categoriesRemoteDataProvider, schedulerProvider, provideCompositeDisposableProvider));
    }

    @Override
    public void inject(SeeMoreCategoriesActivity activity) {
        injectSeeMoreCategoriesActivity(activity);
    }

    private SeeMoreCategoriesActivity injectSeeMoreCategoriesActivity(SeeMoreCategoriesActivity instance) {
        // Calls the static injector directly, so no MembersInjector instance is kept.
        SeeMoreCategoriesActivity_MembersInjector.injectSeeMoreCategoriesModelFactory(instance, seeMoreCategoriesModelFactory());
        return instance;
    }

    public static final class Builder {
        private SeeMoreCategoryModule seeMoreCategoryModule;

        private CategoriesModule categoriesModule;

        private ProductsCoreComponent productsCoreComponent;

        private Builder() {
        }

        public Builder seeMoreCategoryModule(SeeMoreCategoryModule seeMoreCategoryModule) {
            // checkNotNull throws a NullPointerException on null, so a module can't be cleared
            // once set; leaving the call out lets build supply a default instead.
            this.seeMoreCategoryModule = Preconditions.checkNotNull(seeMoreCategoryModule);
            return this;
        }

        public Builder categoriesModule(CategoriesModule categoriesModule) {
            this.categoriesModule = Preconditions.checkNotNull(categoriesModule);
            return this;
        }

        public Builder productsCoreComponent(ProductsCoreComponent productsCoreComponent) {
            this.productsCoreComponent = Preconditions.checkNotNull(productsCoreComponent);
            return this;
        }

        /**
         * Both modules fall back to their no-argument constructors. ProductsCoreComponent has no
         * default, so checkBuilderRequirement throws an IllegalStateException naming that class
         * when it was never set.
         */
        public SeeMoreCategoriesComponent build() {
            if (seeMoreCategoryModule == null) {
                this.seeMoreCategoryModule = new SeeMoreCategoryModule();
            }
            if (categoriesModule == null) {
                this.categoriesModule = new CategoriesModule();
            }
            Preconditions.checkBuilderRequirement(productsCoreComponent, ProductsCoreComponent.class);
            return new DaggerSeeMoreCategoriesComponent(seeMoreCategoryModule, categoriesModule, productsCoreComponent);
        }
    }

    /**
     * Adapts ProductsCoreComponent.context into a Provider, calling the component again on each
     * get.
     */
    static final class com_belsarel_mall_core_di_ProductsCoreComponent_context implements Provider<Context> {
        private final ProductsCoreComponent productsCoreComponent;

        com_belsarel_mall_core_di_ProductsCoreComponent_context(ProductsCoreComponent productsCoreComponent) {
            this.productsCoreComponent = productsCoreComponent;
        }

        @Override
        public Context get() {
            // A null from the parent component becomes a NullPointerException here rather than
            // reaching the database factory.
            return Preconditions.checkNotNullFromComponent(productsCoreComponent.context());
        }
    }

    static final class com_belsarel_mall_core_di_ProductsCoreComponent_scheduler implements Provider<Scheduler> {
        private final ProductsCoreComponent productsCoreComponent;

        com_belsarel_mall_core_di_ProductsCoreComponent_scheduler(ProductsCoreComponent productsCoreComponent) {
            this.productsCoreComponent = productsCoreComponent;
        }

        @Override
        public Scheduler get() {
            // The same pattern applies to the scheduler, which the local source and the repository
            // share.
            return Preconditions.checkNotNullFromComponent(productsCoreComponent.scheduler());
        }
    }
}
