package com.belsarel.mall.ui.checkout.di

import o.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OrdersScope
