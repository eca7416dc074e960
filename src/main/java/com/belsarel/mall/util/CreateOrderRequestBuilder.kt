/*
 * Turns a shopping cart into a CreateOrderRequest. Each cart entry becomes one ProductOrder
 * holding product id, SKU id, seller id and quantity. The list is then wrapped with the buyer's
 * identity, shipping, promo and phone details and the device. There are two entry points: one for
 * mall CartItem lists and one for grocery items, which also passes a city. Both log each item and
 * the finished order list.
 */
package com.belsarel.mall.util

import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.repository.model.CreateOrderRequest
import com.belsarel.mall.repository.model.ProductOrder
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import lib.Logger

object CreateOrderRequestBuilder {

    private val TAG = "CreateOrderRequestBuilder"


    fun buildOrderRequest(
        shoppingCart: List<CartItem>,
        userId: String,
        username: String,
        shippingInfo: String,
        additionalInfo: String?,
        promoId: String?,
        userPhoneNumber: String?, device: UserDevice
    ): CreateOrderRequest {

        //Identify products ordered
        val prodOrders = ArrayList<ProductOrder>()
        // Builds one ProductOrder per entry, in cart order. An empty cart gives an empty order
        // list, and duplicate entries are not merged.
        for (item in shoppingCart) {


            val qty = item.quantity
            // For products with variations, the cart-level productId is sent instead of the
            // product's own id.
            val prodId = if (item.product.hasVariations) item.productId else item.product.id
            var sellerId = item.product.sellerId
            // A missing seller id is sent as an empty string, never null.
            if (sellerId == null) {
                sellerId = ""
            }
            val productSkuId = item.productSkuId


            val productOrder = ProductOrder(prodId, productSkuId, sellerId, qty)

            Logger.instance().log(TAG, "CreateOrderRequestBuilder $item")

            prodOrders.add(productOrder)
        }

        Logger.instance().log(TAG, "CreateOrderRequestBuilder prodOrders $prodOrders")

        // device is passed by name because city is left out here, so positional arguments after
        // phone number would not line up.
        val orderRequest = CreateOrderRequest(
            userId, username,
            shippingInfo,
            additionalInfo, promoId, prodOrders, userPhoneNumber, device = device
        )

        return orderRequest
    }


    fun buildGroceryOrderRequest(
        shoppingCart: List<GroceryCartItem>,
        userId: String,
        username: String,
        shippingInfo: String,
        additionalInfo: String?,
        promoId: String?,
        userPhoneNumber: String?,
        city: String, device: UserDevice
    ): CreateOrderRequest {

        //Identify products ordered
        val prodOrders = ArrayList<ProductOrder>()
        for (item in shoppingCart) {


            val qty = item.quantity
            // hasVariations is nullable here, so only an explicit true picks the cart-level
            // productId. Null or false falls back to the product's id.
            val prodId = if (item.product.hasVariations == true) item.productId else item.product.id
            // Unlike the mall path, sellerId is passed through unchanged, with no empty-string
            // default.
            val sellerId = item.product.sellerId

            val productSkuId = item.productSkuId


            val productOrder = ProductOrder(prodId, productSkuId, sellerId, qty)

            Logger.instance().log(TAG, "CreateOrderRequestBuilder $item")

            prodOrders.add(productOrder)
        }

        Logger.instance().log(TAG, "CreateOrderRequestBuilder prodOrders $prodOrders")

        // Here city fills its positional slot, so device can follow positionally.
        val orderRequest = CreateOrderRequest(
            userId, username,
            shippingInfo,
            additionalInfo, promoId, prodOrders, userPhoneNumber, city, device
        )

        return orderRequest
    }




}
