/*
 * Shows the details of one shipment. On view creation it injects its dependencies, observes the
 * view model's outcome and requests details for the current shipment id. A success fills the
 * courier, tracking, status, product and address views, while a failure shows a dialog that closes
 * the screen. Pull-to-refresh sends the same request again, and the result comes back through the
 * same observer. Click handlers set up while rendering read values from the loaded shipment, and
 * orderReferenceNumber is the state shared between rendering and the chat and product-tap
 * handlers.
 */
package com.belsarel.mall.ui.shipmentdetails

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.extensions.getArrivalDate
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.cancel_products.CancelProductsActivity
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.ui.ordersummary.OrderItemDetailActivity
import com.belsarel.mall.ui.ordersummary.OrderSummaryActivity
import com.belsarel.mall.ui.ordersummary.adapter.OrderProductsListAdapter
import com.belsarel.mall.ui.shipmentdetails.di.DaggerShipmentDetailsComponent
import com.belsarel.mall.ui.shipmentdetails.di.ShipmentDetailsComponent
import com.belsarel.mall.ui.shipmentdetails.viewmodel.ShipmentDetailsViewModel
import com.belsarel.mall.ui.shipmentdetails.viewmodel.ShipmentDetailsViewModelFactory
import com.belsarel.mall.util.getTitleByShipmentStatus
import com.belsarel.mall.util.extensions.copyToClipBoard
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.hideShimmerEffect
import com.belsarel.mall.util.extensions.orderedItems
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.mall.util.extensions.shortenedShipmentId
import com.belsarel.mall.util.extensions.showShimmerEffect
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.lykashop_fragment_shipment_details.*
import common.AriaChat
import o.LoadingDialog
import lib.Logger
import lib.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

/**
 * The shipment id is passed through the constructor and kept in the arguments, so a fragment
 * recreated by the system from the no-argument path reads it back from there.
 * shipmentIdFromDeepLink is the fallback used when it is null.
 */
class ShipmentDetailsFragment(private val initialShipmentId: String?) : Fragment() {

    /**
     * Used when the system recreates the fragment; initialShipmentId is then null, so shipmentId
     * falls back to the saved arguments.
     */
    constructor() : this(null)

    /**
     * The constructor value wins over the argument; newInstance stores the same id in both places,
     * so they agree when built that way.
     */
    private val shipmentId: String?
        get() = initialShipmentId ?: arguments?.getString(ARG_SHIPMENT_ID)

    /**
     * Set from outside the class and read only when shipmentId resolves to null, both for loading
     * and for opening shipment history.
     */
    var shipmentIdFromDeepLink: String? = null

    @Inject
    lateinit var viewModelFactory: ShipmentDetailsViewModelFactory

    /**
     * Assigned in displayShipmentDetails, so it stays null until the first successful load; the
     * chat message and product taps read whatever value it holds at that moment.
     */
    private var orderReferenceNumber: String? = null

    /**
     * Lazy, so the component is built on the first inject call in onViewCreated and reused on
     * later calls.
     */
    private val orderDetailsComponent: ShipmentDetailsComponent by lazy {
        DaggerShipmentDetailsComponent
            .builder()
            .ordersCoreComponent(ShopModuleApp.ordersCoreComponent)
            .build()
    }

    /**
     * The factory is read only when viewModel is first accessed, which is why injection has to
     * happen before that.
     */
    private val viewModel: ShipmentDetailsViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Formats the month abbreviation, the day and the full weekday name, with no year, using the
     * default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private val sdfArrivalDate = SimpleDateFormat("MMM dd, EEEE")

    private val clipboardManager: ClipboardManager by lazy {
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(
            R.layout.lykashop_fragment_shipment_details,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observe call below: viewModel's first access reads the lateinit
        // viewModelFactory, which throws if it has not been injected.
        orderDetailsComponent.inject(this)
        trackViewAppScreen(PurchasesScreen.SHIPMENT_DETAILS)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // synthetic view references are not touched after that.
        viewModel.shipmentDetailsOutcome.observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Success -> {
                    Logger.getInstance().d(FRAGMENT_TAG, "shipmentDetailsOutcome :: ${it.data}")
                    swipe_refresh_layout.hideProgress()
                    shimmerFrameLayout.hideShimmerEffect()
                    displayShipmentDetails(it.data)
                }
                is Outcome.Failure -> {
                    swipe_refresh_layout.hideProgress()
                    shimmerFrameLayout.hideShimmerEffect()
                    Logger.getInstance().d(FRAGMENT_TAG, "shipmentDetailsOutcome Error :: ${it.e}")
                    // The confirm action of the dialog runs onBackPressed, so a failed load always
                    // leaves this screen.
                    DialogManager.simpleDialog(
                        requireContext(),
                        getString(R.string.lykashop_try_again_title),
                        getString(R.string.lykashop_try_again_later_error),
                        positiveText = getString(R.string.lykashop_continue)
                    ) {
                        requireActivity().onBackPressed()
                    }
                }
            }
            swipe_refresh_layout.hideProgress()
        }

