/*
 * Provides grocery helpers for merging ordered product rows, editing and totalling a cart,
 * estimating delivery times and capping quantities. Each cart extension works on the receiver list
 * when it holds items. When the list is null or empty, it routes the same call to the shared
 * GroceryShoppingCart instead, so callers may pass an in-memory list or null. The time helpers
 * build Calendar values for fixed hours of the current day and compare an order instant against
 * them. getGroceryArrivalTime returns its answer through a callback that carries a flag and a
 * formatted message.
 */
package com.belsarel.mall.util.extensions

import android.content.Context
import com.belsarel.mall.R
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.repository.model.GroceryOrderProduct
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.util.GroceryShoppingCart
import common.LogUtil
import o.toCalendar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * getGroceryArrivalTime treats a province as inside Metro Manila only on an exact, case-sensitive
 * match with this value.
 */
const val METRO_MANILA = "Metro Manila"
const val CAVITE_PROVINCE = "Cavite"
const val BULACAN_PROVINCE = "Bulacan"
/**
 * Hours added to the order time, or to the opening time, to give the delivery estimate.
 */
const val GROCERY_HOURS_IN_METRO_MANILA = 2
const val GROCERY_HOURS_OUTSIDE_METRO_MANILA = 3
/**
 * Upper bound on the units of one item, checked by the two Int extensions at the end of the file.
 */
const val GROCERY_MAX_QUANTITY = 10000

/**
 * Merges rows that share a productId into one row, keeping first-seen order because groupBy
 * preserves insertion order. Each reduce step copies most fields from the later row, so identity,
 * status and shipping fields end up from the last row. Quantities add up, so rows with 2 and 3
 * give 5. A group with a single row is returned as is.
 */
fun List<GroceryOrderProduct>.groupGroceryOrderedItems(): List<GroceryOrderProduct> =
    groupBy { it.productId }
        .values
        .map {
            // totalPrice is the unit price (callers multiply it by quantity), so the first row's
            // value is kept, and markupTotalPrice keeps the first row's markup. A null quantity on
            // the first row keeps the sum null.
            it.reduce { acc, s ->
                GroceryOrderProduct(
                    id = s.id,
                    orderId = s.orderId,
                    productId = s.productId,
                    coverImageUrl = s.coverImageUrl,
                    productName = s.productName,
                    skuId = s.skuId,
                    quantity = acc.quantity?.plus(s.quantity ?: 0),
                    skuMarkupPrice = s.skuMarkupPrice,
                    totalPrice = acc.totalPrice.toString(),
                    markupTotalPrice = acc.markupTotalPrice,
                    skuImageUrl = s.skuImageUrl,
                    sellerId = s.sellerId,
                    status = s.currentStatus?.orderStatus ?: s.status,
                    createdAt = s.createdAt,
                    updatedAt = s.updatedAt,
                    variationOptions = s.variationOptions,
                    sellerPickupAddressSnapshotId = s.sellerPickupAddressSnapshotId,
                    sellerReturnAddressSnapshotId = s.sellerReturnAddressSnapshotId,
                    currentStatus = s.currentStatus,
                    shippingFee = s.shippingFee,
                    variationImageUrl = s.variationImageUrl
                )
            }
        }

/**
 * A null or empty receiver reads from the shared cart. Otherwise the item is found by product id,
 * giving 0 when the id is absent or appears more than once, because singleOrNull then returns
 * null.
 */
fun List<GroceryCartItem>?.getItemQuantity(item: GroceryCartItem, context: Context) =
    if (this.isNullOrEmpty()) GroceryShoppingCart.getItemQuantity(item, context)
    else this.singleOrNull { it.product.id == item.product.id }?.quantity ?: 0

/**
 * Adds one unit to the matching entry. A product missing from a non-empty list is not added, so
 * nothing changes.
 */
fun MutableList<GroceryCartItem>?.increaseQuantity(item: GroceryCartItem) {
    if (this.isNullOrEmpty()) GroceryShoppingCart.increaseQuantity(item)
    else this.singleOrNull { it.product.id == item.product.id }?.let { mItem ->
        val index = this.indexOfLast { it.product.id == item.product.id }
        // mItem is the list's own element, so this change is already visible in the list; the
        // write-back sets the slot explicitly.
        mItem.quantity = mItem.quantity.inc()
        this[index] = mItem
    }
}

/**
 * Removes one unit. At quantity 1 or less the entry is removed instead of dropping to zero.
 */
fun MutableList<GroceryCartItem>?.decreaseQuantity(item: GroceryCartItem) {
    if (this.isNullOrEmpty()) GroceryShoppingCart.decreaseQuantity(item)
    else this.singleOrNull { it.product.id == item.product.id }?.let { mItem ->
        val index = this.indexOfLast { it.product.id == item.product.id }
        // For example, quantity 3 becomes 2, while quantity 1 drops the entry.
        if (mItem.quantity > 1) {
            mItem.quantity = mItem.quantity.dec()
            this[index] = mItem
        } else this.remove(mItem)
    }
}

