/*
 * Labels for home-product sections. The entries carry no data beyond their name and order.
 */
package com.belsarel.mall.ui.shop.viewmodel

enum class HomeProductsItem {
    GROCERY_ITEM,
    MEDICAL_SUPPLIES_ITEM,
    DIGITAL_GOODS_ITEM,
    FEATURE_BRANDS_ITEM,
    NEW_FOR_YOU_ITEM,
    MOST_POPULAR_ITEM,
    CATEGORIES_ITEM,
    DISCOVER_ITEM
}
