/*
 * Puts a ShopViewModelFactory into a ShopFragment's viewModelFactory field in one of two ways.
 * injectMembers reads the stored provider once per call, and the static injectViewModelFactory
 * takes a ready value. The field is assigned directly, so ShopFragment must leave it visible to
 * this package.
 */
package com.belsarel.mall.ui.shop;

import com.belsarel.mall.ui.shop.viewmodel.ShopViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
    private final Provider<ShopViewModelFactory> viewModelFactoryProvider;

    public ShopFragment_MembersInjector(Provider<ShopViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ShopFragment> create(Provider<ShopViewModelFactory> viewModelFactoryProvider) {
        return new ShopFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ShopFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ShopFragment instance, ShopViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
