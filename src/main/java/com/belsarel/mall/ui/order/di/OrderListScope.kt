/*
 * Marks bindings that keep one instance for the life of an order-list component.
 */
package com.belsarel.mall.ui.order.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import javax.inject.Scope

@[Scope Retention(AnnotationRetention.RUNTIME)]
annotation class OrderListScope
