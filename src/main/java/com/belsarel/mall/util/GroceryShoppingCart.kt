/*
 * Keeps the grocery cart as one list stored in Paper under GROCERY_CART_KEY. Each companion
 * operation reads the whole list through the cart getter, changes it in memory, then writes it
 * back with saveCart. Items are matched by product id; singleOrNull gives null both when there is
 * no match and when more than one entry shares the id, so both cases count as "not in cart".
 * Instances work on a list taken at construction, so later stored changes do not show up in them.
 */
package com.belsarel.mall.util

import android.content.Context
import android.util.Log
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import io.paperdb.Paper

/**
 * The default argument reads storage once when the object is built, so this instance holds a
 * snapshot rather than a live view.
 */
class GroceryShoppingCart(val cart: List<GroceryCartItem> = Companion.cart) {

    /**
     * Counts units rather than entries, so items with quantities 2 and 3 give 5.
     */
    fun getShoppingCartSize(): Int {
        var cartSize = 0

        for (item in cart) {
            //increment by quantity
            cartSize += item.quantity
        }

        return cartSize
    }

    fun getShoppingCartPrice(): Double {
        var totalPrice = 0.0

        for (item in cart) {
            Log.d("[SHOP]", "Cart Item Price: ${item.product.productPrice}, quantity ${item.quantity}")
            // Each line adds price times quantity, so 45.5 × 2 plus 10.0 × 1 gives 101.0.
            totalPrice += item.product.productPrice * item.quantity
        }

        return totalPrice
    }

    // Changes this instance's cart and applies the same change to the stored cart
    fun updateItem(cartItem: GroceryCartItem, qty: Int) {
        // Uses the cart property, then reads the stored cart, applies the change and saves it.
        val inCart = cart.singleOrNull { it.product.id == cartItem.product.id }

        // The stored list is read again, so its own matching entry is found and increased by qty
        // before saving. This adds qty, unlike the companion updateItem, which sets it.
        if (null != inCart) {
            inCart.quantity += qty
            val grocerCart = Companion.cart
            grocerCart.singleOrNull { it.product.id == cartItem.product.id }?.let { it.quantity += qty }
            saveCart(grocerCart)
        }
    }

    companion object {
        const val GROCERY_CART_KEY = "Grocery_cart"

        /**
         * A new item's quantity is increased from whatever it already holds, so an incoming
         * quantity of 0 becomes 1 but 3 becomes 4.
         */
        fun addItem(cartItem: GroceryCartItem) {
            val grocerCart = cart

            val inCart = grocerCart.singleOrNull { it.product.id == cartItem.product.id }

            //if item is not yet in cart
            if (null == inCart) {
                //set the purchase quantity of added item to the default quantity 1
                cartItem.quantity += 1
                grocerCart.add(cartItem)
            } else {
                inCart.quantity += 1
            }

            saveCart(grocerCart)
        }

        /**
         * A new item is set to qty, while an existing one has qty added, so 2 plus qty 3 gives 5.
         */
        fun addItem(cartItem: GroceryCartItem, qty: Int) {
            val grocerCart = cart

            val inCart = grocerCart.singleOrNull { it.product.id == cartItem.product.id }

            //if item is not yet in cart
            if (null == inCart) {
                //set the purchase quantity of added item to the default quantity qty
                cartItem.quantity = qty
                grocerCart.add(cartItem)
            } else {
                inCart.quantity += qty
            }

            saveCart(grocerCart)
        }

        /**
         * Sets the caller's object to qty and puts it in place of the stored entry at the same
         * index. When the product is absent, nothing is saved.
         */
        fun updateItem(cartItem: GroceryCartItem, qty: Int) {
            val grocerCart = cart

            val inCartIndex = grocerCart.indexOfFirst { it.product.id == cartItem.product.id }

            //if item is in cart
            if (-1 != inCartIndex) {
                cartItem.quantity = qty
                grocerCart[inCartIndex] = cartItem
                saveCart(grocerCart)
            }
        }

        /**
         * The list is saved even when no item was removed.
         */
        fun removeItem(cartItem: GroceryCartItem) {
            val grocerCart = cart

            val inCart = grocerCart.singleOrNull { it.product.id == cartItem.product.id }

            if (null != inCart) {
                grocerCart.remove(inCart)
            }

            saveCart(grocerCart)
        }

        fun increaseQuantity(cartItem: GroceryCartItem) {
            val grocerCart = cart

            val inCart = grocerCart.singleOrNull { it.product.id == cartItem.product.id }

            if (null != inCart) {
                inCart.quantity += 1
            }

            saveCart(grocerCart)
        }

        /**
         * At quantity 1 the item is removed rather than dropped to 0, while 3 goes to 2.
         */
        fun decreaseQuantity(cartItem: GroceryCartItem) {
            val grocerCart = cart

            val inCart = grocerCart.singleOrNull { it.product.id == cartItem.product.id }

            if (null != inCart) {
                if (inCart.quantity > 1) {
                    inCart.quantity -= 1
                } else {
                    grocerCart.remove(inCart)
                }
            }

            saveCart(grocerCart)
        }

        /**
         * Returns 0 when the product is not in the stored cart.
         */
        fun getItemQuantity(cartItem: GroceryCartItem, context: Context): Int {

            val grocerCart: MutableList<GroceryCartItem> = cart

            val inCart = grocerCart.singleOrNull { it.product.id == cartItem.product.id }

            if (null != inCart) {
                return inCart.quantity
            }

            return 0
        }

        /**
         * Every access reads storage again and gives a new list, falling back to an empty one when
         * the key is missing. Changes to the returned list persist only after saveCart.
         */
        val cart: MutableList<GroceryCartItem>
            get() = Paper.book().read(GROCERY_CART_KEY, mutableListOf<GroceryCartItem>()) ?: mutableListOf()

        /**
         * Overwrites the whole stored list under the key.
         */
        fun saveCart(cart: MutableList<GroceryCartItem>) {
            Paper.book().write(GROCERY_CART_KEY, cart)
        }

        /**
         * Same sums as the instance methods, but each call reads the stored cart afresh.
         */
        fun getShoppingCartSize(): Int {
            var cartSize = 0

            val cart = cart

            for (item in cart) {
                //increment by quantity
                cartSize += item.quantity
            }

            return cartSize
        }

        fun getShoppingCartPrice(): Double {
            var totalPrice = 0.0

            for (item in cart) {
                totalPrice += item.product.productPrice * item.quantity
            }

            return totalPrice
        }

        /**
         * Deletes the key, so the next read of cart gives an empty list.
         */
        fun clearCart() {
            Paper.book().delete(GROCERY_CART_KEY)
        }

    }
}
