/*
 * Declares the injection entry point that fills SeeMoreCategoriesActivity's dependencies.
 */
package com.belsarel.mall.ui.shop.di

import com.belsarel.mall.ui.shop.SeeMoreCategoriesActivity

@ShopScope
interface SeeMoreCategoriesComponent{
    fun inject(seeMoreCategoriesActivity: SeeMoreCategoriesActivity)
}
