package com.belsarel.mall.ui.details

import com.belsarel.mall.model.Product

/**
 * What the product detail screen asks of its host: add the product to the cart, or buy it now.
 */
interface ProductDetailFragmentContract {

    fun onPressAddToCart(product: Product, quantity: Int)

    fun onPressCheckout(product: Product, quantity: Int)
}
