/*
 * Holds the drawable, title and message shown for one empty-state screen.
 */
package com.belsarel.mall.core.common.kt

import androidx.annotation.DrawableRes

data class ShoppingCartAndOrdersPageEmptyStateData(
    @DrawableRes val imageResourceId: Int,
    val title: String,
    val message: String
)
