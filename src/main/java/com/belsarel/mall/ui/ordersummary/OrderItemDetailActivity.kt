package com.belsarel.mall.ui.ordersummary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.cancel_products.CancelProductsActivity
import com.belsarel.mall.ui.order_reviews.RateProductActivity
import com.belsarel.mall.ui.order_reviews.RateUtils
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderItemDetailViewModel
import com.belsarel.mall.ui.shipment_delivered.RequestForReturnActivity
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.getOrderStatusTitle
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.network.Outcome
import com.willy.ratingbar.ScaleRatingBar

/**
 * One ordered product of an order: what was bought, where it goes, its status and review, and the
 * next step its status allows (cancel while not yet shipped; return or review once delivered).
 */
class OrderItemDetailActivity : AppCompatActivity() {

    companion object {
        val TAG: String = OrderItemDetailActivity::class.java.simpleName

        private const val EXTRA_ORDER_REF_NO = "order_ref_no"
        private const val EXTRA_PRODUCT_ID = "product_id"
        private const val EXTRA_ORDER_STATUS = "order_status"
        private const val EXTRA_SKU_ID = "sku_id"

        /** Set by screens that change the item (a review, a return) so it reloads on resume. */
        var doRefresh = false

        fun openActivity(context: Context, orderRefNo: String, productId: String, productOrderStatus: String?, skuId: String?) {
            context.startActivity(Intent(context, OrderItemDetailActivity::class.java).apply {
                putExtra(EXTRA_ORDER_REF_NO, orderRefNo)
                putExtra(EXTRA_PRODUCT_ID, productId)
                putExtra(EXTRA_ORDER_STATUS, productOrderStatus)
                putExtra(EXTRA_SKU_ID, skuId)
            })
        }
    }

    private val viewModel by viewModels<OrderItemDetailViewModel>()

    private val orderRefNo: String get() = intent?.getStringExtra(EXTRA_ORDER_REF_NO).orEmpty()
    private val productId: String get() = intent?.getStringExtra(EXTRA_PRODUCT_ID).orEmpty()
    private val orderStatus: String get() = intent?.getStringExtra(EXTRA_ORDER_STATUS).orEmpty()
    private val skuId: String get() = intent?.getStringExtra(EXTRA_SKU_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_order_item_detail)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(R.id.ll_view_order_btn).setOnClickListener {
            OrderSummaryActivity.openActivity(this, orderRefNo)
        }
        findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener { getOrderItem() }

        viewModel.orderItemDetailOutcome.observe(this) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                    outcome.data.results?.let { displayItemDetail(it) }
                }
                is Outcome.Failure -> {
                    findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                    findViewById<TextView>(R.id.tv_request_status).text = getString(R.string.lykashop_try_again_later_error)
                }
                else -> {}
            }
        }
        getOrderItem()
    }

    override fun onResume() {
        super.onResume()
        if (doRefresh) {
            doRefresh = false
            getOrderItem()
        }
    }

    private fun getOrderItem() {
        viewModel.getOrderItemDetail(orderRefNo, orderStatus, productId, skuId)
    }

    private fun displayItemDetail(order: OrderDetailRes) {
        findViewById<TextView>(R.id.tv_order_id).text = order.orderReferenceNumberShortform ?: order.orderReferenceNumber
        order.recipientAddress?.let { address ->
            findViewById<TextView>(R.id.tv_recipient_name).text = address.receiptName
            findViewById<TextView>(R.id.tv_shipping_address).text = address.fullAddress
            findViewById<TextView>(R.id.tv_contact_num).text = address.phoneNum
            findViewById<TextView>(R.id.tv_email).text = address.email
        }

        val item = order.orderedProducts?.firstOrNull() ?: return
        findViewById<ImageView>(R.id.iv_ordered_product).loadPhysicalImage(item.productImageDisplay)
        findViewById<TextView>(R.id.tv_name).text = item.productName
        findViewById<TextView>(R.id.tv_rewardpoints).text = item.totalPrice.toTwoDecimal()
        findViewById<TextView>(R.id.tv_quantity).text = "${item.quantity ?: 0}x"
        findViewById<TextView>(R.id.tv_totalQuantity).text =
            resources.getQuantityString(R.plurals.lykashop_total_items, item.quantity ?: 0, item.quantity ?: 0)
        findViewById<TextView>(R.id.tv_totalQuantityPrice).text = (item.totalPrice * (item.quantity ?: 0)).toTwoDecimal()
        val variations = item.variationOptions.orEmpty()
        findViewById<LinearLayout>(R.id.ll_variation_parent).visibility = if (variations.isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_variationName).text = variations.joinToString(", ") { it.optionName.orEmpty() }

        val status = (item.currentStatus?.orderStatus ?: orderStatus).getOrderStatus()
        findViewById<TextView>(R.id.tv_request_status).text = status.getOrderStatusTitle(
            this, order.createdAt, item.deliveredDate, item.maxEstimatedDeliveryDays ?: 0
        )

        val review = order.productReview
        findViewById<LinearLayout>(R.id.ll_review_parent).visibility = if (review == null) View.GONE else View.VISIBLE
        review?.let {
            findViewById<ScaleRatingBar>(R.id.rating_bar).rating = it.rating?.toFloat() ?: 0f
            findViewById<TextView>(R.id.tv_remarks).text = it.remarks
            findViewById<TextView>(R.id.tv_review_date).text = it.createdAt
        }

        displayActions(order, item, status, review == null)
    }

    private fun displayActions(order: OrderDetailRes, item: OrderedProduct, status: OrderStatusType, canReview: Boolean) {
        val canCancel = status == OrderStatusType.ORDER_PLACED || status == OrderStatusType.FOR_PROCESSING
        val delivered = status == OrderStatusType.DELIVERED || status == OrderStatusType.COMPLETED
        findViewById<LinearLayout>(R.id.ll_cancel_order_parent).visibility = if (canCancel) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_return_items_parent).visibility = if (status == OrderStatusType.DELIVERED) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rl_review_items_btn).visibility = if (delivered && canReview) View.VISIBLE else View.GONE

        findViewById<RelativeLayout>(R.id.rl_cancel_order_btn).setOnClickListener {
            CancelProductsActivity.openById(this, order.orderReferenceNumber ?: orderRefNo, item.currentStatus?.orderStatus ?: orderStatus)
        }
        findViewById<RelativeLayout>(R.id.rl_return_items_btn).setOnClickListener {
            RequestForReturnActivity.openActivity(this, listOf(item))
        }
        findViewById<RelativeLayout>(R.id.rl_review_items_btn).setOnClickListener {
            RateProductActivity.openActivity(
                this, order.orderReferenceNumber ?: orderRefNo, item.productId ?: productId, item.productName,
                item.productImageDisplay, (item.reviewGemRate ?: 0.0) > 0.0, RateUtils.OrderType.MALL_PURCHASES_ORDER
            )
        }
    }
}
