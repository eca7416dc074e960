/*
 * Exposes ProductsModule.productsService as a Factory with no inputs. Each get calls the module
 * method again, and a null return raises a NullPointerException.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.network.ProductsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductsModule_ProductsServiceFactory implements Factory<ProductsService> {
    private final ProductsModule module;

    public ProductsModule_ProductsServiceFactory(ProductsModule module) {
        this.module = module;
    }

    @Override
    public ProductsService get() {
        return productsService(module);
    }

    public static ProductsModule_ProductsServiceFactory create(ProductsModule module) {
        return new ProductsModule_ProductsServiceFactory(module);
    }
    /**
     * Can be called directly when no Factory object is needed.
     */
    public static ProductsService productsService(ProductsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.productsService());
    }
}
