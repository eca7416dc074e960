/*
 * Shows the user's orders one page at a time, filtered by the checked status chip, and opens a
 * different detail screen depending on each order's status. onViewCreated injects the view model
 * factory, then wires the refresh, chip, empty-state and item-click listeners, builds the
 * load-more adapter and observes the view model's outcomes. Every order request goes through the
 * view model with the status string from the checked chip. onViewCreatedOutcome then replaces the
 * list on page 1 and appends later pages. It also turns endless scrolling on or off, sets the
 * purchase badges and shows or hides the empty placeholder. A companion-level flag, shared by all
 * instances, makes a resumed fragment reload.
 */
package com.belsarel.mall.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyStateData
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.core.extensions.showShopAnnouncementDialog
import com.belsarel.mall.data.local.PurchasesOrderLocalDataManager
import com.belsarel.mall.model.OrderDataWithPagination
import com.belsarel.mall.ui.order.di.DaggerOrdersListComponent
import com.belsarel.mall.ui.order.viewholder.OrderNestedRecyclerModel
import com.belsarel.mall.ui.order.viewholder.OrderProductNestedRecyclerViewHolder
import com.belsarel.mall.ui.order.viewmodel.OrderListViewModel
import com.belsarel.mall.ui.order.viewmodel.OrderListViewModelFactory
import com.belsarel.mall.ui.ordersummary.OrderItemDetailActivity
import com.belsarel.mall.ui.ordersummary.ReturnRequestApprovedActivity
import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsActivity
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import common.AppLogger
import o.LoadMoreAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.lykashop_fragment_orderlist.*

class OrderListFragment : Fragment() {
    // Set by ordersListComponent.inject in onViewCreated. The lazy viewModel reads it, so touching
    // viewModel before injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var viewModelFactory: OrderListViewModelFactory

    // Assigned in onViewCreated. onResume runs after that in the fragment lifecycle, so
    // refreshOrders from there finds it initialised.
    private lateinit var mainOrdersAdapter: LoadMoreAdapter
    // Scratch buffer holding only the most recently received page. It is cleared and refilled on
    // every success, so the accumulated list lives in the adapter, not here.
    private val orderProductList: MutableList<OrderNestedRecyclerModel> = ArrayList()

