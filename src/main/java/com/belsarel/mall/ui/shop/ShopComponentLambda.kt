package com.belsarel.mall.ui.shop

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.shop.di.DaggerShopComponent
import com.belsarel.mall.ui.shop.di.ShopComponent

/**
 * Builds the shop's Dagger component on top of the products core component.
 */
internal object ShopComponentLambda : () -> ShopComponent {
    /**
     * Each call builds a new component; it needs ShopModuleApp.productsCoreComponent to be set
     * before it runs.
     */
    override fun invoke(): ShopComponent {
        return DaggerShopComponent.builder()
            .productsCoreComponent(ShopModuleApp.productsCoreComponent)
            .build()
    }
}
