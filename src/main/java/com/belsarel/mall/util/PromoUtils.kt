/*
 * Builds a PromoDetails from an order's delivery fee, item subtotal and promo type, picking a
 * localized title and a delivery discount. An empty promo type gives no title, zero discount and a
 * total of subtotal plus delivery.
 */
package com.belsarel.mall.util

import android.content.Context
import com.belsarel.mall.R

object PromoUtils {
    fun getPromoFromOrder(
        standardDelivery: Double,
        itemSubTotal: Double,
        promoType: String,
        context: Context
    ): PromoDetails {
        val title: String
        val discountedDelivery: Double

        // "FREE_SHIPPING" discounts the whole fee. Any other non-empty type discounts the fee
        // minus TEMP_SHIPPING_FEE_AMOUNT, e.g. a fee of 80 gives discountedDelivery 30.
        if (promoType.isNotEmpty()) {
            if (promoType == "FREE_SHIPPING") {
                title = context.getString(R.string.promo_free_delivery)
                discountedDelivery = standardDelivery
            } else {
                title = context.getString(R.string.promo_50gems_delivery)
                discountedDelivery = standardDelivery - TEMP_SHIPPING_FEE_AMOUNT
            }
            // The last argument is subtotal + (standardDelivery - discountedDelivery). With free
            // shipping that is the subtotal alone. For any other type it is always subtotal + 50,
            // whatever the fee.
            return PromoDetails(
                standardDelivery,
                title,
                discountedDelivery,
                itemSubTotal,
                (itemSubTotal + (standardDelivery - discountedDelivery))
            )
        }
        return PromoDetails(standardDelivery, "", 0.0, itemSubTotal, itemSubTotal + standardDelivery)
    }
}
