/*
 * Shows one order's details: order info, promo and fee breakdown, recipient address, ordered
 * products and any refunds. After injection, onViewCreated registers observers on the view model's
 * two outcomes and asks for the promos first. Only a successful promo load triggers the
 * order-details request, so displayDetails always sees the promo list from that load;
 * swipe-to-refresh re-requests the details alone. displayDetails keeps the promo fields and the
 * last order in fragment state, then fills the price rows and builds the refund list, which goes
 * to the adapter that setRefundList created.
 */
package com.belsarel.mall.ui.ordersummary

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.repository.network.model.res.GetPromoRes
import com.belsarel.mall.ui.grocery.adapter.GroceryRefundAdapter
import com.belsarel.mall.ui.grocery.model.RefundDataModel
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.ui.ordersummary.adapter.OrderProductsListAdapter
import com.belsarel.mall.ui.ordersummary.di.DaggerOrdersDetailsComponent
import com.belsarel.mall.ui.ordersummary.di.OrdersDetailsComponent
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderSummaryViewModel
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderSummaryViewModelFactory
import com.belsarel.mall.util.getPromoFromType
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.orderedItems
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.android.synthetic.main.lykashop_fragment_ordersummary.*
import logging.AppLogger

/**
 * A fragment the system recreates comes through the no-argument constructor without an order id;
 * OrderSummaryActivity.onCreate then replaces it with one made from its intent.
 */
class OrderSummaryFragment(var orderId: String) : Fragment() {

    /**
     * The empty id is passed to getOrderDetails as-is.
     */
    constructor() : this("")

    @Inject
    lateinit var viewModelFactory: OrderSummaryViewModelFactory
    /**
     * Built lazily on the first inject call in onViewCreated, from the shared
     * ShopModuleApp.ordersCoreComponent.
     */
    private val orderDetailsComponent: OrdersDetailsComponent by lazy {
        DaggerOrdersDetailsComponent.builder()
                .ordersCoreComponent(ShopModuleApp.ordersCoreComponent)
                .build()
    }
    /**
     * The delegate reads viewModelFactory only on first access, so injection at the start of
     * onViewCreated must come before any viewModel use.
     */
    private val viewModel: OrderSummaryViewModel by viewModels { viewModelFactory }
    /**
     * The three promo fields hold the type, id and value of the first promo from the last
     * displayDetails call; they stay null until a promo list with entries arrives.
     */
    private var promoType: String? = null
    private var promoId: String? = null
    private var promoValue: Int? = null
    private var promoDetails: List<GetPromoRes> = listOf()
    private var refundHistoryAdapter: GroceryRefundAdapter? = null
    /**
     * Holds the most recent order passed to displayDetails, replaced on each refresh.
     */
    private var orderData:OrderDetailRes? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.lykashop_fragment_ordersummary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must stay first: it fills viewModelFactory, which the lazy viewModel needs when the
        // observers below are registered.
        orderDetailsComponent.inject(this)
        swipe_refresh_layout.setOnRefreshListener {
            getOrderDetails()
        }
        trackViewAppScreen(PurchasesScreen.ORDER_DETAILS)

