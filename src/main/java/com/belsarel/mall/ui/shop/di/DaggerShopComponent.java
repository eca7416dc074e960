/*
 * Builds the shop screen's object graph and hands a view-model factory to ShopFragment. The
 * Builder collects three modules and a required ProductsCoreComponent, and the private constructor
 * passes them to initialize, which wires every provider in dependency order. Context and Scheduler
 * are fetched from the core component on each request. Every other binding is wrapped in
 * DoubleCheck, so it is created at most once per component and then shared; for example, all five
 * repositories receive the same CompositeDisposable, and all four local sources use the same
 * ShopDatabase. Module methods run lazily, when inject first calls get on the view-model factory
 * provider.
 */
package com.belsarel.mall.ui.shop.di;

import android.content.Context;

import com.belsarel.mall.core.di.ProductsCoreComponent;
import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.CategoriesContract;
import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.repository.WalletContract;
import com.belsarel.mall.repository.network.AddressService;
import com.belsarel.mall.repository.network.AnnouncementsService;
import com.belsarel.mall.repository.network.CategoryService;
import com.belsarel.mall.repository.network.ProductsService;
import com.belsarel.mall.repository.network.WalletService;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.ui.shop.ShopFragment;
import com.belsarel.mall.ui.shop.ShopFragment_MembersInjector;
import com.belsarel.mall.ui.shop.viewmodel.ShopViewModelFactory;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

/**
 * Holds one Provider per binding. The fields are assigned once in initialize and are not
 * reassigned afterwards, so a component returned by build is fully wired before inject can be
 * called.
 */
public final class DaggerShopComponent implements ShopComponent {

    private Provider<AddressContract.AddressRepository> addressRepoProvider;
    private Provider<AddressService> addressServiceProvider;
    private Provider<AddressContract.Remote> addressSetUpRemoteDataProvider;
    private Provider<AddressContract.Local> addressSetupLocalDataProvider;
    private Provider<AnnouncementsContract.Local> announcementsLocalDataProvider;
    private Provider<AnnouncementsContract.Remote> announcementsRemoteDataProvider;
    private Provider<AnnouncementsContract.AnnouncementsRepository> announcementsRepoProvider;
    private Provider<AnnouncementsService> announcementsServiceProvider;
    private Provider<CategoriesContract.Local> categoriesLocalDataProvider;
    private Provider<CategoriesContract.Remote> categoriesRemoteDataProvider;
    private Provider<CategoriesContract.Repository> categoriesRepProvider;
    private Provider<CategoryService> categoriesServiceProvider;
    /**
     * One CompositeDisposable instance is shared by the products, categories, wallet, address and
     * announcements repositories and by the view-model factory, so disposing it affects
     * subscriptions added by any of them.
     */
    private Provider<CompositeDisposable> compositeDisposableProvider;
    /**
     * This provider is not cached, so each get asks the core component again.
     */
    private Provider<Context> contextProvider;
    private Provider<ProductsContract.Local> productsLocalDataProvider;
    private Provider<ProductsContract.Remote> productsRemoteDataProvider;
    private Provider<ProductsContract.Repository> productsRepoProvider;
    private Provider<ProductsService> productsServiceProvider;
    /**
     * This provider is not cached either: each get calls the core component's scheduler() again,
     * unlike the DoubleCheck bindings below.
     */
    private Provider<Scheduler> schedulerProvider;
    private Provider<ShopDatabase> shopDatabaseProvider;
    private Provider<ShopViewModelFactory> shopViewModelFactoryProvider;
    private Provider<WalletContract.Remote> walletRemoteDataProvider;
    private Provider<WalletContract.Repository> walletRepoProvider;
    private Provider<WalletService> walletServiceProvider;
    private final DaggerShopComponent shopComponent = this;

