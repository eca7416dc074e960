/*
 * Lists the grocery home row kinds, each with a numeric value.
 */
package com.belsarel.mall.ui.grocery.adapter.viewholder

enum class GroceryHomeCategoryType(val value :Int) {
 AISLE_CATEGORY (1),
 DYNAMIC_CATEGORY(2),
}
