/*
 * Holds the buy bar's items-left text, its colors and whether stock has run out.
 */
package com.belsarel.mall.ui.details.viewmodel

import androidx.annotation.ColorInt

data class ProductDetailBuyBarQuantity(
    val tvItemsLeftValue: String,
    @ColorInt
    val tvItemsLeftTextColor: Int,
    @ColorInt
    val btnAddToCartTextColor: Int,
    val hasOutOfStock: Boolean
)
