/*
 * Builds the categories repository by handing a local source, a remote source, a Scheduler and a
 * CompositeDisposable to CategoriesModule.categoriesRep. The constructor only stores the module
 * and four providers, and nothing is resolved until get. get pulls one value from each provider
 * and passes them to the static categoriesRep. That static method can also be called with ready
 * values, and it turns a null module result into a NullPointerException.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.CategoriesContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoriesModule_CategoriesRepFactory implements Factory<CategoriesContract.Repository> {
    private final CategoriesModule module;

    private final Provider<CategoriesContract.Local> localProvider;

    private final Provider<CategoriesContract.Remote> remoteProvider;

    private final Provider<Scheduler> schedulerProvider;

    /**
     * In DaggerSeeMoreCategoriesComponent this provider is not cached, so the repository's
     * disposable container comes from a separate call to the module, not the call that feeds the
     * view model factory.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public CategoriesModule_CategoriesRepFactory(CategoriesModule module,
                                                 Provider<CategoriesContract.Local> localProvider,
                                                 Provider<CategoriesContract.Remote> remoteProvider,
                                                 Provider<Scheduler> schedulerProvider,
                                                 Provider<CompositeDisposable> compositeDisposableProvider) {
        this.module = module;
        this.localProvider = localProvider;
        this.remoteProvider = remoteProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public CategoriesContract.Repository get() {
        // Providers are read left to right, local before remote, so if building the local source
        // fails, the call stops before the remote one is touched.
        return categoriesRep(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static CategoriesModule_CategoriesRepFactory create(CategoriesModule module,
                                                               Provider<CategoriesContract.Local> localProvider,
                                                               Provider<CategoriesContract.Remote> remoteProvider,
                                                               Provider<Scheduler> schedulerProvider,
                                                               Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CategoriesModule_CategoriesRepFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static CategoriesContract.Repository categoriesRep(CategoriesModule module, CategoriesContract.Local local, CategoriesContract.Remote remote, Scheduler scheduler, CompositeDisposable compositeDisposable) {
        return Preconditions.checkNotNullFromProvides(module.categoriesRep(local, remote, scheduler, compositeDisposable));
    }
}
