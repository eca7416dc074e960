/*
 * Dagger component whose single method hands out the ProductsService.
 */
package com.belsarel.mall.di.component

import com.belsarel.mall.repository.network.ProductsService
import dagger.Component

@Component
interface ProductsApiComponent {

    fun getProductsApi(): ProductsService

}
