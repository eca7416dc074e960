/*
 * Turns order detail responses into PromoDetails and picks a promo type from an amount by a fixed
 * threshold. Both order extensions take the same steps: read totalPrice (null becomes 0.0), adjust
 * it by promo type, then pass it with totalShippingFee (null becomes 0.0) to
 * PromoUtils.getPromoFromOrder.
 */
@file:JvmName("PromoUtilsKt")

package com.belsarel.mall.util

import android.content.Context
import com.belsarel.mall.repository.model.GroceryOrderDetailRes
import com.belsarel.mall.repository.model.OrderDetailRes

fun OrderDetailRes.getPromoFromType(promoType: String, context: Context): PromoDetails {
    val price = totalPrice?.toDouble() ?: 0.0
    // For any type other than FREE_SHIPPING, 50 is taken off before the price becomes the
    // subtotal, e.g. 700 becomes 650. getPromoFromOrder then adds 50 back, so the total is 700.
    val cost = if (promoType == FREE_SHIPPING) price else (price - TEMP_SHIPPING_FEE_AMOUNT)

    return PromoUtils.getPromoFromOrder(totalShippingFee?.toDouble() ?: 0.0, cost, promoType, context)
}

fun GroceryOrderDetailRes.getPromoFromType(promoType: String, context: Context): PromoDetails {
    val price = totalPrice?.toDouble() ?: 0.0
    val cost = if (promoType == FREE_SHIPPING) price else (price - TEMP_SHIPPING_FEE_AMOUNT)

    return PromoUtils.getPromoFromOrder(totalShippingFee?.toDouble() ?: 0.0, cost, promoType, context)
}

fun Double.getPromoType(): String {
    // Amounts at or above 1000 give FREE_SHIPPING, e.g. 1000.0 is free and 999.99 is flat rate.
    return if (this >= TEMP_COST_FOR_FREE_SHIPPING) FREE_SHIPPING else FLAT_RATE
}

/**
 * Must match the "FREE_SHIPPING" literal checked in PromoUtils, or the free-shipping branch there
 * is never taken.
 */
private const val FREE_SHIPPING = "FREE_SHIPPING"
private const val FLAT_RATE = "FLAT_RATE"

const val TEMP_COST_FOR_FREE_SHIPPING = 1000
const val TEMP_SHIPPING_FEE_AMOUNT = 50.0
