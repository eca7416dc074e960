/*
 * Declares, under ShopScope, the injection point that supplies SearchFragment's dependencies.
 */
package com.belsarel.mall.ui.search.di

import com.belsarel.mall.ui.search.SearchFragment
import com.belsarel.mall.ui.shop.di.ShopScope

@ShopScope
interface SearchProductComponent {

    fun inject(searchFragment: SearchFragment)
}
