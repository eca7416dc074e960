/*
 * Runtime-retained javax.inject scope marking the order providers, so each scoped component keeps
 * one instance of each.
 */
package com.belsarel.mall.ui.checkout.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OrdersScope
