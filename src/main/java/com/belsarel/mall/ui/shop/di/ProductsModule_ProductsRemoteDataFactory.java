/*
 * Supplies the products remote data source from ProductsModule. On each get it fetches a
 * ProductsService from its provider and passes it to productsRemoteData, so sharing depends on the
 * caller wrapping this factory.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.repository.network.ProductsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductsModule_ProductsRemoteDataFactory implements Factory<ProductsContract.Remote> {
    private final ProductsModule module;

    private final Provider<ProductsService> productsServiceProvider;

    public ProductsModule_ProductsRemoteDataFactory(ProductsModule module, Provider<ProductsService> productsServiceProvider) {
        this.module = module;
        this.productsServiceProvider = productsServiceProvider;
    }

    @Override
    public ProductsContract.Remote get() {
        return productsRemoteData(module, productsServiceProvider.get());
    }

    public static ProductsModule_ProductsRemoteDataFactory create(ProductsModule module, Provider<ProductsService> productsServiceProvider) {
        return new ProductsModule_ProductsRemoteDataFactory(module, productsServiceProvider);
    }
    /**
     * Rejects a null result from the module method with a NullPointerException, so consumers never
     * receive a null remote source.
     */
    public static ProductsContract.Remote productsRemoteData(
            ProductsModule instance, ProductsService productsService) {
        return Preconditions.checkNotNullFromProvides(instance.productsRemoteData(productsService));
    }
}