        // Progress is shown here and hidden by the observer in both the success and failure
        // branches.
        swipe_refresh_layout.setOnRefreshListener {
            swipe_refresh_layout.showProgress()
            getShipmentDetails()
        }

        rl_customer_support_btn.setOnClickWithDebounceListener() {
            goToAria()
        }

        getShipmentDetails()
    }

    private fun goToAria() {
        // The dialog is dismissed in the startChat callback, so it stays visible until that
        // callback runs.
        LoadingDialog.show(requireContext(), getString(R.string.lykamall_connecting_aria))
        // orderReferenceNumber is formatted into the first message; before a shipment has loaded,
        // it passes null.
        AriaChat.getInstance().startChat(
            requireContext(),
            getString(R.string.lykamall_aria_initial_message, orderReferenceNumber),
            module = AriaChat.Module.MALL,
            categories = listOf(AriaChat.Category.PURCHASES.name)
        ) {
            LoadingDialog.dismiss()
        }
    }

    /**
     * Uses the same id fallback as the history button. When both ids are null, the shimmer is
     * shown but no request is made.
     */
    fun getShipmentDetails() {
        shimmerFrameLayout.showShimmerEffect()
        (shipmentId
            ?: shipmentIdFromDeepLink)?.let { viewModel.getShipmentDetails(it) }
    }

    private fun displayShipmentDetails(shipment: ShipmentDetailsModel) {
        this.orderReferenceNumber = shipment.orderReferenceNumber
        view_order_info.setIdValue(shipment.id.shortenedShipmentId())
        // updatedAt is parsed as an ISO date and then passed through toGMT8Date; if any step
        // yields null, the time value is left as it was.
        shipment.updatedAt?.toISO860Date()?.toGMT8Date()?.let {
            view_order_info.setTimeValue(it)
        }

        tv_courier_name.text = shipment.logisticsName
        tv_tracking_number.text = shipment.trackingNumber
        tv_product_order_id.text = shipment.orderReferenceNumber.shortenedOrderId()
        Logger.getInstance().d(FRAGMENT_TAG, "orderReferenceNumber :: ${shipment.orderReferenceNumber}")

        // The copy icon is hidden when there is no tracking number; the click handler is attached
        // in either case.
        iv_tracking_copy.isVisible = !shipment.trackingNumber.isNullOrEmpty()
        iv_tracking_copy.setOnSingleClickListener {
            requireContext().copyToClipBoard(
                resources.getString(R.string.lykashop_copy_id_label),
                shipment.trackingNumber,
                resources.getString(R.string.lykashop_copy_to_clipboard_message)
            )
        }

        var trackingUrl = shipment.trackingUrl


        // The track button gets a handler only for a non-empty URL; otherwise it is hidden.
        if (!trackingUrl.isNullOrEmpty()) {
            ll_trackShipment_btn.setOnSingleClickListener {
                Logger.getInstance().d(FRAGMENT_TAG, "trackingUrl :: ${shipment.trackingUrl}")

                // The URL is read from shipment again at click time, and orEmpty guards the
                // nullable type.
                WebViewActivity.openView(
                    context = requireContext(),
                    pageUrl = shipment.trackingUrl.orEmpty(),
                    title = getString(R.string.lyka_mall_shipment_tracking_lbl),
                    module = MallModule.PURCHASES.tag,
                    purpose = WebviewPurposeEnum.TRACK_COURIER_SHIPMENT.name
                )

            }
        } else {
            ll_trackShipment_btn.visibility = View.GONE
        }

        val orderedProducts = shipment.orderedProducts
        // A null or empty product list skips both the status text and the product list, so those
        // views keep their previous content.
        if (!orderedProducts.isNullOrEmpty()) {
            // A missing maxEstimatedDeliveryDays is passed on as 0 days.
            val deliveryDate = shipment.maxEstimatedDeliveryDays ?: 0
            // The status shown for the whole shipment is taken from the first product only.
            val status = orderedProducts.first().currentStatus?.orderStatus.getOrderStatus()
            displayStatus(status, deliveryDate, shipment.orderCreatedAt)
            displayOrderedProducts(orderedProducts.orderedItems())
        }

        displayAddress(shipment.recipientAddress)

        // Does nothing when the shipment has no order reference number.
        ll_view_order_btn.setOnSingleClickListener {
            val orderRefNumber = shipment.orderReferenceNumber
            orderRefNumber?.let { OrderSummaryActivity.openActivity(requireContext(), it) }
        }

        // hasCancelOption actually holds the ARG_ORDER_STATUS string, not the boolean stored under
        // ARG_HAS_CANCEL_OPTION; a missing or empty string means the tap does nothing.
        rl_cancel_order_btn.setOnSingleClickListener {
            val hasCancelOption =
                arguments?.getString(ARG_ORDER_STATUS, "") ?: ""

            if (hasCancelOption.isNotEmpty()) {
                shipment.orderReferenceNumber?.let {
                    CancelProductsActivity.openById(
                        requireContext(),
                        it,
                        hasCancelOption
                    )
                }
            }
        }

        rl_shipment_history_btn.setOnSingleClickListener {
            // Resolved at click time, so a shipmentIdFromDeepLink set after rendering is still
            // used.
            val id = shipmentId
                ?: shipmentIdFromDeepLink

            id?.let { it1 -> ShipmentHistoryActivity.openActivity(requireContext(), it1) }
        }

    }

    private fun displayStatus(
        statusType: OrderStatusType,
        deliveryDay: Int,
        orderedCreatedAt: String? = ""
    ) {
        tv_arrival_date.text = when (statusType) {
            // The arrival date is getArrivalDate applied to the parsed creation date with
            // deliveryDay. For example, if that date is already past, the plain in-transit label
            // is shown; if it is still ahead, the label includes it formatted by sdfArrivalDate.
            OrderStatusType.IN_TRANSIT -> {
                // When orderCreatedAt is null or fails to parse, arrivalDate is null, and the plain
                // in-transit label is shown.
                val arrivalDate =
                    orderedCreatedAt?.toISO860Date()?.getArrivalDate(deliveryDay)
                val sdfCutOffTime = arrivalDate?.let { sdfArrivalDate.format(it) }
                if (arrivalDate == null || Date().after(arrivalDate)) {
                    getString(R.string.order_status_in_transit)
                } else {
                    String.format(
                        getString(R.string.order_status_for_intransit),
                        sdfCutOffTime
                    )
                }
            }
            // Both seller-bound statuses share one label.
            OrderStatusType.IN_TRANSIT_TO_SELLER_NO_REFUND,
            OrderStatusType.IN_TRANSIT_TO_SELLER -> {
                getString(R.string.order_status_in_transit_seller)
            }
            // Approved and denied cancel requests both show the ready-to-ship label.
            OrderStatusType.REQUEST_CANCEL_APPROVED,
            OrderStatusType.REQUEST_CANCEL_DENIED -> {
                getString(R.string.lykashop_order_list_ready_to_ship)
            }

            else -> {
                // All other statuses use the title mapped by getTitleByShipmentStatus.
                statusType.getTitleByShipmentStatus(requireContext())
            }
        }

        // The cancel button is visible only for PREPARING_FOR_SHIPMENT. Since displayStatus runs
        // only when there are products, an empty list leaves the button as it was.
        rl_cancel_order_btn.isVisible = (statusType == OrderStatusType.PREPARING_FOR_SHIPMENT)
    }

    private fun displayAddress(recipientAddress: Address?) {
        // A null address returns early, leaving the container's visibility unchanged.
        recipientAddress ?: return

        address_container.isVisible = true

        tv_address_type.text = recipientAddress.addressName

        // A null or empty email is replaced by the placeholder string.
        tv_email.text = if (!recipientAddress.email.isNullOrEmpty()) {
            recipientAddress.email
        } else {
            getString(R.string.shipping_email_placeholder)
        }
        tv_contact_num.text = recipientAddress.phoneNum
        tv_recipient_name.text = recipientAddress.receiptName
        tv_shipping_address.text = recipientAddress.fullAddress
    }

    private fun displayOrderedProducts(orderedProducts: List<OrderedProduct>) {
        // A new adapter is created on every successful load, which replaces the previous list.
        val adapter = OrderProductsListAdapter(
            orderedProducts,
            requireContext()
        )

        // A horizontal layout, not reversed.
        rv_shipment_items.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rv_shipment_items.adapter = adapter

        adapter.action = object : OrderProductsListAdapter.InterAction {
            override fun onItemSelected(position: Int, item: OrderedProduct) {
                val currentStatus = item.currentStatus
                // Read at tap time, so it reflects the most recently loaded shipment.
                val orderNum = orderReferenceNumber

                // Taps are ignored when the product has no current status or no order reference
                // number has loaded yet.
                if (currentStatus != null && orderNum != null) {
                    OrderItemDetailActivity.openActivity(
                        requireContext(),
                        orderRefNo = orderNum,
                        productId = item.productId.toString(),
                        productOrderStatus = currentStatus.orderStatus,
                        skuId = item.skuId,
                    )
                }

            }
        }
    }

    companion object {
        /**
         * Public; used as the log tag throughout this class.
         */
        const val FRAGMENT_TAG = "ShipmentDetailsFragment"
        private const val ARG_ORDER_STATUS = "order_status"
        private const val ARG_SHIPMENT_ID = "shipment_id"
        private const val ARG_HAS_CANCEL_OPTION = "has_cancel_option"
        private const val ARG_SKU_ID = "sku_id"
        /**
         * orderId is both passed to the constructor and stored in the arguments, so it survives
         * recreation. A null hasCancelOption is stored as false, and orderStatus is the value the
         * cancel button later reads.
         */
        fun newInstance(
            orderId: String?,
            hasCancelOption: Boolean?,
            orderStatus: String?,
            skuId: String?,
        ) = ShipmentDetailsFragment(orderId)
            .apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_HAS_CANCEL_OPTION, hasCancelOption ?: false)
                    putString(ARG_ORDER_STATUS, orderStatus)
                    putString(ARG_SHIPMENT_ID, orderId)
                    putString(ARG_SKU_ID, skuId)
                }
            }
    }

}
