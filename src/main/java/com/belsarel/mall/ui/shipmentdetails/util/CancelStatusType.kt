/*
 * String constants for the cancellation and refund states of ordered products. Each value equals
 * its name, and REQUEST_CANCEL and REFUNDED also appear in OrderStatusType.
 */
package com.belsarel.mall.ui.shipmentdetails.util

object CancelStatusType {
    const val REQUEST_CANCEL = "REQUEST_CANCEL"
    const val CANCEL_REQUEST_ACCEPTED = "CANCEL_REQUEST_ACCEPTED"
    const val CANCEL_REQUEST_DENIED = "CANCEL_REQUEST_DENIED"
    const val SELLER_CANCELED = "SELLER_CANCELED"
    const val SYSTEM_CANCELED = "SYSTEM_CANCELED"
    const val REFUNDED = "REFUNDED"
    const val REFUND_REQUEST = "REFUND_REQUEST"
}
