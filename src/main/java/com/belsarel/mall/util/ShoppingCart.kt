/*
 * Stores a shopping cart as a list of CartItem under the Paper key "cart". Each companion function
 * loads the whole list with getCart, finds lines by product id, changes them and writes the list
 * back with saveCart. An instance keeps the list read when it was built, so its totals ignore
 * later saves.
 */
package com.belsarel.mall.util

import com.belsarel.mall.model.ProductSku
import io.paperdb.Paper

class ShoppingCart (var cart: List<CartItem> = getCart()) {

    companion object {

        fun addItem(cartItem: CartItem) {
            val cart = getCart()

            // singleOrNull gives null both for no match and for two or more lines with this
            // product id, so either case adds a new line.
            val currentCartItem = cart.singleOrNull { it.product.id == cartItem.product.id }
            if (currentCartItem == null) {
                // A new line gets the passed item's quantity plus one, so an item with quantity 0
                // is stored with 1. For an existing line, the passed item's quantity is ignored.
                cartItem.quantity += 1
                cart.add(cartItem)
            } else {
                currentCartItem.quantity += 1
            }

            saveCart(cart)
        }

        fun addItem(cartItem: CartItem, qty: Int) {
            val cart = getCart()
            val currentCartItem = cart.singleOrNull { it.product.id == cartItem.product.id }

            if (currentCartItem == null) {
                cartItem.quantity = qty
                cart.add(cartItem)
            } else {
                // Adds qty to the existing line: a line of 2 given qty 3 becomes 5.
                currentCartItem.quantity += qty
            }

            saveCart(cart)
        }

        fun updateItem(cartItem: CartItem, qty: Int) {
            val cart = getCart()
            val cartItemPosition = cart.indexOfFirst { it.product.id == cartItem.product.id }

            // Only a product already in the cart is touched. The passed item replaces the stored
            // line whole, with qty as its new total.
            if (cartItemPosition != -1) {
                cartItem.quantity = qty
                cart[cartItemPosition] = cartItem
                saveCart(cart)
            }
        }

        fun removeItem(cartItem: CartItem) {
            val cart = getCart()
            val currentCartItem = cart.singleOrNull {
                it.product.id == cartItem.product.id
            }

            if (currentCartItem != null) {
                cart.remove(currentCartItem)
            }

            saveCart(cart)
        }

        fun increaseQuantity(cartItem: CartItem) {
            val cart = getCart()
            val currentCartItem = cart.singleOrNull {
                it.product.id == cartItem.product.id
            }

            if (currentCartItem != null) {
                currentCartItem.quantity += 1
            }
            saveCart(cart)
        }

        fun decreaseQuantity(cartItem: CartItem) {
            val cart = getCart()
            val currentCartItem = cart.singleOrNull {
                it.product.id == cartItem.product.id
            }

            if (currentCartItem != null) {
                // A line at quantity 1 or less is removed instead of dropping to 0.
                if (currentCartItem.quantity > 1) {
                    currentCartItem.quantity -= 1
                } else {
                    cart.remove(currentCartItem)
                }
            }

            saveCart(cart)
        }

        fun getItemQuantity(cartItem: CartItem): Int {
            val cart = getCart()
            val currentCartItem = cart.singleOrNull {
                it.product.id == cartItem.product.id
            }

            return currentCartItem?.quantity ?: 0
        }

        /**
         * Counts units, not lines: lines of 3 and 1 give 4.
         */
        fun getShoppingCartSize(): Int {
            var cartSize = 0
            val cart = getCart()

            for (item in cart) {
                cartSize += item.quantity
            }

            return cartSize
        }

        fun getShoppingCartPrice(): Double {
            var cartPrice = 0.0
            val cart = getCart()

            for (item in cart) {
                val productSku = item.product.productSku
                // Uses the product's first SKU, falling back to the minimum price
                val productSkuObj: ProductSku? = productSku?.firstOrNull()
                val price = if (productSku != null && productSkuObj != null &&
                    productSkuObj.lykaPrice != null) {

                    productSkuObj.lykaPrice
                } else {
                    item.product.productMinLykaPrice
                }

                // Without a usable first-SKU price, the product's minimum price applies. For
                // example, 50.0 times quantity 2 adds 100.0.
                cartPrice += price * item.quantity
            }

            return cartPrice
        }

        fun saveCart(cart: List<CartItem>) {
            Paper.book().write("cart", cart)
        }

        /**
         * The read has an empty-list default and a second fallback for null, so callers always get
         * a mutable list.
         */
        fun getCart(): MutableList<CartItem> {
            return Paper.book().read("cart", mutableListOf()) ?: mutableListOf()
        }

        fun clearCart() {
            Paper.book().delete("cart")
        }
    }

    fun updateItem(cartItem: CartItem, qty: Int) {
        // Changes the stored cart (and saves it) and this instance's own line for the product
        val loadedCart = getCart()
        val currentCartItem = loadedCart.singleOrNull { it.product.id == cartItem.product.id }

        if (currentCartItem != null) {
            // qty is a change, not a new total as in the companion updateItem: a line of 2 with
            // qty -1 becomes 1.
            currentCartItem.quantity = currentCartItem.quantity + qty
            saveCart(loadedCart)
        }
        // Lines in the snapshot are never removed here, even at 0 or below.
        cart.singleOrNull { it.product.id == cartItem.product.id }?.let { it.quantity = it.quantity + qty }
    }

    fun getShoppingCartSize(): Int {
        var cartSize = 0

        for (item in cart) {
            cartSize += item.quantity
        }

        return cartSize
    }

    fun getShoppingCartPrice(): Double {
        var cartPrice = 0.0

        for (item in cart) {
            val productSku = item.product.productSku
            // Unlike the companion version, the SKU is matched by the line's productSkuId, and a
            // missing match or price counts the line at 0.0.
            val productSkuObj = productSku?.firstOrNull {
                it.skuId == item.productSkuId
            }
            val price = if (productSku != null && productSkuObj != null &&
                productSkuObj.lykaPrice != null) {

                productSkuObj.lykaPrice
            } else {
                0.0
            }

            cartPrice += price * item.quantity
        }

        return cartPrice
    }
}
