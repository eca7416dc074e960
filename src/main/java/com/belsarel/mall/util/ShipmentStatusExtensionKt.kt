/*
 * Maps each OrderStatusType to the localized title and description shown for a shipment, resolving
 * string resources through the given Context. The two extension functions are separate when
 * expressions with the same shape. Several statuses share one string, and any status without a
 * branch gives an empty string rather than an error. A new status needs a branch in both
 * functions, or it shows blank text.
 */
@file:JvmName("ShipmentStatusExtensionKt")

package com.belsarel.mall.util

import android.content.Context
import com.belsarel.mall.R
import com.belsarel.mall.ui.order.OrderStatusType

/**
 * Each branch resolves its text with Context.getString, so the result follows that Context's
 * current locale and configuration.
 */
fun OrderStatusType.getTitleByShipmentStatus(context: Context): String {
    return when (this) {
        OrderStatusType.ORDER_PLACED -> context.getString(R.string.place_order_shipment_status_title)

        OrderStatusType.FOR_PROCESSING -> context.getString(R.string.order_status_processing)
        OrderStatusType.PREPARING_FOR_SHIPMENT -> context.getString(R.string.order_status_preparing_for_shipment)

        OrderStatusType.IN_TRANSIT -> context.getString(R.string.in_transit_shipment_status_title)

        OrderStatusType.DELIVERED -> context.getString(R.string.delivered_shipment_status_title)

        OrderStatusType.COMPLETED -> context.getString(R.string.completed_shipment_status_title)

        // CANCELED shares its title resource with SELLER_CANCELED and SYSTEM_CANCELED below, so
        // changing that string changes all three.
        OrderStatusType.CANCELED -> context.getString(R.string.canceled_shiment_status_title)

        OrderStatusType.REQUEST_CANCEL_APPROVED -> context.getString(R.string.approved_cancel_request_shipment_status_title)

        OrderStatusType.REQUEST_CANCEL_DENIED -> context.getString(R.string.denied_cancel_request_shipment_status_title)

        OrderStatusType.RETURN_REQUEST -> context.getString(R.string.return_request_shiment_status_title)

        OrderStatusType.RETURNED -> context.getString(R.string.returned_shiment_status_title)

        OrderStatusType.REFUND_REQUEST -> context.getString(R.string.refund_request_shiment_status_title)

        OrderStatusType.REFUNDED -> context.getString(R.string.refunded_shiment_status_title)

        OrderStatusType.RETURN_REQUEST_APPROVED -> context.getString(R.string.accepted_return_request_shiment_status_title)

        OrderStatusType.DELIVERY_FAILED -> context.getString(R.string.failed_delivery_shiment_status_title)

        OrderStatusType.RETURN_REQUEST_DENIED -> context.getString(R.string.denied_return_request_shipment_status_title)

        OrderStatusType.REQUEST_CANCEL -> context.getString(R.string.request_cancel_shipment_status_title)

        OrderStatusType.SELLER_CANCELED,
        OrderStatusType.SYSTEM_CANCELED -> context.getString(R.string.canceled_shiment_status_title)

        OrderStatusType.SCHEDULED_FOR_RETURN -> context.getString(R.string.return_item_for_pickup_title)

        OrderStatusType.IN_TRANSIT_TO_SELLER -> context.getString(R.string.order_status_in_transit_seller)
        // Both accepted-return statuses show one title, so the BY_LYKA variant is not told apart
        // from the plain one here.
        OrderStatusType.RETURNED_ITEM_ACCEPTED,
        OrderStatusType.RETURNED_ITEM_ACCEPTED_BY_LYKA -> context.getString(R.string.return_item_accepted_shiment_status_title)

        // Both returned-to-seller statuses share a title here, though the description function
        // gives them separate texts.
        OrderStatusType.RETURNED_TO_SELLER,
        OrderStatusType.RETURNED_TO_SELLER_NO_REFUND -> context.getString(R.string.order_status_returned_to_seller)

        // RETURNED_REFUNDED reuses the same title resource as REFUNDED.
        OrderStatusType.RETURNED_REFUNDED -> context.getString(R.string.refunded_shiment_status_title)

        OrderStatusType.RETURNED_ITEM_REJECTED,
        OrderStatusType.RETURNED_ITEM_REJECTED_BY_LYKA -> context.getString(R.string.order_status_returned_item_rejected)

        // Both refund-processing statuses share one title.
        OrderStatusType.PROCESSING_REFUND,
        OrderStatusType.RETURN_PROCESSING_REFUND -> context.getString(R.string.order_status_processing_refund)
        // REFUND_FAILED has its own title. Every status not matched above falls to the else branch
        // and returns an empty string.
        OrderStatusType.REFUND_FAILED -> context.getString(R.string.order_status_refund_failed)
        else -> ""
    }
}

