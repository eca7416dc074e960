/*
 * String constants for order lifecycle states, each equal to its name. OrderedProductsManager
 * compares against the OrderStatusType in the ui.order package, not this object.
 */
package com.belsarel.mall.ui.shipmentdetails.util

object OrderStatusType {
    const val FOR_PROCESSING = "FOR_PROCESSING"
    const val IN_TRANSIT = "IN_TRANSIT"
    const val IN_PROGRESS = "IN_PROGRESS"
    const val REQUEST_CANCEL = "REQUEST_CANCEL"
    const val CANCELED = "CANCELED"
    const val REFUNDED = "REFUNDED"
    const val COMPLETED = "COMPLETED"
    const val DELIVERED = "DELIVERED"
    const val RETURN_REQUEST = "RETURN_REQUEST"
    const val RETURN_REQUEST_ACCEPTED = "RETURN_REQUEST_ACCEPTED"
    const val RETURN_REQUEST_DENIED = "RETURN_REQUEST_DENIED"
}