    private DaggerShopComponent(
            ShopModule shopModuleParam,
            ProductsModule productsModuleParam,
            CategoriesModule categoriesModuleParam,
            ProductsCoreComponent productsCoreComponentParam) {
        // All wiring happens here, before the instance is returned from build, so no provider
        // field is null when inject runs.
        initialize(shopModuleParam, productsModuleParam, categoriesModuleParam, productsCoreComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here because each line passes earlier fields into the next factory. If a line
     * moved above one of its inputs, that factory would store null and fail with a
     * NullPointerException on its first get.
     */
    private void initialize(final ShopModule shopModuleParam, final ProductsModule productsModuleParam, final CategoriesModule categoriesModuleParam, final ProductsCoreComponent productsCoreComponentParam) {
        this.contextProvider = new ProductsCoreContextProvider(productsCoreComponentParam);
        // DoubleCheck makes the database a single instance per component. The products,
        // categories, address and announcements local sources all read this same instance.
        this.shopDatabaseProvider = DoubleCheck.provider(ShopModule_ShopDatabaseFactory.create(shopModuleParam, contextProvider));
        this.schedulerProvider = new ProductsCoreSchedulerProvider(productsCoreComponentParam);
        this.productsLocalDataProvider = DoubleCheck.provider(ProductsModule_ProductsLocalDataFactory.create(productsModuleParam, shopDatabaseProvider, schedulerProvider));
        this.productsServiceProvider = DoubleCheck.provider(ProductsModule_ProductsServiceFactory.create(productsModuleParam));
        this.productsRemoteDataProvider = DoubleCheck.provider(ProductsModule_ProductsRemoteDataFactory.create(productsModuleParam, productsServiceProvider));
        this.compositeDisposableProvider = DoubleCheck.provider(ShopModule_CompositeDisposableFactory.create(shopModuleParam));
        // The products repository combines the local and remote sources with the shared scheduler
        // and the shared disposable.
        this.productsRepoProvider = DoubleCheck.provider(ProductsModule_ProductsRepoFactory.create(productsModuleParam, productsLocalDataProvider, productsRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
        this.categoriesLocalDataProvider = DoubleCheck.provider(CategoriesModule_CategoriesLocalDataFactory.create(categoriesModuleParam, shopDatabaseProvider, schedulerProvider));
        this.categoriesServiceProvider = DoubleCheck.provider(CategoriesModule_CategoriesServiceFactory.create(categoriesModuleParam));
        this.categoriesRemoteDataProvider = DoubleCheck.provider(CategoriesModule_CategoriesRemoteDataFactory.create(categoriesModuleParam, categoriesServiceProvider));
        // The categories repository follows the same local, remote, scheduler and disposable
        // pattern as products, and reuses the same database and disposable instances.
        this.categoriesRepProvider = DoubleCheck.provider(CategoriesModule_CategoriesRepFactory.create(categoriesModuleParam, categoriesLocalDataProvider, categoriesRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
        this.walletServiceProvider = DoubleCheck.provider(ProductsModule_WalletServiceFactory.create(productsModuleParam));
        this.walletRemoteDataProvider = DoubleCheck.provider(ProductsModule_WalletRemoteDataFactory.create(productsModuleParam, walletServiceProvider));
        // The wallet repository has no local source, unlike the other four repositories, so it
        // does not touch ShopDatabase.
        this.walletRepoProvider = DoubleCheck.provider(ProductsModule_WalletRepoFactory.create(productsModuleParam, walletRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
        // The address local source takes only the database, without the scheduler that the other
        // local sources receive.
        this.addressSetupLocalDataProvider = DoubleCheck.provider(ShopModule_AddressSetupLocalDataFactory.create(shopModuleParam, shopDatabaseProvider));
        this.addressServiceProvider = DoubleCheck.provider(ShopModule_AddressServiceFactory.create(shopModuleParam));
        this.addressSetUpRemoteDataProvider = DoubleCheck.provider(ShopModule_AddressSetUpRemoteDataFactory.create(shopModuleParam, addressServiceProvider));
        this.addressRepoProvider = DoubleCheck.provider(ShopModule_AddressRepoFactory.create(shopModuleParam, addressSetupLocalDataProvider, addressSetUpRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
        this.announcementsLocalDataProvider = DoubleCheck.provider(ShopModule_AnnouncementsLocalDataFactory.create(shopModuleParam, shopDatabaseProvider, schedulerProvider));
        this.announcementsServiceProvider = DoubleCheck.provider(ShopModule_AnnouncementsServiceFactory.create(shopModuleParam));
        this.announcementsRemoteDataProvider = DoubleCheck.provider(ShopModule_AnnouncementsRemoteDataFactory.create(shopModuleParam, announcementsServiceProvider));
        this.announcementsRepoProvider = DoubleCheck.provider(ShopModule_AnnouncementsRepoFactory.create(shopModuleParam, announcementsLocalDataProvider, announcementsRemoteDataProvider, schedulerProvider, compositeDisposableProvider));
        // The view-model factory depends on all five repositories and the shared disposable, so
        // its first get builds nearly the whole chain at once.
        this.shopViewModelFactoryProvider = DoubleCheck.provider(ShopModule_ShopViewModelFactoryFactory.create(shopModuleParam, productsRepoProvider, categoriesRepProvider, walletRepoProvider, addressRepoProvider, announcementsRepoProvider, compositeDisposableProvider));
    }

    @Override
    public void inject(ShopFragment shopFragment) {
        injectShopFragment(shopFragment);
    }

    private ShopFragment injectShopFragment(ShopFragment instance) {
        // This get triggers the lazy construction on the first injection. A later inject on
        // another fragment from the same component receives the same factory instance, because the
        // provider is wrapped in DoubleCheck.
        ShopFragment_MembersInjector.injectViewModelFactory(instance, shopViewModelFactoryProvider.get());
        return instance;
    }

    /**
     * Each setter rejects null at once with a NullPointerException. Leaving a setter uncalled is
     * allowed, and build then supplies a default for that module.
     */
    public static final class Builder {
        private ShopModule shopModule;

        private ProductsModule productsModule;

        private CategoriesModule categoriesModule;

        private ProductsCoreComponent productsCoreComponent;

        private Builder() {
        }

        public Builder shopModule(ShopModule shopModule) {
            this.shopModule = Preconditions.checkNotNull(shopModule);
            return this;
        }

        public Builder productsModule(ProductsModule productsModule) {
            this.productsModule = Preconditions.checkNotNull(productsModule);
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
         * The three modules default to new no-argument instances. productsCoreComponent has no
         * default, so build throws IllegalStateException if its setter was never called.
         */
        public ShopComponent build() {
            if (shopModule == null) {
                this.shopModule = new ShopModule();
            }
            if (productsModule == null) {
                this.productsModule = new ProductsModule();
            }
            if (categoriesModule == null) {
                this.categoriesModule = new CategoriesModule();
            }
            Preconditions.checkBuilderRequirement(productsCoreComponent, ProductsCoreComponent.class);
            return new DaggerShopComponent(shopModule, productsModule, categoriesModule, productsCoreComponent);
        }
    }

    /**
     * Adapts the core component's context() method to a Provider. Each get fails if the core
     * component returns null.
     */
    static final class ProductsCoreContextProvider implements Provider<Context> {
        private final ProductsCoreComponent productsCoreComponent;

        ProductsCoreContextProvider(ProductsCoreComponent productsCoreComponent) {
            this.productsCoreComponent = productsCoreComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(productsCoreComponent.context());
        }
    }

    /**
     * Same adapter pattern for scheduler(). It is called on every get and rejects a null result.
     */
    static final class ProductsCoreSchedulerProvider implements Provider<Scheduler> {
        private final ProductsCoreComponent productsCoreComponent;

        ProductsCoreSchedulerProvider(ProductsCoreComponent productsCoreComponent) {
            this.productsCoreComponent = productsCoreComponent;
        }

        @Override
        public Scheduler get() {
            return Preconditions.checkNotNullFromComponent(productsCoreComponent.scheduler());
        }
    }
}
