/*
 * Shows one status line for an order, with its text and color chosen from the order's overall
 * status. Assigning orderStatusViewData starts the whole pass. The status is mapped to a type, and
 * most types set a fixed string. The arriving and delivered types instead look up the latest
 * matching product and build a message with a date. Every text change goes through
 * orderStatusDisplay, whose setter writes to the bound text view, and the color is applied once at
 * the end.
 */
package com.belsarel.mall.core.common.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.databinding.LykashopOrderStatusBinding
import com.belsarel.mall.repository.model.GroceryOrderProduct
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.extensions.getGroceryArrivalTime
import com.belsarel.mall.util.extensions.getOrderStatus
import common.Logger
import java.text.SimpleDateFormat
import java.util.Locale

class OrderStatusView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {
  companion object {
    private val TAG = OrderStatusView::class.java.simpleName
  }

  private val binding = LykashopOrderStatusBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Reads timestamps such as 2020-11-04T06:44:47.796Z from createdAt, deliveredDate and updatedAt.
   */
  private val sdfParseCreationDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
  /**
   * Formats the delivered date as month, day and weekday, for example "Nov 04, Wednesday" in an
   * English locale.
   */
  private val sdfArrivalDate = SimpleDateFormat("MMM dd, EEEE", Locale.getDefault())
  private var orderStatusDisplay: String? = null
    set(value) {
      field = value
      binding.tvArrivivng.text = orderStatusDisplay
    }

  var orderStatusViewData: OrderStatusViewData? = null
    set(value) {
      field = value
      processDataAndDisplayOrderStatus()
    }

  private fun processDataAndDisplayOrderStatus() {
    Logger.getInstance().log(TAG, "orderedProducts : $orderStatusViewData")
    // With null data nothing is changed, and the previous text and color stay.
    orderStatusViewData?.let { data ->
      val orderStatus = data.overallStatus.getOrderStatus()
      // The when yields the color resource, and branches that change the text do so as a side
      // effect. Any status not listed only turns the text black and keeps whatever text was there
      // before.
      val orderStatusStringColor = when(orderStatus) {
        OrderStatusType.DELIVERED -> {
          showDeliveredWithDateStatus(data.orderedProducts)
          R.color.darklime_green
        }
        OrderStatusType.COMPLETED -> {
          orderStatusDisplay = context.getString(R.string.order_status_completed)
          R.color.darklime_green
        }
        OrderStatusType.REFUNDED, OrderStatusType.REFUNDED_BY_LYKA -> {
          orderStatusDisplay = context.getString(R.string.refunded)
          R.color.darklime_green
        }
        OrderStatusType.CANCELED -> {
          orderStatusDisplay = context.getString(R.string.lykamall_cancel_status)
          R.color.pastel_red
        }
        OrderStatusType.FOR_PROCESSING, OrderStatusType.IN_TRANSIT -> {
          showArrivingStatus(data.orderedProducts)
          R.color.lykashop_dark_orange
        }
        OrderStatusType.PREPARING_FOR_SHIPMENT -> {
          orderStatusDisplay = context.getString(R.string.lykashop_order_list_ready_to_ship)
          R.color.lykashop_dark_orange
        }
        OrderStatusType.PROCESSING_REFUND -> {
          orderStatusDisplay = context.getString(R.string.lykamall_processing_refund_message)
          R.color.lykashop_dark_orange
        }
        else -> {
          R.color.solid_black
        }
      }
      binding.tvArrivivng.setTextColor(ContextCompat.getColor(context, orderStatusStringColor))
    }
  }

  private fun showArrivingStatus(orderedProducts: List<GroceryOrderProduct>) {
    // findLast takes the last product, in list order, whose own status is IN_TRANSIT or
    // FOR_PROCESSING. If there is no such product, or it has no createdAt, the text stays
    // unchanged.
    val arrivingProduct = orderedProducts.findLast { it.status?.isArriving() == true }
    arrivingProduct?.let { product ->
      product.createdAt?.let {
        // SimpleDateFormat.parse throws ParseException if createdAt does not match the pattern.
        val created = sdfParseCreationDate.parse(it)
        // The shown text is the arrivalDate passed to the getGroceryArrivalTime callback, which is
        // computed from the creation time and the trimmed province. isArrivingToday is only
        // logged.
        orderStatusViewData?.let { data ->
            created.toGMT8Date().getGroceryArrivalTime(context, data.province.trim()) { isArrivingToday, arrivalDate ->
            orderStatusDisplay = arrivalDate
            Logger.getInstance().log(TAG, "isArrivingToday : $isArrivingToday")
            Logger.getInstance().log(TAG, "arrivalDate : $arrivalDate")
          }
        }
      }
    }
  }

  private fun showDeliveredWithDateStatus(orderedProducts: List<GroceryOrderProduct>) {
    val deliveredProduct = orderedProducts.findLast { it.status?.isDelivered() == true }
    Logger.getInstance().log(TAG, "deliveredDate : ${deliveredProduct?.deliveredDate}")
    Logger.getInstance().log(TAG, "updatedAt : ${deliveredProduct?.updatedAt}")
    // Prefers deliveredDate and falls back to updatedAt, counting empty strings as missing. For
    // example, deliveredDate "" with updatedAt "2020-11-04T06:44:47.796Z" uses updatedAt, and if
    // both are empty the text stays unchanged.
    val deliveredDate = deliveredProduct?.deliveredDate.takeIf { it?.isNotEmpty() == true } ?: deliveredProduct?.updatedAt.takeIf { it?.isNotEmpty() == true }
    Logger.getInstance().log(TAG, "deliveredDate final : $deliveredDate")
    deliveredDate?.let {
      val date = sdfParseCreationDate.parse(it)
      orderStatusDisplay = context.getString(
        R.string.lykamall_grocery_delivered_with_time_msg,
        sdfArrivalDate.format(date.toGMT8Date()))
    }
  }

  private fun String.isArriving(): Boolean {
    // Both helpers map the product's raw status string with getOrderStatus, the same mapping
    // applied to the overall status.
    return this.getOrderStatus() == OrderStatusType.IN_TRANSIT || this.getOrderStatus() == OrderStatusType.FOR_PROCESSING
  }

  private fun String.isDelivered(): Boolean {
    return this.getOrderStatus() == OrderStatusType.DELIVERED
  }
}
