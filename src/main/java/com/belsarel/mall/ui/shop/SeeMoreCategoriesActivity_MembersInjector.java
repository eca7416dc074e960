/*
 * Puts a SeeMoreCategoriesModelFactory into a SeeMoreCategoriesActivity by assigning its field
 * directly. injectMembers pulls a value from the stored provider on each call, while the static
 * injectSeeMoreCategoriesModelFactory takes an instance the caller has already built.
 */
package com.belsarel.mall.ui.shop;

import com.belsarel.mall.ui.shop.viewmodel.SeeMoreCategoriesModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SeeMoreCategoriesActivity_MembersInjector implements MembersInjector<SeeMoreCategoriesActivity> {
    private final Provider<SeeMoreCategoriesModelFactory> seeMoreCategoriesModelFactoryProvider;

    public SeeMoreCategoriesActivity_MembersInjector(Provider<SeeMoreCategoriesModelFactory> seeMoreCategoriesModelFactoryProvider) {
        this.seeMoreCategoriesModelFactoryProvider = seeMoreCategoriesModelFactoryProvider;
    }

    public static MembersInjector<SeeMoreCategoriesActivity> create(Provider<SeeMoreCategoriesModelFactory> seeMoreCategoriesModelFactoryProvider) {
        return new SeeMoreCategoriesActivity_MembersInjector(seeMoreCategoriesModelFactoryProvider);
    }

    @Override
    public void injectMembers(SeeMoreCategoriesActivity instance) {
        injectSeeMoreCategoriesModelFactory(instance, seeMoreCategoriesModelFactoryProvider.get());
    }

    /**
     * DaggerSeeMoreCategoriesComponent calls this static form directly, with a factory it builds
     * for each injection, so the provider field is never used on that path.
     */
    public static void injectSeeMoreCategoriesModelFactory(SeeMoreCategoriesActivity instance, SeeMoreCategoriesModelFactory seeMoreCategoriesModelFactory) {
        instance.seeMoreCategoriesModelFactory = seeMoreCategoriesModelFactory;
    }
}
