/*
 * Defines a javax.inject scope annotation kept at runtime, separate from ShopScope.
 */
package com.belsarel.mall.ui.shop.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SeeMoreCategoriesScope
