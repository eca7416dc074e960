/*
 * Extension functions that classify order IDs by prefix, shorten order and shipment IDs, turn raw
 * status strings into OrderStatusType values, merge ordered product lines, and build status titles
 * for display. The String-to-type mapping in getOrderStatus is the single point that the
 * List<OrderStatus> lookups use to compare entries with a wanted type. getOrderStatusTitle takes
 * the resulting type, and for delivery-related types it reads a timestamp string through both
 * file-level formatters, which every call shares. The two grouping functions fold repeated product
 * or variation lines into one entry each, summing quantities.
 */
package com.belsarel.mall.util.extensions

import android.content.Context
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.repository.model.OrderStatus
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.order.OrderStatusType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The 'Z' is quoted, so SimpleDateFormat matches it as literal text and reads the timestamp in the
 * formatter's default time zone, not as a UTC marker.
 */
private val sdfParseCreationDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
/**
 * Output pattern gives an abbreviated month, a two-digit day and the full weekday name, all in the
 * device's default locale.
 */
private val sdfArrivalDate = SimpleDateFormat("MMM dd, EEEE", Locale.getDefault())

/**
 * Prefix checks ignore case, so "dor..." counts the same as "DOR...".
 */
fun String.isDigitalOrder(): Boolean =
    this.startsWith("DOR", true)

fun String.isBillsOrder(): Boolean =
    this.startsWith("BOR", true)

/**
 * "GPOR" does not begin with "GOR", so a gaming pins ID never also passes isGroceryOrder.
 */
fun String.isGamingPinsOrder(): Boolean =
    this.startsWith("GPOR", true)

fun String.isGroceryOrder(): Boolean =
    this.startsWith("GOR", true)

/**
 * Null or empty gives ""; otherwise the ID must have at least three dash-separated fragments, or
 * the index access throws.
 */
fun String?.shortenedOrderId(): String {
    val orderId = this
    return if (orderId.isNullOrEmpty()) {
        ""
    } else {
        val fragments = orderId.split("-")
        // takeLast(1) binds to fragments.last() only, so the third fragment and the last character
        // of the final fragment are joined with no dash: "ABC-1234567-XY-9876" becomes
        // "ABC-12345-XY6".
        fragments.first() + "-" + fragments[1].take(5) + "-" + fragments[2] + fragments.last()
            .takeLast(1)
    }
}

/**
 * Keeps the first fragment, the first five characters of the second and the whole last fragment:
 * "SH-ABCDEFGH-42" becomes "SH-ABCDE-42". At least two fragments are needed or fragments[1]
 * throws.
 */
fun String?.shortenedShipmentId(): String {
    val shipmentId = this
    return if (shipmentId.isNullOrEmpty()) {
        ""
    } else {
        val fragments = shipmentId.split("-")
        fragments.first() + "-" + fragments[1].take(5) + "-" + fragments.last()
    }
}

/**
 * Matching is exact and case-sensitive. Most branches map an enum name to itself. A few fold
 * variants into one type: IN_PROGRESS into FOR_PROCESSING, the "_NO_REFUND" strings into their
 * base types, "RETURN_REFUNDED" into RETURNED_REFUNDED and "RETURN" into RETURNED. Null or any
 * unrecognized string falls to ORDER_PLACED.
 */