/**
 * Returns the longer explanatory text for the status. It parallels the title function but uses its
 * own resource ids, and its set of branches differs, so a status can have a description but no
 * title.
 */
fun OrderStatusType.getDescriptionByShipmentStatus(context: Context): String {
    return when (this) {
        OrderStatusType.ORDER_PLACED -> context.getString(R.string.order_placed)

        OrderStatusType.FOR_PROCESSING -> context.getString(R.string.processing_order_shipment_status_desc)

        OrderStatusType.PREPARING_FOR_SHIPMENT -> context.getString(R.string.place_order_shipment_status_desc)

        OrderStatusType.IN_TRANSIT -> context.getString(R.string.in_transit_shipment_status_desc)

        OrderStatusType.DELIVERED -> context.getString(R.string.delivered_shipment_status_desc)

        OrderStatusType.COMPLETED -> context.getString(R.string.completed_shipment_status_desc)

        OrderStatusType.CANCELED -> context.getString(R.string.canceled_shipment_status_desc)

        OrderStatusType.REQUEST_CANCEL_APPROVED -> context.getString(R.string.cancel_approve_shipment_status_desc)

        OrderStatusType.REQUEST_CANCEL_DENIED -> context.getString(R.string.denied_cancel_request_shipment_status_desc)

        OrderStatusType.RETURN_REQUEST -> context.getString(R.string.return_request_shipment_status_desc)

        OrderStatusType.RETURNED -> context.getString(R.string.returned_shipment_status_desc)

        OrderStatusType.REFUND_REQUEST -> context.getString(R.string.refund_request_shipment_status_desc)

        // REFUNDED_BY_LYKA shares the refunded description with REFUNDED and RETURNED_REFUNDED. It
        // has no branch in the title function, so its title is empty.
        OrderStatusType.REFUNDED,
        OrderStatusType.REFUNDED_BY_LYKA -> context.getString(R.string.refunded_shipment_status_desc)

        OrderStatusType.RETURN_REQUEST_APPROVED -> context.getString(R.string.accepted_return_request_shipment_status_desc)

        OrderStatusType.DELIVERY_FAILED -> context.getString(R.string.failed_delivery_shipment_status_desc)

        OrderStatusType.RETURN_REQUEST_DENIED -> context.getString(R.string.denied_return_request__shipment_status_desc)

        OrderStatusType.REQUEST_CANCEL -> context.getString(R.string.request_cancel_shipment_status_desc)

        // Seller and system cancellations reuse the plain CANCELED description.
        OrderStatusType.SELLER_CANCELED,
        OrderStatusType.SYSTEM_CANCELED -> context.getString(R.string.canceled_shipment_status_desc)

        OrderStatusType.SCHEDULED_FOR_RETURN -> context.getString(R.string.scheduled_return_status_desc)

        OrderStatusType.IN_TRANSIT_TO_SELLER -> context.getString(R.string.in_transit_to_seller_status_desc)

        OrderStatusType.RETURNED_ITEM_ACCEPTED,
        OrderStatusType.RETURNED_ITEM_ACCEPTED_BY_LYKA -> context.getString(R.string.return_item_accepted_shipment_status_desc)

        // Unlike the title function, the two returned-to-seller statuses get separate description
        // resources here.
        OrderStatusType.RETURNED_TO_SELLER -> context.getString(R.string.in_returned_to_seller_status_desc)

        OrderStatusType.RETURNED_TO_SELLER_NO_REFUND -> context.getString(R.string.in_returned_to_seller_no_refund_status_desc)

        OrderStatusType.RETURNED_REFUNDED -> context.getString(R.string.refunded_shipment_status_desc)

        OrderStatusType.RETURNED_ITEM_REJECTED,
        OrderStatusType.RETURNED_ITEM_REJECTED_BY_LYKA -> context.getString(R.string.in_returned_item_rejected_status_desc)

        // Both refund-processing statuses share processing_refund_desc.
        OrderStatusType.PROCESSING_REFUND,
        OrderStatusType.RETURN_PROCESSING_REFUND -> context.getString(R.string.processing_refund_desc)
        // REFUND_FAILED also uses processing_refund_desc, so its description matches a refund in
        // progress and only its title differs. Unlisted statuses return an empty string.
        OrderStatusType.REFUND_FAILED -> context.getString(R.string.processing_refund_desc)
        else -> ""
    }
}
