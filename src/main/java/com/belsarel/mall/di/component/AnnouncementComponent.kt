/*
 * Declares one inject method that fills a ShopViewModel's dependencies.
 */
package com.belsarel.mall.di.component

import com.belsarel.mall.ui.shop.viewmodel.ShopViewModel

interface AnnouncementComponent {

    fun inject(shopViewModel: ShopViewModel)

}