fun String?.getOrderStatus(): OrderStatusType {
    return when (this) {
        OrderStatusType.FOR_PROCESSING.name -> OrderStatusType.FOR_PROCESSING
        OrderStatusType.IN_PROGRESS.name -> OrderStatusType.FOR_PROCESSING
        "IN_TRANSIT_TO_SELLER_NO_REFUND" -> OrderStatusType.IN_TRANSIT_TO_SELLER
        OrderStatusType.RETURNED_REFUNDED.name -> OrderStatusType.RETURNED_REFUNDED
        "RETURN_REFUNDED" -> OrderStatusType.RETURNED_REFUNDED
        OrderStatusType.SELLER_CANCELED.name -> OrderStatusType.SELLER_CANCELED
        OrderStatusType.CANCELED.name -> OrderStatusType.CANCELED
        OrderStatusType.CANCELLED.name -> OrderStatusType.CANCELLED
        OrderStatusType.RETURNED_TO_SELLER_NO_REFUND.name -> OrderStatusType.RETURNED_TO_SELLER_NO_REFUND
        "SCHEDULED_FOR_RETURN_NO_REFUND" -> OrderStatusType.SCHEDULED_FOR_RETURN
        OrderStatusType.RETURN_PROCESSING_REFUND.name -> OrderStatusType.RETURN_PROCESSING_REFUND
        OrderStatusType.REFUNDED.name -> OrderStatusType.REFUNDED
        OrderStatusType.SYSTEM_CANCELED.name -> OrderStatusType.SYSTEM_CANCELED
        OrderStatusType.COMPLETED.name -> OrderStatusType.COMPLETED
        OrderStatusType.IN_TRANSIT_TO_SELLER.name -> OrderStatusType.IN_TRANSIT_TO_SELLER
        OrderStatusType.DELIVERED.name -> OrderStatusType.DELIVERED
        OrderStatusType.REQUEST_CANCEL.name -> OrderStatusType.REQUEST_CANCEL
        OrderStatusType.PREPARING_FOR_SHIPMENT.name -> OrderStatusType.PREPARING_FOR_SHIPMENT
        OrderStatusType.SCHEDULED_FOR_RETURN.name -> OrderStatusType.SCHEDULED_FOR_RETURN
        OrderStatusType.REFUND_FAILED.name -> OrderStatusType.REFUND_FAILED
        OrderStatusType.PROCESSING_REFUND.name -> OrderStatusType.PROCESSING_REFUND
        OrderStatusType.IN_TRANSIT.name -> OrderStatusType.IN_TRANSIT
        OrderStatusType.DELIVERY_FAILED.name -> OrderStatusType.DELIVERY_FAILED
        OrderStatusType.REFUND_REQUEST.name -> OrderStatusType.REFUND_REQUEST
        OrderStatusType.RETURN_REQUEST.name -> OrderStatusType.RETURN_REQUEST
        "RETURN_REQUEST_NO_REFUND" -> OrderStatusType.RETURN_REQUEST
        OrderStatusType.RETURNED.name -> OrderStatusType.RETURNED
        "RETURN" -> OrderStatusType.RETURNED
        OrderStatusType.RETURNED_TO_SELLER.name -> OrderStatusType.RETURNED_TO_SELLER
        OrderStatusType.REQUEST_CANCEL_APPROVED.name -> OrderStatusType.REQUEST_CANCEL_APPROVED
        OrderStatusType.REQUEST_CANCEL_DENIED.name -> OrderStatusType.REQUEST_CANCEL_DENIED
        OrderStatusType.RETURN_REQUEST_APPROVED.name -> OrderStatusType.RETURN_REQUEST_APPROVED
        OrderStatusType.RETURN_REQUEST_DENIED.name -> OrderStatusType.RETURN_REQUEST_DENIED
        OrderStatusType.REFUNDED_BY_LYKA.name -> OrderStatusType.REFUNDED_BY_LYKA
        OrderStatusType.RETURNED_ITEM_ACCEPTED.name -> OrderStatusType.RETURNED_ITEM_ACCEPTED
        OrderStatusType.RETURNED_ITEM_REJECTED.name -> OrderStatusType.RETURNED_ITEM_REJECTED
        OrderStatusType.RETURNED_ITEM_REJECTED_BY_LYKA.name -> OrderStatusType.RETURNED_ITEM_REJECTED_BY_LYKA
        OrderStatusType.RETURNED_ITEM_ACCEPTED_BY_LYKA.name -> OrderStatusType.RETURNED_ITEM_ACCEPTED_BY_LYKA
        "RETURN_REQUEST_APPROVED_NO_REFUND" -> OrderStatusType.RETURN_REQUEST_APPROVED
        else -> OrderStatusType.ORDER_PLACED
    }
}

/**
 * Merges lines that share a key into one OrderedProduct, keeping the order in which each key first
 * appears, because groupBy preserves insertion order. Groups are never empty, so reduce cannot
 * throw. A single-item group is returned as is, not rebuilt.
 */
fun List<OrderedProduct>.groupOrderedItems(): List<OrderedProduct> {
    val groupedItems = this.groupBy {
        if (it.variationOptions.isNullOrEmpty()) {
            it.productId
        } else {
            // Varied items are keyed by the first option's optionId alone, so lines from different
            // products that share that option ID merge into one entry.
            it.variationOptions?.first()?.optionId
        }
    }

    return groupedItems.values.map {
        // Each step builds a new object from the later item, except totalPrice, which is carried
        // forward from the first item in the group. Quantity is summed with null counted as 0. A
        // null accumulated quantity resets the total to 0, so quantities null, 3 give 0 then 3.
        it.reduce { acc, orderedProduct ->
            OrderedProduct(
                id = orderedProduct.id,
                orderId = orderedProduct.orderId,
                productId = orderedProduct.productId,
                coverImageUrl = orderedProduct.coverImageUrl,
                productName = orderedProduct.productName,
                skuId = orderedProduct.skuId,
                quantity = acc.quantity?.plus(orderedProduct.quantity ?: 0) ?: 0,
                skuMarkupPrice = orderedProduct.skuMarkupPrice,
                totalPrice = acc.totalPrice,
                skuImageUrl = orderedProduct.skuImageUrl,
                sellerId = orderedProduct.sellerId,
                sellerPickupAddressSnapshotId = orderedProduct.sellerPickupAddressSnapshotId,
                sellerReturnAddressSnapshotId = orderedProduct.sellerReturnAddressSnapshotId,
                status = orderedProduct.currentStatus?.orderStatus ?: orderedProduct.status,
                createdAt = orderedProduct.createdAt,
                updatedAt = orderedProduct.updatedAt,
                variationOptions = orderedProduct.variationOptions,
                shippingFee = orderedProduct.shippingFee,
                variationImageUrl = orderedProduct.variationImageUrl,
                currentStatus = orderedProduct.currentStatus
            )
        }
    }
}

