/*
 * Declares the ShopScope injection entry point that fills ShopFragment's dependencies.
 */
package com.belsarel.mall.ui.shop.di

import com.belsarel.mall.ui.shop.ShopFragment

@ShopScope
interface ShopComponent {

    fun inject(shopFragment: ShopFragment)
}
