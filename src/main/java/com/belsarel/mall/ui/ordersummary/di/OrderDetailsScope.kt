/*
 * Scope marker: bindings tagged with it get one instance per component.
 */
package com.belsarel.mall.ui.ordersummary.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OrderDetailsScope