/**
 * Same merging idea as groupOrderedItems, but varied items are keyed by the whole variationOptions
 * list, so lines merge only when their option lists are equal element by element.
 */
fun List<OrderedProduct>.orderedItems(): List<OrderedProduct> {
    val groupedItems = this.groupBy {
        if (it.variationOptions.isNullOrEmpty()) {
            it.productId
        } else {
            it.variationOptions
        }
    }

    return groupedItems.values.map {
        it.reduce { acc, orderedProduct ->
            OrderedProduct().apply {
                id = orderedProduct.id
                sellerId = orderedProduct.sellerId
                skuId = orderedProduct.skuId
                skuImageUrl = orderedProduct.skuImageUrl
                // Same summing rule as groupOrderedItems: null counts as 0, and a null running
                // total restarts at 0.
                quantity = acc.quantity?.plus(orderedProduct.quantity ?: 0) ?: 0
                orderId = orderedProduct.orderId
                productId = orderedProduct.productId
                coverImageUrl = orderedProduct.coverImageUrl
                productName = orderedProduct.productName
                skuMarkupPrice = orderedProduct.skuMarkupPrice
                shippingFee = orderedProduct.shippingFee
                variationImageUrl = orderedProduct.variationImageUrl
                skuLykaPrice = orderedProduct.totalPrice
                currentStatus = orderedProduct.currentStatus
                status = orderedProduct.currentStatus?.orderStatus ?: orderedProduct.status
                createdAt = orderedProduct.createdAt
                updatedAt = orderedProduct.updatedAt
                variationOptions = orderedProduct.variationOptions
                sellerPickupAddressSnapshotId = orderedProduct.sellerPickupAddressSnapshotId
                // Inside apply, variationOptions is the new object's property set just above, so
                // this checks the later item's options before taking the first option's display
                // image.
                if (!variationOptions.isNullOrEmpty()) {
                    variationOptionImageUrl =
                        orderedProduct.variationOptions?.firstOrNull()?.variationOptionImageDisplay
                }
            }
        }
    }
}

/**
 * Each entry is compared after going through the String mapping, so searching for RETURN_REQUEST
 * also finds "RETURN_REQUEST_NO_REFUND". Searching for ORDER_PLACED finds the first unrecognized
 * or null status. A null list gives null.
 */
fun List<OrderStatus>?.getOrderStatus(statusType: OrderStatusType): OrderStatus? =
    this?.firstOrNull { it.orderStatus.getOrderStatus() == statusType }

/**
 * A null list gives false; comparison uses the same folding as the lookup above.
 */
fun List<OrderStatus>?.hasOrderStatusOf(statusType: OrderStatusType): Boolean =
    this?.any { it.orderStatus.getOrderStatus() == statusType } ?: false

/**
 * Most types map to a fixed string resource, and several share one, such as the four
 * cancellation-like types sharing the canceled text. The delivery and return types instead show
 * the delivered text with a formatted date, or "" when deliveredDate is null or empty. Types
 * without a branch give "".
 */
