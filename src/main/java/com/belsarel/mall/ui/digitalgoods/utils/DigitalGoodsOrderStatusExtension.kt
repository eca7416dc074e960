/*
 * Supplies a short title and a longer description string for each order status from Android
 * resources, with both functions falling back to an empty string for any status without its own
 * branch.
 */
package com.belsarel.mall.ui.digitalgoods.utils

import android.content.Context

import com.belsarel.mall.R
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsOrderStatusType

/**
 * IN_PROGRESS has no branch and returns an empty string, and any new enum constant compiles but
 * also yields an empty string.
 */
fun DigitalGoodsOrderStatusType.getTitleByOrderStatus(context: Context) : String {
    return when(this) {
        // Uses a different resource from getOrderStatusTitle for ORDER_PLACED, so the two label
        // sets can diverge.
        DigitalGoodsOrderStatusType.ORDER_PLACED -> context.getString(R.string.place_order_shipment_status_title)
        DigitalGoodsOrderStatusType.FOR_PROCESSING -> context.getString(R.string.order_status_processing)
        DigitalGoodsOrderStatusType.COMPLETED -> context.getString(R.string.completed_shipment_status_title)
        // CANCELED and REFUNDED get separate titles here, whereas getOrderStatusTitle merges them.
        DigitalGoodsOrderStatusType.CANCELED -> context.getString(R.string.canceled_shiment_status_title)
        DigitalGoodsOrderStatusType.REFUNDED -> context.getString(R.string.refunded_shiment_status_title)
        DigitalGoodsOrderStatusType.PROCESSING_REFUND -> context.getString(R.string.order_status_processing_refund)
        DigitalGoodsOrderStatusType.REFUND_FAILED -> context.getString(R.string.order_status_refund_failed)
        else -> ""
    }
}

/**
 * Follows the same branches as getTitleByOrderStatus, so a status added to one usually needs
 * adding to the other.
 */
fun DigitalGoodsOrderStatusType.getDescriptionByOrderStatus(context: Context) : String {
    return when(this) {
        DigitalGoodsOrderStatusType.ORDER_PLACED -> context.getString(R.string.order_placed)
        DigitalGoodsOrderStatusType.FOR_PROCESSING -> context.getString(R.string.processing_order_digital_goods_status)
        DigitalGoodsOrderStatusType.COMPLETED -> context.getString(R.string.completed_digital_goods_status)
        DigitalGoodsOrderStatusType.CANCELED -> context.getString(R.string.canceled_digital_goods_status)
        DigitalGoodsOrderStatusType.REFUNDED -> context.getString(R.string.refunded_digital_goods)
        DigitalGoodsOrderStatusType.PROCESSING_REFUND -> context.getString(R.string.processing_refund_digital_goods)
        DigitalGoodsOrderStatusType.REFUND_FAILED -> context.getString(R.string.refund_failed_digital_goods)
        else -> ""
    }
}
