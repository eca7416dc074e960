/*
 * Yields the CategoryService that CategoriesModule.categoriesService returns. It has no
 * dependencies, so get simply delegates to the static categoriesService, which throws a
 * NullPointerException if the module returns null.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.network.CategoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoriesModule_CategoriesServiceFactory implements Factory<CategoryService> {
    private final CategoriesModule module;

    public CategoriesModule_CategoriesServiceFactory(CategoriesModule module) {
        this.module = module;
    }

    @Override
    public CategoryService get() {
        // Builds a new service on each call; caching is left to the DoubleCheck wrapper in the
        // component.
        return categoriesService(module);
    }

    public static CategoriesModule_CategoriesServiceFactory create(CategoriesModule module) {
        return new CategoriesModule_CategoriesServiceFactory(module);
    }

    public static CategoryService categoriesService(CategoriesModule module) {
        return Preconditions.checkNotNullFromProvides(module.categoriesService());
    }
}