fun OrderStatusType.getOrderStatusTitle(context: Context, orderDate: String?, deliveredDate: String?, maxEstimatedDeliveryDays: Int): String {
    return when (this) {
        OrderStatusType.ORDER_PLACED -> context.getString(R.string.order_status_placed)
        OrderStatusType.FOR_PROCESSING -> context.getString(R.string.order_status_processing)
        OrderStatusType.IN_PROGRESS -> context.getString(R.string.order_status_processing)
        OrderStatusType.PREPARING_FOR_SHIPMENT -> context.getString(R.string.order_status_preparing_for_shipment)
        OrderStatusType.IN_TRANSIT -> context.getString(R.string.order_status_in_transit)
        OrderStatusType.RETURNED_TO_SELLER -> context.getString(R.string.order_status_returned_to_seller)
        OrderStatusType.RETURNED_ITEM_ACCEPTED -> context.getString(R.string.order_status_returned_item_accepted)
        OrderStatusType.SCHEDULED_FOR_RETURN -> {
            if (deliveredDate.isNullOrEmpty()) {
                ""
            } else {
                // The timestamp is parsed with the creation-date pattern, which throws
                // ParseException if the string does not match. The result is passed through
                // toGMT8Date, formatted as month, day and weekday, and inserted into the resource
                // text with String.format.
                context.getString(R.string.order_status_for_delivered)
                    .format(sdfArrivalDate.format(sdfParseCreationDate.parse(deliveredDate).toGMT8Date()))
            }
        }
        OrderStatusType.RETURNED_ITEM_REJECTED -> context.getString(R.string.order_status_returned_item_rejected)
        OrderStatusType.RETURNED -> {
            if (deliveredDate.isNullOrEmpty()) {
                ""
            } else {
                context.getString(R.string.order_status_for_delivered)
                    .format(sdfArrivalDate.format(sdfParseCreationDate.parse(deliveredDate).toGMT8Date()))
            }
        }
        OrderStatusType.IN_TRANSIT_TO_SELLER-> context.getString(R.string.order_status_in_transit_seller)
        OrderStatusType.SELLER_CANCELED -> context.getString(R.string.order_status_canceled)
        OrderStatusType.REFUNDED_BY_LYKA -> context.getString(R.string.order_status_refunded)
        OrderStatusType.PROCESSING_REFUND -> context.getString(R.string.order_status_processing_refund)
        OrderStatusType.REFUND_FAILED -> context.getString(R.string.order_status_refund_failed)
        OrderStatusType.RETURN_REQUEST_APPROVED -> {
            if (deliveredDate.isNullOrEmpty()) {
                ""
            } else {
                context.getString(R.string.order_status_for_delivered)
                    .format(sdfArrivalDate.format(sdfParseCreationDate.parse(deliveredDate).toGMT8Date()))
            }
        }
        OrderStatusType.REQUEST_CANCEL_DENIED -> context.getString(R.string.order_status_request_cancel_denied)
        OrderStatusType.COMPLETED -> context.getString(R.string.order_status_completed)
        OrderStatusType.RETURNED_ITEM_REJECTED_BY_LYKA -> context.getString(R.string.order_status_returned_item_rejected)
        OrderStatusType.REFUNDED-> context.getString(R.string.order_status_refunded)
        OrderStatusType.RETURNED_ITEM_ACCEPTED_BY_LYKA -> context.getString(R.string.order_status_returned_item_accepted)
        OrderStatusType.DELIVERY_FAILED -> context.getString(R.string.order_delivery_failed)
        OrderStatusType.CANCELED -> context.getString(R.string.order_status_canceled)
        // A pending cancel request shows the same title as preparing for shipment.
        OrderStatusType.REQUEST_CANCEL -> context.getString(R.string.order_status_preparing_for_shipment)
        OrderStatusType.RETURN_REQUEST-> {
            if (deliveredDate.isNullOrEmpty()) {
                ""
            } else {
                context.getString(R.string.order_status_for_delivered)
                    .format(sdfArrivalDate.format(sdfParseCreationDate.parse(deliveredDate).toGMT8Date()))
            }
        }
        OrderStatusType.DELIVERED -> {
            if (deliveredDate.isNullOrEmpty()) {
                ""
            } else {
                context.getString(R.string.order_status_for_delivered)
                    .format(sdfArrivalDate.format(sdfParseCreationDate.parse(deliveredDate).toGMT8Date()))
            }
        }
        OrderStatusType.RETURN_REQUEST_DENIED -> {

            if (deliveredDate.isNullOrEmpty()) {
                ""
            } else {
                context.getString(R.string.order_status_for_delivered)
                    .format(sdfArrivalDate.format(sdfParseCreationDate.parse(deliveredDate).toGMT8Date()))
            }
        }
        OrderStatusType.RETURN_PROCESSING_REFUND -> context.getString(R.string.order_status_processing_refund)
        OrderStatusType.RETURNED_REFUNDED -> context.getString(R.string.order_status_refunded)
        OrderStatusType.RETURNED_TO_SELLER_NO_REFUND -> context.getString(R.string.order_status_returned_to_seller)
        OrderStatusType.SYSTEM_CANCELED -> context.getString(R.string.order_status_canceled)
        else -> ""
    }
}

/**
 * The checks run left to right and stop at the first true, so toInt is reached only for non-blank
 * text without a leading zero. "05" and "0" are invalid. Text that is not an integer, such as
 * "abc", makes toInt throw NumberFormatException instead of returning.
 */
fun String.invalidQuantity(): Boolean =
    this.isEmpty() || this.isBlank() || this.startsWith("0") || this.toInt() == 0

/**
 * Plain addition with no rounding, so the usual Double precision applies.
 */
fun Double.withAddedMarkUpPriceOf(markupPrice: Double): Double =
    this + markupPrice