/**
 * Deletes the matching entry whatever its quantity.
 */
fun MutableList<GroceryCartItem>?.removeItem(item: GroceryCartItem) {
    if (this.isNullOrEmpty()) GroceryShoppingCart.removeItem(item)
    else this.singleOrNull { it.product.id == item.product.id }?.let { mItem ->
        this.remove(mItem)
    }
}

/**
 * Sets the quantity directly, without checking it against GROCERY_MAX_QUANTITY or against zero.
 */
fun MutableList<GroceryCartItem>?.updateItem(item: GroceryCartItem, quantity: Int) {
    if (this.isNullOrEmpty()) GroceryShoppingCart.updateItem(item, quantity)
    else this.singleOrNull { it.product.id == item.product.id }?.let { mItem ->
        val index = this.indexOfFirst { it.product.id == item.product.id }
        if (index != -1) {
            mItem.quantity = quantity
            this[index] = mItem
        }
    }
}

/**
 * Only a null receiver falls back to the shared cart; an empty non-null list counts as empty
 * without looking at the cart.
 */
fun List<GroceryCartItem>?.isOrderEmpty() =
    (this ?: GroceryShoppingCart.cart).isEmpty()

/**
 * Sums productPrice times quantity, so 2 x 50 plus 1 x 30 gives 130. A null or empty receiver uses
 * the shared cart's items.
 */
fun List<GroceryCartItem>?.getShoppingCartPrice() =
    (if (this.isNullOrEmpty()) GroceryShoppingCart.cart else this)
        .sumOf { (it.product.productPrice) * it.quantity }

/**
 * Computes the same sum as getShoppingCartPrice, over the same source.
 */
fun List<GroceryCartItem>?.getGroceryCart() =
    (if (this.isNullOrEmpty()) GroceryShoppingCart.cart else this)
        .sumOf { it.product.productPrice * it.quantity }

/**
 * Counts units rather than lines, so entries with quantities 2 and 3 give 5.
 */
fun List<GroceryCartItem>?.getGroceryCartSize() =
    if (this.isNullOrEmpty()) GroceryShoppingCart.getShoppingCartSize()
    else this.sumOf { it.quantity }

/**
 * Inside today's 9:00 AM to 5:01 PM window, the estimate is the order time plus 2 hours in Metro
 * Manila or 3 elsewhere, with flag true. Outside the window, the estimate is the opening time plus
 * those same hours.
 */
