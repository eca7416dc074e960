/*
 * Marks bindings that are shared once per product-details component instance, as a javax.inject
 * scope.
 */
package com.belsarel.mall.ui.details.di

import javax.inject.Scope

@Scope
annotation class DetailsScope
