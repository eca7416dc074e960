/*
 * Shows a paged list of grocery orders filtered by a chip group, fetching each page from
 * GroceryOrdersViewModel and drawing it through GroceryOrderHistoryAdapter. A filter change,
 * pull-to-refresh, a resume while doRefresh is set, or scrolling near the end all go through
 * getOrders, which observes a LiveData of LOADING, SUCCESS or ERROR outcomes and updates the
 * adapter, shimmer, refresh spinner and empty state. The field lastOffset holds the item count at
 * which the last page was requested and ties scroll paging to those loads. Each non-empty page
 * also updates order badge flags in GroceryOrderLocalDataManager, and tapping a row opens a detail
 * screen chosen by the order's status.
 */
package com.belsarel.mall.ui.grocery.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyStateData
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.model.OrderDataWithPagination
import com.belsarel.mall.repository.model.OrderData
import com.belsarel.mall.ui.grocery.adapter.GroceryOrderHistoryAdapter
import com.belsarel.mall.ui.grocery.viewmodel.GroceryOrdersViewModel
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.widget.EndlessRecyclerScrollListener
import kotlinx.android.synthetic.main.lykashop_fragment_grocery_orderlist.view.*
import logging.AppLogger

class GroceryOrderListFragment : Fragment(), GroceryOrderHistoryAdapter.InterAction {

    companion object {
        val TAG = GroceryOrderListFragment::class.java.simpleName
        /**
         * Shared flag read on every onResume; nothing in this class clears it, so while it stays
         * true each resume reloads the first page.
         */
        var doRefresh: Boolean = false
        /**
         * Status strings sent for the return and canceled chips, which have no OrderStatusType
         * mapping here.
         */
        private const val RETURN = "RETURN"
        private const val CANCELED = "CANCELED"
    }

    private var lLayoutManager: LinearLayoutManager? = null
    /**
     * Offset of the last page request, equal to the adapter's item count at that moment; 0
     * whenever the first page is requested.
     */
    private var lastOffset: Int = 0
    /**
     * Null until setUpList runs; every use goes through a safe call.
     */
    var groceryOrdersAdapter: GroceryOrderHistoryAdapter? = null

    private var scrollListener: EndlessRecyclerScrollListener? = null

