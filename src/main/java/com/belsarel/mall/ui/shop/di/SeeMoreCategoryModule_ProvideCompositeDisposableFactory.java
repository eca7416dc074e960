/*
 * Provides a CompositeDisposable from SeeMoreCategoryModule as a Factory with no inputs. Each get
 * calls provideCompositeDisposable again, so without a DoubleCheck wrapper, separate consumers may
 * receive different instances.
 */
package com.belsarel.mall.ui.shop.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeeMoreCategoryModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
    private final SeeMoreCategoryModule module;

    public SeeMoreCategoryModule_ProvideCompositeDisposableFactory(SeeMoreCategoryModule module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideCompositeDisposable(module);
    }

    public static SeeMoreCategoryModule_ProvideCompositeDisposableFactory create(
            SeeMoreCategoryModule module) {
        return new SeeMoreCategoryModule_ProvideCompositeDisposableFactory(module);
    }
    /**
     * A null return from the module method is turned into a NullPointerException instead of being
     * handed to consumers.
     */
    public static CompositeDisposable provideCompositeDisposable(SeeMoreCategoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
    }
}
