package com.belsarel.mall.ui.order.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import o.hasVariable

@[hasVariable Retention(AnnotationRetention.RUNTIME)]
annotation class OrderListScope