    private val model: GroceryOrdersViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lykashop_fragment_grocery_orderlist, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        setUpList()
        setUpScrollListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloads with the pull-to-refresh spinner rather than the shimmer.
        if (doRefresh) {
            refreshOrders()
        }
    }

    private fun setUpList() {
        lLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().rv_order_list.apply {
            layoutManager = lLayoutManager
            setHasFixedSize(true)
            groceryOrdersAdapter = GroceryOrderHistoryAdapter(this@GroceryOrderListFragment)
            adapter = groceryOrdersAdapter
        }
    }

    private fun setUpScrollListener() {
        // Needs setUpList to have created the layout manager first; without it no paging listener
        // is attached.
        val layoutManager = lLayoutManager ?: return
        scrollListener = object : EndlessRecyclerScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // Example: the listener fires with totalItemsCount 20, so lastOffset becomes 20
                // and getOrders(20) runs; later callbacks still reporting 20 are skipped until a
                // new page raises the count, and any callback is skipped while the adapter shows
                // its loading footer.
                if (lastOffset != totalItemsCount) {
                    if (groceryOrdersAdapter?.isLoading() == false) {
                        lastOffset = totalItemsCount
                        getOrders(lastOffset)
                    }
                }
            }
        }
        scrollListener?.let {
            requireView().rv_order_list.addOnScrollListener(it)
        }
    }

    private fun refreshOrders() {
        requireView().swipe_refresh_layout.showProgress()
        // Offset 0 with isFromRefresh, so the shimmer stays hidden and only the swipe spinner
        // shows.
        getOrders(isFromRefresh = true)
    }

    private fun setListener() {
        requireView().swipe_refresh_layout.setOnRefreshListener {
            refreshOrders()
        }
        requireView().v_orders_empty_state.setScreenLocation(ShopWithEmptyState.ORDERS)
        requireView().v_orders_empty_state.onSetTvShopProductsClickListener {
            // Opens the shop home screen and finishes the host activity.
            ShopHomeActivity.openActivity(requireContext())
            ShopHomeActivity.setDoRefresh(false)
            requireActivity().finish()
        }
        // Changing the filter clears the list and requests offset 0 for the new status; getOrders
        // resets lastOffset for offset 0.
        requireView().cg_parent.setOnCheckedChangeListener { _, _ ->
            resetHistory()
            checkForItemDisplayPlaceholder()
            getOrders()
        }
        // First load for whichever chip is checked when the view is created.
        getOrders()
    }

    private fun getOrders(offset: Int = 0, isFromRefresh: Boolean = false) {
        // Starting again from offset 0 resets the paging guard, so scrolling can request offset 20
        // again on the new list.
        if (offset == 0) lastOffset = 0

        if (!isFromRefresh) {
            requireView().shimmerFrameLayout.startShimmer()
            requireView().shimmerFrameLayout.visibility = View.VISIBLE
        }

        getGroceryOrders(offset, getCurrentStatus())
        // Hidden while the request runs; the SUCCESS and ERROR branches show it again when needed.
        requireView().v_orders_empty_state.visibility = View.GONE
    }

    private fun getGroceryOrders(offset: Int, orderStatus: String) {
        // Each call adds a new observer tied to viewLifecycleOwner, so it stops once the view is
        // destroyed.
        model.getOrders(offset.toString(), orderStatus).observe(viewLifecycleOwner) { data ->
            data?.let { outcome ->
                groceryOrdersAdapter?.removeLoadingView()
                when (outcome.status) {
                    Status.SUCCESS -> {
                        AppLogger.instance.log(TAG, "orderedProducts Outcome.Success :: ${outcome.data}")
                        requireView().swipe_refresh_layout.hideProgress()
                        requireView().shimmerFrameLayout.stopShimmer()
                        requireView().shimmerFrameLayout.visibility = View.GONE
                        outcome.data?.let { data: OrderDataWithPagination ->
                            if (data.currentPage == 1) {
                                if (!data.orderData.isNullOrEmpty()) {
                                    resetHistory()
                                }
                            }
                            data.orderData?.let { orderData ->
                                if (orderData.isNotEmpty()) {
                                    groceryOrdersAdapter?.insertOrder(orderData)
                                    // Badges change only when a page actually brings orders.
                                    updateBadge(orderData.toList())
                                } else {
                                    // An empty first page also clears the list, so the empty state
                                    // shows for the new filter.
                                    if (data.currentPage == 1) {
                                        resetHistory()
                                    }
                                }
                            }
                            checkForItemDisplayPlaceholder()
                        }
                    }
                    Status.ERROR -> {
                        AppLogger.instance.log(TAG, "Orders Failure:: ${outcome.errorResponse}")
                        // The empty state is forced visible after the placeholder check, so it
                        // shows on error even when rows are already listed.
                        checkForItemDisplayPlaceholder()
                        requireView().shimmerFrameLayout.visibility = View.GONE
                        requireView().v_orders_empty_state.visibility = View.VISIBLE
                        requireView().swipe_refresh_layout.hideProgress()
                    }
                    Status.LOADING -> {
                        // The footer is added only below existing rows; a first load relies on the
                        // shimmer instead.
                        if (!groceryOrdersAdapter.isEmpty()) groceryOrdersAdapter?.addLoadingView()
                    }
                }
            }
        }
    }

    /**
     * A null adapter counts as empty, the same as zero items.
     */
    private fun GroceryOrderHistoryAdapter?.isEmpty(): Boolean {
        return (this?.itemCount ?: 0) < 1
    }

    private fun getCurrentStatus(): String {
        // Maps the checked chip to the status string sent to the view model; with no matching chip
        // it returns an empty string, which updateBadge checks for.
        return when (requireView().cg_parent.checkedChipId) {
            R.id.chip_completed -> OrderStatusType.COMPLETED.name
            R.id.chip_on_its_way -> OrderStatusType.IN_TRANSIT.name
            R.id.chip_processing -> OrderStatusType.FOR_PROCESSING.name
            R.id.chip_placed_order -> OrderStatusType.ORDER_PLACED.name
            R.id.chip_delivered -> OrderStatusType.DELIVERED.name
            R.id.chip_return -> RETURN
            R.id.chip_canceled -> CANCELED
            else -> ""
        }
    }

    private fun checkForItemDisplayPlaceholder() {
        // The return chip has no title of its own and falls through to the generic one.
        val changeTitle = when (requireView().cg_parent.checkedChipId) {
            R.id.chip_completed -> getString(R.string.lykamall_no_completed_orders)
            R.id.chip_delivered -> getString(R.string.lykamall_no_delivered_orders)
            R.id.chip_on_its_way -> getString(R.string.lykamall_no_ongoing_orders)
            R.id.chip_canceled -> getString(R.string.lykamall_no_canceled_orders)
            R.id.chip_processing -> getString(R.string.lykamall_no_processing_orders)
            R.id.chip_placed_order -> getString(R.string.lykamall_no_orders_place)
            else -> getString(R.string.lykamall_no_orders_yet)
        }

        requireView().v_orders_empty_state.updateContentWith(
            ShoppingCartAndOrdersPageEmptyStateData(
                R.drawable.ic_orders_empty,
                changeTitle,
                requireContext().getString(R.string.track_your_orders_and_view_detailed_information_about_your_orders_here)
            )
        )
        // The empty state and the list always take opposite visibilities, both decided from the
        // adapter's item count.
        requireView().v_orders_empty_state.visibility =
            if (!groceryOrdersAdapter.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        requireView().rv_order_list.visibility =
            if (groceryOrdersAdapter.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun updateBadge(orders: List<OrderData>) {
        // Both flags are cleared first, so after this call at most one of them is set.
        GroceryOrderLocalDataManager.setGroceryOrdersBadge("GROCERY_ORDER_PROCESSING_KEY", false)
        GroceryOrderLocalDataManager.setGroceryOrdersBadge("GROCERY_ORDER_IN_TRANSIT_KEY", false)
        if (orders.isNotEmpty()) {
            // Example: a non-empty page under the processing chip sets only the processing badge;
            // under the in-transit chip, only the in-transit badge; under any other named chip
            // both stay cleared.
            if (getCurrentStatus() == OrderStatusType.FOR_PROCESSING.name) {
                GroceryOrderLocalDataManager.setGroceryOrdersBadge("GROCERY_ORDER_PROCESSING_KEY")
            } else if (getCurrentStatus() == OrderStatusType.IN_TRANSIT.name) {
                GroceryOrderLocalDataManager.setGroceryOrdersBadge("GROCERY_ORDER_IN_TRANSIT_KEY")
            } else {
                if (getCurrentStatus().isEmpty()) {
                    // With no chip checked, the in-transit flag is set to whether any order on
                    // this page is FOR_PROCESSING, PREPARING_FOR_SHIPMENT or IN_TRANSIT.
                    GroceryOrderLocalDataManager.setGroceryOrdersBadge(
                        "GROCERY_ORDER_IN_TRANSIT_KEY",
                        orders.any { it.status.getOrderStatus() == OrderStatusType.FOR_PROCESSING || it.status.getOrderStatus() == OrderStatusType.PREPARING_FOR_SHIPMENT || it.status.getOrderStatus() == OrderStatusType.IN_TRANSIT })
                }


            }
        }
    }

    private fun resetHistory() {
        // Empties the adapter; callers then load or re-evaluate the placeholder.
        groceryOrdersAdapter?.resetData()
    }

    override fun onItemSelected(order: OrderData?, position: Int) {
        // A null order is ignored.
        order?.let {
            when (it.status.getOrderStatus()) {
                OrderStatusType.IN_TRANSIT, OrderStatusType.PREPARING_FOR_SHIPMENT -> {
                    // Orders in transit or being prepared open shipment details with a cancel
                    // option, but only when a shipmentId is present; otherwise the tap does
                    // nothing.
                    it.shipmentId?.let { shipmentId ->
                        GroceryShipmentDetailsActivity.openActivity(
                            requireContext(),
                            shipmentId,
                            hasCancelOption = true,
                            orderStatus = it.status.orEmpty(),
                            orderId = it.orderId.orEmpty()
                        )
                    }
                }
                else -> {
                    // Every other status opens the item detail screen, passing empty strings for
                    // missing ids or status.
                    GroceryOrderItemDetailActivity.openActivity(
                        requireContext(),
                        orderId = it.orderId.orEmpty(),
                        productId = it.productId.orEmpty(),
                        status = it.status.orEmpty()
                    )
                }
            }
        }
    }
}
