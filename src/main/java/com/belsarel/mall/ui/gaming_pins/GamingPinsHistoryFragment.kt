/*
 * Shows a paged, chip-filtered history of gaming pin orders in a swipe-to-refresh list with an
 * empty-state view. On view creation, refresh and empty-state actions are wired, the chip listener
 * is set and the first fetch starts, then the list and its endless-scroll listener are set up.
 * Each fetch maps the checked chip to a status filter and placeholder title, observes a LiveData
 * from the view model and feeds mapped rows into the adapter. Paging state is shared through
 * lastOffset, which is read by the scroll listener and reset on a first-page success. Stale
 * responses are detected through filterGeneration, which each chip change increments. setUpList
 * must run before setUpScrollListener, because the scroll listener is built from lLayoutManager.
 */
package com.belsarel.mall.ui.gaming_pins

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
import com.belsarel.mall.repository.model.GamingPinsOrderDataModel
import com.belsarel.mall.repository.network.model.res.DigitalOrderHistoryData
import com.belsarel.mall.repository.network.model.res.OrderedDigitalProductsData
import com.belsarel.mall.ui.gaming_pins.adapter.GamingPinsHistoryAdapter
import com.belsarel.mall.ui.gaming_pins.viewmodel.GamingPinsHistoryViewModel
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.widget.EndlessRecyclerScrollListener
import kotlinx.android.synthetic.main.fragment_bills_payment_order_history.*
import logging.DebugLogger

class GamingPinsHistoryFragment : Fragment(), GamingPinsHistoryAdapter.Interaction {

    companion object {
        val TAG: String = GamingPinsHistoryFragment::class.java.simpleName
    }

