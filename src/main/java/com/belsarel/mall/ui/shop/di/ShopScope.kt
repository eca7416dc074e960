package com.belsarel.mall.ui.shop.di

import o.hasVariable

@hasVariable
@Retention(AnnotationRetention.RUNTIME)
annotation class ShopScope
