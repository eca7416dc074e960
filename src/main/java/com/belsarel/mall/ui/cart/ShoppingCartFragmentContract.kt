/*
 * Callbacks a cart list raises on delete, selection and quantity change, implemented by
 * ShoppingCartFragment.
 */
package com.belsarel.mall.ui.cart

import com.belsarel.mall.util.CartItem

interface ShoppingCartFragmentContract {
    fun onItemDeleted(item: CartItem)
    fun renderCartSummary()
    fun onItemSelected()
    fun onUpdateItemQuantity(position: Int, cart: CartItem, quantity: Int)
}