    val model: GamingPinsHistoryViewModel by viewModels()
    private var orderAdapter: GamingPinsHistoryAdapter? = null
    /**
     * Offset of the last page requested by scrolling; zero means only the first page has been
     * asked for. The error branch reads it to decide whether to clear the list.
     */
    private var lastOffset: Int = 0
    private var lLayoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessRecyclerScrollListener? = null
    private var currentPage = 1
    /**
     * Incremented on every chip change; each request captures it, so replies from an earlier
     * selection can be recognised and dropped.
     */
    private var filterGeneration = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bills_payment_order_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        setListener()
        setUpList()
        setUpScrollListener()
    }

    private fun setListener() {
        cg_parent.setOnCheckedChangeListener { _, id: Int ->
            DebugLogger.instance.debugLog(TAG, "Checkid:$id")
            // Worked example: a request captures generation 3, then the user taps another chip and
            // the value becomes 4, so the late reply for generation 3 is discarded. The list is
            // cleared and the placeholder shown before the new fetch runs.
            filterGeneration++
            resetHistory()
            checkDataAndDisplayPlaceholder()
            getDigitalOrders()

        }
        // The initial fetch runs before setUpList creates the adapter. LiveData delivers only to
        // observers whose lifecycle is at least started, so results arrive after the adapter
        // exists.
        getDigitalOrders()
    }

    fun getDigitalOrders(offset: Int = 0) {
        // When the checked id matches none of these chips, for example View.NO_ID with nothing
        // checked, no request is made and the placeholder title is left unchanged.
        when (cg_parent.checkedChipId) {
            R.id.chip_all -> {
                changePlaceholderTitle("No orders yet")
                getGamingPinsHistory(offset)
            }

            R.id.chip_placed_order -> {
                changePlaceholderTitle("No Placed Orders yet")
                getGamingPinsHistory(offset, DigitalStatus.ORDER_PLACED.name)
            }

            R.id.chip_ongoing -> {
                changePlaceholderTitle("No Ongoing Orders")
                getGamingPinsHistory(offset, DigitalStatus.FOR_PROCESSING.name)
            }

            R.id.chip_completed -> {
                changePlaceholderTitle("No Completed Orders")
                getGamingPinsHistory(
                    offset,
                    DigitalStatus.COMPLETED.name
                )
            }
            R.id.chip_refunds -> {
                changePlaceholderTitle("No Canceled Orders")
                getGamingPinsHistory(
                    offset,
                    DigitalStatus.REFUNDED.name
                )
            }
            R.id.chip_favorites -> {
                changePlaceholderTitle("No Favorite Orders Yet")
                // Favourites are filtered by flag; the status argument keeps its default and
                // becomes an empty string.
                getGamingPinsHistory(offset, isFavorite = true)
            }

        }
    }

    private fun setUpView() {
        // The spinner is hidden at once, and the reload restarts at offset 0. Old rows are cleared
        // only when the response reports page 1.
        swipe_refresh_layout.setOnRefreshListener {
            context.run {
                swipe_refresh_layout.isRefreshing = false
                getDigitalOrders()
            }

        }
        view_empty_state.setScreenLocation(ShopWithEmptyState.ORDERS)
        // Opening the shop home also finishes the activity hosting this screen.
        view_empty_state.onSetTvShopProductsClickListener {
            ShopHomeActivity.openActivity(requireContext())
            ShopHomeActivity.setDoRefresh(false)
            requireActivity().finish()
        }
    }

    private fun setUpList() {
        lLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv_bills_list.run {
            setHasFixedSize(true)
            layoutManager = lLayoutManager
            orderAdapter = GamingPinsHistoryAdapter(this@GamingPinsHistoryFragment)
            adapter = orderAdapter
        }
    }

    private fun setUpScrollListener() {
        lLayoutManager?.let {
            scrollListener =
                object : EndlessRecyclerScrollListener(it) {
                    override fun onLoadMore(page: Int, totalItemsCount: Int) {
                        // totalItemsCount is used as the next offset. With 20 rows loaded, the
                        // request uses offset 20, and a repeat callback while the count is still
                        // 20, or while a loading row is shown, is ignored.
                        if (lastOffset != totalItemsCount && orderAdapter?.isLoading() == false) {
                            lastOffset = totalItemsCount
                            getDigitalOrders(lastOffset)
                        }
                    }
                }
        }
        scrollListener?.let { rv_bills_list.addOnScrollListener(it) }
    }

    private fun changePlaceholderTitle(title: String) {
        view_empty_state.updateContentWith(
            ShoppingCartAndOrdersPageEmptyStateData(
                R.drawable.ic_orders_empty,
                title,
                requireContext().getString(R.string.track_your_orders_and_view_detailed_information_about_your_orders_here)
            )
        )
    }

    private fun checkDataAndDisplayPlaceholder() {
        view_empty_state.visibility = if (!isEmpty(orderAdapter)) View.GONE else View.VISIBLE
        rv_bills_list.visibility = if (isEmpty(orderAdapter)) View.GONE else View.VISIBLE
    }

    /**
     * Returns true when the adapter is null or has no items; for any positive count the final
     * comparison is false.
     */
    private fun isEmpty(orderAdapter: GamingPinsHistoryAdapter?) =
        if (orderAdapter?.itemCount == 0 || orderAdapter?.itemCount == null) true else orderAdapter.itemCount < 1

    private fun getGamingPinsHistory(
        offset: Int = 0,
        digitalStatus: String? = "",
        isFavorite: Boolean = false
    ) {
        // A new LiveData is observed on each call, tied to the view lifecycle so observers end
        // when the view is destroyed. Responses for a filter that is no longer selected are ignored.
        val generation = filterGeneration
        // A null status becomes an empty string, which is also the default used when no status
        // filter applies.
        model.getGameChannelOrder(
            offset,
            digitalStatus.orEmpty(), isFavorite
        ).observe(
            viewLifecycleOwner
        ) {
            if (generation != filterGeneration) return@observe
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { historyRes ->
                        if (historyRes.meta?.currentPage == 1) {
                            resetHistory()
                            scrollListener?.reset()
                            lastOffset = 0
                        }
                        currentPage = historyRes.meta?.currentPage ?: 1
                        // The loading row is removed before inserting, so real rows are not placed
                        // after it.
                        orderAdapter?.removeLoadingView()
                        // Empty results add nothing, and the placeholder check that follows
                        // decides between the list and the empty state.
                        if (!historyRes.results.isNullOrEmpty()) {
                            orderAdapter?.insertGamingPins(
                                historyRes.results?.let { results -> mapToAdapter(results) } ?: listOf()
                            )
                        }
                        checkDataAndDisplayPlaceholder()
                    }
                }

                Status.ERROR -> {
                    it.errorResponse?.message.orEmpty().let { msg ->
                        DebugLogger.instance.debugLog(TAG, "ERROR:: $msg")
                        // Only a failure on the first page clears the list and shows the
                        // placeholder. A failure while paging keeps the rows already loaded.
                        if (lastOffset == 0) {
                            resetHistory()
                            checkDataAndDisplayPlaceholder()
                        }
                        orderAdapter?.removeLoadingView()
                        swipe_refresh_layout.hideProgress()
                    }
                }
                Status.LOADING -> {
                    // A loading row is added only under existing rows, so a first load shows no
                    // spinner row in the list.
                    if (!isEmpty(orderAdapter)) {
                        orderAdapter?.addLoadingView()
                    }
                    DebugLogger.instance.debugLog(TAG, "LOADING:: $it")
                }

            }
        }
    }

    private fun mapToAdapter(digitalOrders: List<DigitalOrderHistoryData>): MutableList<GamingPinsOrderDataModel> {
        return mutableListOf<GamingPinsOrderDataModel>().apply {
            // Each order becomes exactly one row, so the output has the same size and order as the
            // input.
            digitalOrders.forEach { it ->
                DebugLogger.instance.debugLog(TAG, "mapToAdapter:: forEach $it}")
                // Only the first ordered product of an order is shown
                val orderedDigital: OrderedDigitalProductsData =
                    it.orderedDigitalProducts.orEmpty().run {
                        // An order with no products maps to a default OrderedDigitalProductsData,
                        // so the product fields come from that object's defaults.
                        if (this.isNotEmpty()) {
                            this.first()
                        } else OrderedDigitalProductsData()
                    }

                // Order-level fields come from the order. Product fields come from its first
                // product, and pin and serial come from the provider response in the status
                // remarks. Missing strings become empty, a missing price becomes 0, and a missing
                // favourite flag becomes false.
                add(
                    GamingPinsOrderDataModel(
                        id = orderedDigital.id,

                        orderReferenceNumber = it.orderReferenceNumber,
                        isFavorite = it.isFavorite ?: false,
                        userId = it.userId,
                        username = it.username,
                        createdAt = it.createdAt,
                        updatedAt = it.updatedAt,
                        gemTransactionNumber = it.gemTransactionNumber,

                        recipientAccountNumber = orderedDigital.recipientAccountNumber,
                        transactionType = orderedDigital.transactionType,
                        productCode = orderedDigital.productCode,
                        productDescription = orderedDigital.productDescription,
                        productVendor = orderedDigital.productVendor,
                        productName = orderedDigital.productName,
                        imageUrl = orderedDigital.imageUrl,
                        productPrice = orderedDigital.productPrice ?: 0,

                        status = it.orderStatus?.status.orEmpty(),
                        statusChangedOn = it.orderStatus?.statusChangedOn.orEmpty(),
                        statusRemark = it.orderStatus?.orderStatusRemark.orEmpty(),

                        providerPin = it.orderStatus?.remarks?.providerResponse?.providerPin.orEmpty(),
                        providerSerial = it.orderStatus?.remarks?.providerResponse?.providerSerial.orEmpty(),
                        rawPinResponse = it.orderStatus?.remarks?.providerResponse?.rawPinResponse
                    )
                )
            }
        }
    }

    override fun onItemSelected(position: Int, item: GamingPinsOrderDataModel) {
        // Rows without an order reference number do not open the detail screen.
        item.orderReferenceNumber?.let {
            GamingPinsActivity.openScreen(requireContext(), item, it)
        }
    }


    private fun resetHistory() {
        // Clears the adapter's rows only; paging counters and the scroll listener are reset
        // elsewhere.
        orderAdapter?.resetData()
    }
}