        viewModel.orderDetailsOutcome.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    AppLogger.instance.log(FRAGMENT_TAG, "orderDetailsOutcome :: ${outcome.data}")
                    // The full-screen loading overlay is cleared only on success; a failure only
                    // stops the swipe indicator and logs the message.
                    fl_loading_parent.isGone = true
                    pb_loading.hide()
                    displayDetails(outcome.data)
                    swipe_refresh_layout.hideProgress()
                    // Runs after displayDetails, so the address shows even when the order has no
                    // products.
                    displayAddress(outcome.data.recipientAddress)
                }
                is Outcome.Failure -> {
                    swipe_refresh_layout.hideProgress()
                    Log.d("TAG", outcome.e.localizedMessage)
                }
            }
        }
        // Registers the promo observer and starts the promo request; the order details are
        // requested from its success branch.
        observePromo()
        // Creates the refund adapter; displayDetails uses a safe call on it, so refunds reach the
        // list only if it exists by then.
        setRefundList()
    }

    private fun observePromo() {
        viewModel.promoOutcome.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    swipe_refresh_layout.hideProgress()
                    // A null results leaves both the container visibility and the stored promo
                    // list unchanged.
                    outcome.data.results?.let { results ->
                        shipping_promo_container.isVisible = results.isNotEmpty()
                        promoDetails = results
                    }
                    // Called after promoDetails is stored, because displayDetails reads it to
                    // choose the promo type.
                    getOrderDetails()
                }
                is Outcome.Failure -> {
                    swipe_refresh_layout.hideProgress()
                    // Continuing from the dialog closes the screen through the activity's back
                    // handling.
                    DialogManager.simpleDialog(
                            context = requireContext(),
                            title = getString(R.string.lykashop_try_again_title),
                            msg = getString(R.string.lykashop_try_again_later_error),
                            positiveText = getString(R.string.lykashop_continue)
                    ) {
                        requireActivity().onBackPressed()
                    }
                }
                else -> swipe_refresh_layout.showProgress()
            }
        }
        viewModel.getPromo()
    }

    /**
     * Public so the refresh listener can call it. It shows both progress indicators before the
     * request, and the details observer hides them again.
     */
    fun getOrderDetails(){
        swipe_refresh_layout.showProgress()
        pb_loading.show()
        viewModel.getOrderDetails(orderId)
    }

    private fun displayDetails(orderData: OrderDetailRes) {
        this.orderData = orderData
        deliveryFlagImageView.loadFlag()
        totalAmountFlagImageView.loadFlag()
        gemsRefundedFlagImageView.loadFlag()
        view_order_info.setIdValue(orderData.orderReferenceNumberShortform)
        // The time row is set only when parsing to ISO and converting to GMT+8 both succeed; a
        // null at either step leaves it as laid out.
        orderData.createdAt?.let { createdAt ->
            val isO860Date = createdAt.toISO860Date()
            isO860Date?.let {
                val gmt8Date = it.toGMT8Date()
                gmt8Date?.let {
                    view_order_info.setTimeValue(it)
                }
            }
        }
        // Since promoType is taken from the first promo, this lookup always yields that first
        // promo. With an empty promo list the promo fields are left as they are, and arrival,
        // fees, totals, notes, products and refunds are still filled (with no promo type).
        promoType = promoDetails.firstOrNull()?.type
        val promo = promoDetails.firstOrNull {
            it.type == promoType
        }
        if (promo != null) {
            promoType = promo.type
            promoId = promo.id
            promoValue = promo.value
            tv_promo_title.text = promo.title
            tv_promo_description.text = promo.description
        }

        // This local hides the promoDetails field from here on. With no promo type it asks
        // getPromoFromType for the breakdown of an empty type.
        val promoDetails =
            orderData.getPromoFromType(promoType ?: "", requireContext())
        // For example, min 3 and max 5 gives "3-5" followed by the days label.
        val days = "${orderData.minEstimatedDeliveryDays}-${orderData.maxEstimatedDeliveryDays} ${
            getString(R.string.lykamall_days_label)
        }"
        tv_estimatedArrival.text = getString(R.string.order_estimated_arrival_lbl, days)
        tv_shippingFee.text = "${promoDetails.standardDelivery.toTwoDecimal()}"
        tv_promo_free_delivery.text = promoDetails.promoDesc
        tv_promo_free_delivery_amount.text = "-${promoDetails.promoAmount.toTwoDecimal()}"
        tv_item_subtotal.text = "${promoDetails.itemSubTotal.toTwoDecimal()}"
        tv_shipping_subtotal.text = promoDetails.standardDelivery.toTwoDecimal()
        // The total comes from the order's own getTotalPrice_2, not from the promo breakdown used
        // for the rows above.
        tv_total_payment.text = orderData.getTotalPrice_2().toTwoDecimal()
        orderData.additionalInfo?.let { notes ->
            if (notes.isNotEmpty()) {
                // Shown only for non-empty notes; nothing in this method hides it again.
                notes_container.isVisible = true
                tv_notes.text = notes
            }
        }

        orderData.orderedProducts?.let { orderedProducts ->
            if (orderedProducts.isNotEmpty()) {
                displayOrderList(orderedProducts.orderedItems())
                // Refunds are picked by each product's own status, separately from the order's
                // overall status checked below.
                val refundList = orderedProducts.filter {
                    it.status.getOrderStatus() == OrderStatusType.REFUNDED
                }
                if (refundList.isNotEmpty()) {
                    ll_refund_container.isVisible = true

                    val refundedList = ArrayList<RefundDataModel>()
                    refundedList.clear()
                    // distinct removes identical entries from the displayed list only; the total
                    // below still sums every refunded product.
                    val refunds = refundList.map {
                        RefundDataModel(
                            productId = it.productId ?: "",
                            productName = it.productName ?: "",
                            skuTotalPrice = it.totalPrice,
                            quantity = it.quantity,
                            updatedAt = it.updatedAt
                        )
                    }.distinct()
                    var deliveryFee = 0.0
                    // Refunded orders below 1000 also get the shipping fee back
                    if (orderData.overallStatus.getOrderStatus() == OrderStatusType.REFUNDED && orderData.getTotalPrice_2() < 1000.0) {
                        // refunds.first() cannot fail here, since distinct of a non-empty list
                        // keeps at least one entry. The shipping row goes at index 0, ahead of the
                        // product rows, and reuses the first refund's update time.
                        refundedList.add(0, getShippingRefund(refunds.first().updatedAt))
                        // A second call builds the same fixed entry just to read its 50.0 price,
                        // falling back to 0.0 only if that price were null.
                        deliveryFee = getShippingRefund(refunds.first().updatedAt).skuTotalPrice?:0.0
                    }
                    refundedList += refunds
                    // Example: refunded products at 120.0 × 2 and 30.0 × 1 give 270.0; with the
                    // order refunded and under 1000 the fee adds 50.0, so 320.0 goes to
                    // toTwoDecimal with a leading plus. A null quantity counts as 0.
                    tv_total_gems_refunded.text =
                        "+${refundList.sumByDouble { it.totalPrice * (it.quantity ?: 0) }
                            .plus(deliveryFee)
                            .toTwoDecimal()}"
                    refundHistoryAdapter?.insertRefundItems(refundedList)
                    // Logs a second mapping without update times and with a null quantity turned
                    // into 0, so it can differ from what the adapter receives.
                    AppLogger.instance.log(FRAGMENT_TAG,
                        refundList.map {
                            RefundDataModel(
                                productId = it.productId ?: "",
                                productName = it.productName ?: "",
                                skuTotalPrice = it.totalPrice,
                                quantity = it.quantity ?: 0
                            )
                        }.distinct().toString()
                    )
                }
            }
        }
    }

    /**
     * A fixed shipping refund of 50.00, quantity 1, with no product id or name; createDate becomes
     * its update time.
     */
    private fun getShippingRefund(createDate:String?)= RefundDataModel(
        skuTotalPrice = 50.00,
        quantity = 1,
        updatedAt = createDate
    )

    private fun displayAddress(recipientAddress: Address?) {
        // A missing address leaves the address container as the layout sets it.
        if (recipientAddress == null) {
            return
        }
        address_container.visibility = View.VISIBLE
        tv_address_type.text = recipientAddress.addressName
        // A null or empty email shows the placeholder string instead.
        tv_email.text = if (recipientAddress.email.isNullOrEmpty()) getString(R.string.shipping_email_placeholder) else recipientAddress.email
        tv_contact_num.text = recipientAddress.phoneNum
        tv_recipient_name.text = recipientAddress.receiptName
        tv_shipping_address.text = recipientAddress.fullAddress
    }

    private fun displayOrderList(orderedProducts: List<OrderedProduct>) {
        // Each call sets a new layout manager and adapter, so a refresh replaces the product list
        // rather than adding to it.
        rv_order_items.layoutManager = LinearLayoutManager(requireContext())
        rv_order_items.adapter = OrderProductsListAdapter(orderedProducts, requireContext(),true)
    }

    private fun setRefundList(){
        rv_refund_list.layoutManager = LinearLayoutManager(requireContext())
        refundHistoryAdapter = GroceryRefundAdapter()
        rv_refund_list.adapter = refundHistoryAdapter
    }

    companion object {
        /**
         * Used as the log tag for the outcome and refund logging above.
         */
        val FRAGMENT_TAG: String = OrderSummaryFragment::class.java.simpleName
        fun newInstance(orderId: String): OrderSummaryFragment {
            return OrderSummaryFragment(orderId)
        }
    }
}
