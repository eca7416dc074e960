/*
 * Declares callbacks for opening a product detail, refreshing price and cart summaries, and
 * reacting to a deleted item.
 */
package com.belsarel.mall.ui.grocery

import com.belsarel.mall.model.GroceryProduct

interface GroceryActionListener {
    fun goToProductDetail(item: GroceryProduct)
    fun updateTotalPriceSummary()
    fun displayCartSummary()
    fun onItemDeleted()
}
