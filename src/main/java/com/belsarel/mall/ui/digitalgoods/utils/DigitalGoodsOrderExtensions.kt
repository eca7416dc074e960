/*
 * Turns a raw order status string into DigitalGoodsOrderStatusType and then into a localized
 * label, so callers run getOrderStatus before getOrderStatusTitle.
 */
package com.belsarel.mall.ui.digitalgoods.utils

import android.content.Context

import com.belsarel.mall.R
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsOrderStatusType

/**
 * Matching is exact and case-sensitive, so null, unknown or differently cased strings such as
 * "completed" fall back to ORDER_PLACED.
 */
fun String?.getOrderStatus() : DigitalGoodsOrderStatusType {
    return when(this) {
        "COMPLETED" -> DigitalGoodsOrderStatusType.COMPLETED
        "FOR_PROCESSING" -> DigitalGoodsOrderStatusType.FOR_PROCESSING
        "IN_PROGRESS" ->DigitalGoodsOrderStatusType.FOR_PROCESSING
        "PROCESSING_REFUND" -> DigitalGoodsOrderStatusType.PROCESSING_REFUND
        "REFUND_FAILED" -> DigitalGoodsOrderStatusType.REFUND_FAILED
        "CANCELED" -> DigitalGoodsOrderStatusType.CANCELED
        "REFUNDED" -> DigitalGoodsOrderStatusType.REFUNDED
        else -> DigitalGoodsOrderStatusType.ORDER_PLACED
    }
}

/**
 * The when has no else branch, so adding a constant to DigitalGoodsOrderStatusType stops
 * compilation until a branch is added here.
 */
fun DigitalGoodsOrderStatusType.getOrderStatusTitle(context: Context) : String {
    return when(this) {
        DigitalGoodsOrderStatusType.ORDER_PLACED -> context.getString(R.string.order_status_placed)
        DigitalGoodsOrderStatusType.FOR_PROCESSING, DigitalGoodsOrderStatusType.IN_PROGRESS -> context.getString(R.string.order_status_processing)
        DigitalGoodsOrderStatusType.PROCESSING_REFUND -> context.getString(R.string.order_status_processing_refund)
        DigitalGoodsOrderStatusType.REFUND_FAILED -> context.getString(R.string.order_status_refund_failed)
        // Canceled and refunded orders share one label here, unlike getTitleByOrderStatus.
        DigitalGoodsOrderStatusType.CANCELED, DigitalGoodsOrderStatusType.REFUNDED -> context.getString(R.string.order_status_canceled)
        DigitalGoodsOrderStatusType.COMPLETED -> context.getString(R.string.order_status_completed)
    }
}