fun Date.getGroceryArrivalTime(context: Context, province: String, callBack: (Boolean, String) -> Unit) {
    val isOutSideManila = province != METRO_MANILA

    LogUtil.provideBaseTag().error("getEstimateGroceryTime", "province :: $province")
    LogUtil.provideBaseTag().error("getEstimateGroceryTime", "isOutSideManila :: $isOutSideManila")

    // Formats times like "2:05 PM" in the device's default locale.
    val sdf = SimpleDateFormat("h:mm aaa")
    val creationDate = toCalendar()

    // Today at 5:01:00 PM. Milliseconds keep the current instant's value, because only hour,
    // minute and second are set.
    val closingTime = Calendar.getInstance().apply {
        set(Calendar.AM_PM, Calendar.PM)
        set(Calendar.HOUR, 5)
        set(Calendar.MINUTE, 1)
        set(Calendar.SECOND, 0)
    }

    // Today at 9:00:00 AM, built the same way as the closing time.
    val openingTime = Calendar.getInstance().apply {
        set(Calendar.AM_PM, Calendar.AM)
        set(Calendar.HOUR, 9)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    LogUtil.provideBaseTag().error("getEstimateGroceryTime", "closingTime :: ${sdf.format(closingTime.time)}")
    LogUtil.provideBaseTag().error("getEstimateGroceryTime", "openingTime :: ${sdf.format(openingTime.time)}")
    LogUtil.provideBaseTag().error("getEstimateGroceryTime", "Creation Date : ${sdf.format(creationDate.time)}")
    // Both comparisons are strict and use full instants, so an order from any other day always
    // takes the else branch.
    if (creationDate.after(openingTime) && creationDate.before(closingTime)) {
        callBack(true, if (isOutSideManila) {
            // For example, 10:15 AM in Cavite becomes 1:15 PM.
            creationDate.add(Calendar.HOUR, GROCERY_HOURS_OUTSIDE_METRO_MANILA)
            creationDate.add(Calendar.MINUTE, 0)
            creationDate.add(Calendar.SECOND, 0)
            context.getString(R.string.lykamall_grocery_estimated_arrival_time_today, sdf.format(creationDate.time))
        } else {
            creationDate.add(Calendar.HOUR, GROCERY_HOURS_IN_METRO_MANILA)
            context.getString(R.string.lykamall_grocery_estimated_arrival_time_today, sdf.format(creationDate.time))
        })
    } else {
        LogUtil.provideBaseTag().error("getEstimateGroceryTime", "getGroceryProvince :: ${GroceryOrderLocalDataManager.getGroceryProvince()}")
        // Moves the opening time to the first delivery slot of the day, e.g. 11:00 AM for Metro
        // Manila.
        if (isOutSideManila) {
            openingTime.add(Calendar.HOUR, GROCERY_HOURS_OUTSIDE_METRO_MANILA)
            openingTime.add(Calendar.MINUTE, 0)
            openingTime.add(Calendar.SECOND, 0)
        } else {
            openingTime.add(Calendar.HOUR, GROCERY_HOURS_IN_METRO_MANILA)
        }

        // For Metro Manila, an order at 6:00 PM is after 11:00 AM, giving flag false and "tomorrow
        // 11:00 AM". An order at 7:00 AM is before it, giving flag true and "today 11:00 AM". An
        // exactly equal instant gives flag false with the "today" message.
        callBack(
            creationDate.before(openingTime),
            if (creationDate.after(openingTime))
                context.getString(R.string.lykamall_grocery_estimated_arrival_time_tomorrow, sdf.format(openingTime.time))
            else
                context.getString(R.string.lykamall_grocery_estimated_arrival_time_today, sdf.format(openingTime.time))
        )
    }
}

/**
 * True when this instant is later than today at 5:01:00 PM. Any later day also counts, and any
 * earlier day never does.
 */
fun Date.isAfterClosingTime(): Boolean {
    val creationDate = Calendar.getInstance().apply {
        time = this@isAfterClosingTime
    }

    creationDate.get(Calendar.YEAR)
    creationDate.get(Calendar.MONTH) + 1
    creationDate.get(Calendar.DAY_OF_MONTH)
    creationDate.get(Calendar.HOUR)
    creationDate.get(Calendar.SECOND)

    val closingTime = Calendar.getInstance().apply {
        set(Calendar.AM_PM, Calendar.PM)
        set(Calendar.HOUR, 5)
        set(Calendar.MINUTE, 1)
        set(Calendar.SECOND, 0)
    }

    return creationDate.after(closingTime)
}

/**
 * True when the current moment is later than this calendar's instant.
 */
fun Calendar.isDelayed(): Boolean {
    val now = Calendar.getInstance().apply {
        time = Date()
    }

    now.get(Calendar.YEAR)
    now.get(Calendar.MONTH) + 1
    now.get(Calendar.DAY_OF_MONTH)
    now.get(Calendar.HOUR)
    now.get(Calendar.SECOND)
    return now.after(this)
}

/**
 * True when this instant is after today at 10:30:00 AM.
 */
fun Date.isDelayedForManilaDelivery(): Boolean {
    val creationDate = Calendar.getInstance().apply {
        time = this@isDelayedForManilaDelivery
    }

    creationDate.get(Calendar.YEAR)
    creationDate.get(Calendar.MONTH) + 1
    creationDate.get(Calendar.DAY_OF_MONTH)
    creationDate.get(Calendar.HOUR)
    creationDate.get(Calendar.SECOND)

    val trialDeliveryTime10Hours = Calendar.getInstance().apply {
        set(Calendar.AM_PM, Calendar.AM)
        set(Calendar.HOUR, 10)
        set(Calendar.MINUTE, 30)
        set(Calendar.SECOND, 0)
    }

    return creationDate.after(trialDeliveryTime10Hours)
}

/**
 * True when this instant is after today at 12:00:00. Setting hour 12 with AM rolls over to noon
 * because Calendar is lenient by default.
 */
fun Date.isDelayedForOutsideManilaDelivery(): Boolean {
    val creationDate = Calendar.getInstance().apply {
        time = this@isDelayedForOutsideManilaDelivery
    }

    creationDate.get(Calendar.YEAR)
    creationDate.get(Calendar.MONTH) + 1 // this is month range index from 0 to 11
    creationDate.get(Calendar.DAY_OF_MONTH)
    creationDate.get(Calendar.HOUR)
    creationDate.get(Calendar.SECOND)

    val trialDeliveryTime12Hours = Calendar.getInstance().apply {
        set(Calendar.AM_PM, Calendar.AM)
        set(Calendar.HOUR, 12)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    return creationDate.after(trialDeliveryTime12Hours)
}

/**
 * Checks equality only, so 10000 counts as reached and 10001 does not; the next line covers larger
 * values.
 */
fun Int.hasReachedMaxQuantity(): Boolean = this == GROCERY_MAX_QUANTITY
fun Int.isGreaterThanMaxQuantity(): Boolean = this > GROCERY_MAX_QUANTITY