    // Lazy so the provider is first created after injection has set viewModelFactory. It is scoped
    // to this fragment, so it is created once per fragment instance.
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OrderListViewModel::class.java)
    }
    // Built on first access from the app-wide ShopModuleApp.ordersCoreComponent. Here it is only
    // used to inject this fragment.
    private val ordersListComponent by lazy {
        DaggerOrdersListComponent.builder()
            .ordersCoreComponent(ShopModuleApp.ordersCoreComponent)
            .build()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.lykashop_fragment_orderlist, container, false)

    // doRefresh is never reset in this class, so once set to true every resume reloads page one
    // until setDoRefresh(false) is called.
    override fun onResume() {
        super.onResume()
        if (doRefresh) {
            refreshOrders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything reads viewModel, because the lazy view model needs the injected
        // factory.
        ordersListComponent.inject(this)

        // Pull-to-refresh reloads from page one for the current chip filter.
        swipe_refresh_layout.setOnRefreshListener {
            refreshOrders()
        }

        trackViewAppScreen(PurchasesScreen.ORDER_HISTORY)
        v_orders_empty_state.setScreenLocation(ShopWithEmptyState.ORDERS)
        // Opens the shop home, clears that screen's own refresh flag and finishes the host
        // activity, so this list is left entirely.
        v_orders_empty_state.onSetTvShopProductsClickListener {
            ShopHomeActivity.openActivity(requireContext())
            ShopHomeActivity.setDoRefresh(false)
            requireActivity().finish()
        }

        // setListener also sends the first order request. It only touches the shimmer, view model
        // and empty state, not the adapter created below.
        setListener()

        mainOrdersAdapter = LoadMoreAdapter.wrap(emptyList<Any>())
            .map(OrderNestedRecyclerModel::class, OrderProductNestedRecyclerViewHolder::class)
            .layoutManager(LinearLayoutManager(requireContext()))
            .add(object : OrderProductNestedRecyclerViewHolder.OnItemClickListener {
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    // The position indexes the adapter's items. The cast relies on
                    // OrderNestedRecyclerModel being the only type mapped into this adapter.
                    val orderData = (mainOrdersAdapter.getItem(position) as OrderNestedRecyclerModel).orderData
                    // A non-empty return shipment id wins. For example, shipmentId "S1" with
                    // returnShipmentId "" gives "S1", while returnShipmentId "R1" gives "R1".
                    val shipmentId = if (orderData.returnShipmentId.isNullOrEmpty()) {
                        orderData.shipmentId
                    } else {
                        orderData.returnShipmentId
                    }

                    AppLogger.getInstance().debug(TAG, "shipmentId: $shipmentId")

                    // Orders with a null status are ignored, so tapping them does nothing.
                    val status = orderData.status ?: return
                    onClickDetails(
                        orderData.orderId.orEmpty(),
                        orderData.productId.toString(),
                        shipmentId,
                        status,
                        orderData.skuId,
                        orderData.currentReturnGroupId
                    )
                }
            })
            .into(rv_order_list) as LoadMoreAdapter
        // Endless scrolling starts armed, so the adapter may call onRetry for further pages.
        mainOrdersAdapter.loadingMore = true
        mainOrdersAdapter.hasMore = true
        // Loads the next page, offset by the number of items already shown
        mainOrdersAdapter.onRetry = {
            val size = mainOrdersAdapter.items.size
            if (size > 0) {
                // A size of 0 is skipped because the first page is requested through getOrders
                // instead. With 20 orders shown this asks for offset 20.
                viewModel.getOrders(size, getCurrentStatus())
            }
        }

        viewModel.ordersListOutcome.observe(viewLifecycleOwner) {
            onViewCreatedOutcome(it)
        }
        // Only a successful but empty address result triggers getAddresses. Non-empty results and
        // failures do nothing here.
        viewModel.addressOutcome.observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success && outcome.data.isEmpty()) {
                viewModel.getAddresses()
            }
        }
        // Starts the address chain that the observer above reacts to.
        viewModel.getAddressFromDb()

        getAnnouncementsAndValidation()

    }

    // Handles every order outcome, both fresh loads and later pages.
    private fun onViewCreatedOutcome(outcome: Outcome<OrderDataWithPagination>) {
        if (outcome is Outcome.Success) {
            AppLogger.getInstance().debug(TAG, "orderedProducts Outcome.Success :: ${outcome.data}")
            // Page 1 means a fresh load from startup, refresh or chip change. Old items are
            // dropped and the shimmer and spinner end, while later pages are appended to what is
            // shown.
            if (outcome.data.currentPage == 1) {
                shimmerFrameLayout.stopShimmer()
                shimmerFrameLayout.isVisible = false
                mainOrdersAdapter.clear()
                swipe_refresh_layout.hideProgress()
            }

            orderProductList.clear()
            outcome.data.orderData?.forEach { orderData ->
                orderProductList.add(OrderNestedRecyclerModel(orderData))
            }
            // The last page stops endless loading. Otherwise loading is re-armed, and
            // enableEndlessScroll changes nothing if it is already on.
            if (!outcome.data.hasNextPage) {
                disableEndlessScroll()
            } else {
                enableEndlessScroll()
            }
            mainOrdersAdapter.addItems(orderProductList)
            // The badges are derived from this page's orders only.
            updateBadge(orderProductList = orderProductList)
            checkForItemDisplayPlaceholder()
        } else if (outcome is Outcome.Failure) {
            // On failure, the list is hidden and the empty state shown even if earlier pages were
            // loaded.
            AppLogger.error(TAG, "Orders Failure:: ${outcome.e}", outcome.e)
            rv_order_list.isVisible = false
            disableEndlessScroll()
            shimmerFrameLayout.stopShimmer()
            shimmerFrameLayout.isVisible = false
            swipe_refresh_layout.hideProgress()
            v_orders_empty_state.isVisible = true
        }
    }

    // Re-arms paging, shows the spinner and requests page one, since no offset is passed.
    private fun refreshOrders() {
        enableEndlessScroll()
        swipe_refresh_layout.showProgress()
        getOrders()
    }


    private fun setListener() {
        // Any chip change reloads. The placeholder is recomputed at once against the items still
        // in the adapter, before the new page arrives.
        cg_parent.setOnCheckedChangeListener { _, _ ->
            refreshOrders()
            checkForItemDisplayPlaceholder()
        }

        getOrders()
    }

    private fun getOrders() {
        shimmerFrameLayout.startShimmer()
        viewModel.getOrders(orderStatus = getCurrentStatus())
        v_orders_empty_state.isVisible = false
    }

    // Six chips map to enum names, and the return and canceled chips map to local constants. With
    // no chip checked, checkedChipId is View.NO_ID, which falls to "" and means no status filter.
    private fun getCurrentStatus(): String {
        return when (cg_parent.checkedChipId) {
            R.id.chip_placed_order -> OrderStatusType.ORDER_PLACED.name
            R.id.chip_ready_to_ship -> OrderStatusType.PREPARING_FOR_SHIPMENT.name
            R.id.chip_completed -> OrderStatusType.COMPLETED.name
            R.id.chip_on_its_way -> OrderStatusType.IN_TRANSIT.name
            R.id.chip_processing -> OrderStatusType.FOR_PROCESSING.name
            R.id.chip_delivered -> OrderStatusType.DELIVERED.name
            R.id.chip_return -> RETURN
            R.id.chip_canceled -> CANCELED
            else -> ""
        }
    }

    // Chooses the empty-state text for the checked chip, then shows either the empty state or the
    // list, never both.
    private fun checkForItemDisplayPlaceholder() {
        val placeholderInfo = when (cg_parent.checkedChipId) {
            R.id.chip_placed_order -> getString(R.string.lykamall_no_orders_place)
            R.id.chip_ready_to_ship -> getString(R.string.lykamall_no_orders_to_ship)
            R.id.chip_completed -> getString(R.string.lykamall_no_completed_orders)
            R.id.chip_delivered -> getString(R.string.lykamall_no_delivered_orders)
            R.id.chip_on_its_way -> getString(R.string.lykamall_no_ongoing_orders)
            R.id.chip_canceled -> getString(R.string.lykamall_no_canceled_orders)
            R.id.chip_processing -> getString(R.string.lykamall_no_processing_orders)
            R.id.chip_return -> getString(R.string.lykamall_no_items_for_return)
            else -> getString(R.string.lykamall_no_orders_yet)
        }
        v_orders_empty_state.updateContentWith(
            ShoppingCartAndOrdersPageEmptyStateData(
                R.drawable.ic_orders_empty,
                placeholderInfo,
                requireContext().getString(R.string.track_your_orders_and_view_detailed_information_about_your_orders_here)
            )
        )

        v_orders_empty_state.isVisible = isEmpty()
        rv_order_list.isVisible = !isEmpty()
    }

    private fun isEmpty(): Boolean {
        // Counts the adapter's accumulated items, not the last page.
        return mainOrdersAdapter.itemCount < 1
    }

    // Both badge keys are switched off first, so an empty page or any other filter leaves them
    // off. The calls without a second argument use setPurchasesOrdersBadge's default value.
    private fun updateBadge(orderProductList: List<OrderNestedRecyclerModel>) {
        PurchasesOrderLocalDataManager.setPurchasesOrdersBadge(
            "PURCHASE_ORDER_PROCESSING_KEY",
            false
        )
        PurchasesOrderLocalDataManager.setPurchasesOrdersBadge(
            "PURCHASE_ORDER_IN_TRANSIT_KEY",
            false
        )
        if (orderProductList.isNotEmpty()) {
            if (getCurrentStatus() == OrderStatusType.FOR_PROCESSING.name) {
                PurchasesOrderLocalDataManager.setPurchasesOrdersBadge(
                    "PURCHASE_ORDER_PROCESSING_KEY"
                )
            } else if (getCurrentStatus() == OrderStatusType.IN_TRANSIT.name) {
                PurchasesOrderLocalDataManager.setPurchasesOrdersBadge(
                    "PURCHASE_ORDER_IN_TRANSIT_KEY"
                )
            } else if (getCurrentStatus().isEmpty()) {
                // With no filter selected, the badge shows while any order is still on its way
                PurchasesOrderLocalDataManager.setPurchasesOrdersBadge(
                    "PURCHASE_ORDER_IN_TRANSIT_KEY",
                    orderProductList.any { orderNestedRecyclerModel ->
                        when (orderNestedRecyclerModel.orderData.status.getOrderStatus()) {
                            // Without a filter, a page whose statuses are DELIVERED and IN_TRANSIT
                            // sets the in-transit badge to true. A page with only DELIVERED and
                            // COMPLETED sets it to false.
                            OrderStatusType.FOR_PROCESSING,
                            OrderStatusType.PREPARING_FOR_SHIPMENT,
                            OrderStatusType.IN_TRANSIT -> true
                            else -> false
                        }
                    }
                )
            }
        }
    }

    private fun getAnnouncementsAndValidation() {
        // With no arguments nothing happens. A missing key reads as false under
        // Bundle.getBoolean's default.
        arguments?.getBoolean(DO_SHOW_ANNOUNCEMENT_DIALOG)?.let { toShowDialog ->

            if (toShowDialog) {
                // The observer is registered before the request, so the result is caught once it
                // is posted.
                viewModel.getAnnouncementOutcome.observe(viewLifecycleOwner) {
                    if (it is Outcome.Success) {
                        it.data.showShopAnnouncementDialog(requireActivity())
                    }
                }
                viewModel.getAnnouncement()
            }
        }
    }

    // Routes by parsed status. Shipment states open shipment details only when both shipmentId and
    // skuId are non-null, otherwise the tap does nothing. Approved or scheduled returns open the
    // return screen, and every other status opens the item detail.
    fun onClickDetails(
        orderId: String,
        productId: String,
        shipmentId: String?,
        status: String,
        skuId: String? = null,
        currentReturnGroupId: String? = null
    ) {

        when (status.getOrderStatus()) {
            OrderStatusType.IN_TRANSIT,
            OrderStatusType.IN_TRANSIT_TO_SELLER,
            OrderStatusType.DELIVERY_FAILED,
            OrderStatusType.PREPARING_FOR_SHIPMENT -> if (shipmentId != null && skuId != null) {
                ShipmentDetailsActivity.openActivity(
                    requireContext(),
                    shipmentId = shipmentId,
                    hasReasons = true,
                    status = status,
                    skuId = skuId
                )
            }

            OrderStatusType.RETURN_REQUEST_APPROVED,
            OrderStatusType.SCHEDULED_FOR_RETURN_NO_REFUND,
            OrderStatusType.SCHEDULED_FOR_RETURN -> {
                ReturnRequestApprovedActivity.openActivity(
                    requireContext(),
                    orderId = orderId,
                    productId = productId,
                    status = status,
                    shipmentId = shipmentId,
                    skuId = skuId,
                    currentReturnGroupId = currentReturnGroupId
                )
            }
            else -> {
                OrderItemDetailActivity.openActivity(
                    requireContext(),
                    orderId,
                    productId,
                    status,
                    skuId
                )
            }
        }
    }

    // Turns off both flags together, so the adapter neither loads nor shows that more is coming.
    private fun disableEndlessScroll() {
        mainOrdersAdapter.loadingMore = false
        mainOrdersAdapter.hasMore = false
    }

    private fun enableEndlessScroll() {
        // Only re-arms when paging was off, leaving loadingMore untouched while more pages are
        // still pending.
        if (!mainOrdersAdapter.hasMore) {
            mainOrdersAdapter.loadingMore = true
            mainOrdersAdapter.hasMore = true
        }
    }

    companion object {
        // Constants
        const val FRAGMENT_TAG = "OrderListFragment"
        private const val CANCELED = "CANCELED"
        private const val RETURN = "RETURN"
        private val TAG: String = OrderListFragment::class.java.simpleName
        private const val DO_SHOW_ANNOUNCEMENT_DIALOG = "DO_SHOW_ANNOUNCEMENT_DIALOG"

        /**
         * Kept in the companion, so one value is shared by every instance of this fragment in the
         * process.
         */
        private var doRefresh = false

        fun setDoRefresh(doRefresh: Boolean) {
            Companion.doRefresh = doRefresh
        }

        /**
         * The flag is stored in the fragment arguments, which Android restores when it recreates
         * the fragment. getAnnouncementsAndValidation reads it back.
         */
        fun newInstance(doShowAnnouncementDialog: Boolean): OrderListFragment {
            return OrderListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(DO_SHOW_ANNOUNCEMENT_DIALOG, doShowAnnouncementDialog)
                }
            }
        }
    }

}
