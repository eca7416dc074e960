/*
 * Shows a paged list of digital-goods orders, filtered by the chip checked in a ChipGroup. A chip
 * change, a swipe refresh or a scroll near the end calls getDigitalOrders, which picks a status or
 * favourite filter and asks the view model for one page as LiveData. Each successful page is
 * mapped into DigitalLoadDataModel items and added to the adapter. The shared fields hasNextPage,
 * lastOffset and filterGeneration control when more pages are requested and which replies are
 * still applied. The empty-state view and the list are swapped based on the adapter's item count.
 */
package com.belsarel.mall.ui.digitalgoods

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.ChipGroup
import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyStateData
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.model.DigitalLoadDataModel
import com.belsarel.mall.repository.network.model.res.DigitalOrderHistoryData
import com.belsarel.mall.repository.network.model.res.OrderedDigitalProductsData
import com.belsarel.mall.ui.digitalgoods.adapter.DigitalOrderHistoryAdapter
import com.belsarel.mall.ui.digitalgoods.viewmodel.DigitalGoodsOrderHistoryViewModel
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.widget.EndlessRecyclerScrollListener
import logging.Logger
import java.util.ArrayList

class DigitalOrderHistoryFragment : Fragment(), DigitalOrderHistoryAdapter.Interaction {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment and
     * survives view recreation.
     */
    private val model: DigitalGoodsOrderHistoryViewModel by viewModels()

    /**
     * Stays null until setUpList runs; every use goes through ?., so calls made before then do
     * nothing.
     */
    var orderAdapter: DigitalOrderHistoryAdapter? = null

    /**
     * Taken from meta.hasNextPage of the latest successful page; onLoadMore only requests more
     * while it is true.
     */
    var hasNextPage = false

    /**
     * Item count at which the last extra page was requested, or 0 when only the first page was
     * asked for; the error branch uses 0 to decide whether to clear the list.
     */
    var lastOffset = 0

    private var lLayoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessRecyclerScrollListener? = null
    /**
     * Raised on every chip change and captured by each request, so a reply for an earlier filter
     * is dropped. For example, a request sent at generation 2 is ignored after the user switches
     * chips and the value becomes 3.
     */
    private var filterGeneration = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_digital_order_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        setListener()
        setUpList()
        setUpScrollListener()
    }

    private fun setListener() {
        // On a filter change, the list is cleared and the placeholder is shown at once, before the
        // first page for the new chip is fetched.
        requireView().findViewById<ChipGroup>(R.id.cg_parent)
            .setOnCheckedChangeListener { _, i: Int ->
                Logger.log(Logger.tree(), TAG, "Checkid:$i")
                filterGeneration++
                resetHistory()
                checkDataAndDisplayPlaceholder()
                getDigitalOrders()
            }
        // Initial fetch for whichever chip is checked when the view is created.
        getDigitalOrders()
    }

    /**
     * Offset 0 asks for the first page. If the checked id matches none of the chips, nothing is
     * requested and the placeholder title is left unchanged.
     */
    fun getDigitalOrders(offset: Int = 0) {
        val chip = requireView().findViewById<ChipGroup>(R.id.cg_parent).checkedChipId

        when (chip) {
            R.id.chip_all -> {
                changePlaceholderTitle("No orders yet")
                // "All" leaves the status empty and the favourite flag false, which are the
                // defaults of getDigitalOrderHistory.
                getDigitalOrderHistory(offset)
            }
            R.id.chip_placed_order -> {
                changePlaceholderTitle("No Placed Orders yet")
                // The status filter is sent as the enum constant's name string.
                getDigitalOrderHistory(offset, DigitalStatus.ORDER_PLACED.name)
            }
            R.id.chip_ongoing -> {
                changePlaceholderTitle("No Ongoing Orders")
                getDigitalOrderHistory(offset, DigitalStatus.FOR_PROCESSING.name)
            }
            R.id.chip_completed -> {
                changePlaceholderTitle("No Completed Orders")
                getDigitalOrderHistory(offset, DigitalStatus.COMPLETED.name)
            }
            R.id.chip_refunds -> {
                changePlaceholderTitle("No Canceled Orders")
                getDigitalOrderHistory(offset, DigitalStatus.REFUNDED.name)
            }
            R.id.chip_favorites -> {
                changePlaceholderTitle("No Favorite Orders Yet")
                // Favourites are filtered by the flag, not by a status.
                getDigitalOrderHistory(offset, isFavorite = true)
            }
        }
    }

    private fun setUpView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                // The spinner is hidden at once and page 0 is requested again. The old items are
                // only cleared when the success reply reports meta.currentPage == 1.
                context.let {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                        .isRefreshing = false
                    getDigitalOrders()
                }

            }
        requireView().findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.view_empty_state)
            .setScreenLocation(ShopWithEmptyState.ORDERS)

        requireView().findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.view_empty_state)
            .onSetTvShopProductsClickListener {
                // Opens the shop home, sets its refresh flag to false, then finishes the host
                // activity.
                ShopHomeActivity.openActivity(requireContext())
                ShopHomeActivity.setDoRefresh(false)
                requireActivity().finish()
            }
    }

    private fun setUpList() {
        // Kept in a field because setUpScrollListener builds its listener from it.
        lLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_digital_list).apply {
            layoutManager = lLayoutManager
            setHasFixedSize(true)
            orderAdapter = DigitalOrderHistoryAdapter(this@DigitalOrderHistoryFragment)
            adapter = orderAdapter
        }
    }

    private fun setUpScrollListener() {
        lLayoutManager?.let {
            scrollListener = object : EndlessRecyclerScrollListener(it) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // Loads more only when another page exists, the item count has changed since
                    // the last request, and the adapter is not already showing its loading row.
                    // For example, with 20 items and lastOffset 0, lastOffset becomes 20 and
                    // offset 20 is requested; further scroll events at 20 items are ignored.
                    if (hasNextPage && lastOffset != totalItemsCount && orderAdapter?.isLoading() == false) {
                        lastOffset = totalItemsCount
                        getDigitalOrders(lastOffset)
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_digital_list)
                .addOnScrollListener(scrollListener as EndlessRecyclerScrollListener)
        }

    }

    private fun getDigitalOrderHistory(
        offset: Int = 0,
        digitalStatus: String = "",
        isFavorite: Boolean = false
    ) {

        // Each call observes a new LiveData against the view lifecycle, so observers last only as
        // long as the view. Responses for a filter that is no longer selected are ignored.
        val generation = filterGeneration
        // Every call observes a new LiveData, so concurrent requests each deliver to their own
        // observer.
        model.getDigitalOrderedHistory(offset, digitalStatus, isFavorite)
            .observe(viewLifecycleOwner, { res ->
                if (generation != filterGeneration) return@observe
                // A null emission is ignored.
                res?.let {
                    // The loading row is removed before any status is handled, so a LOADING
                    // emission adds it back fresh.
                    orderAdapter?.removeLoadingView()
                    when (res.status) {
                        Status.SUCCESS -> {
                            val response = res.data
                            response?.let { data ->
                                if (data.meta?.currentPage == 1) {
                                    resetHistory()
                                    lastOffset = 0
                                    scrollListener?.reset()
                                }

                                // An empty result adds nothing, but hasNextPage and the
                                // placeholder are still updated below.
                                if (data.results.orEmpty().isNotEmpty()) {
                                    orderAdapter?.insertDigitalOrder(
                                        data.results?.let {
                                            mapToAdapter(it)
                                        }.orEmpty()
                                    )
                                }

                                // A missing meta counts as having no next page, which stops
                                // further loading.
                                hasNextPage = data.meta?.hasNextPage ?: false
                                checkDataAndDisplayPlaceholder()
                            }
                        }
                        Status.ERROR -> {
                            val errorMessage = res.errorResponse?.message.orEmpty()
                            Logger.log(Logger.tree(), TAG, "ERROR:: $errorMessage")
                            // A failed first page shows the empty placeholder; a failed later page
                            // keeps the items already loaded.
                            if (lastOffset == 0) {
                                resetHistory()
                                checkDataAndDisplayPlaceholder()
                            }
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                                .hideProgress()
                        }
                        Status.LOADING -> {
                            // The loading row is added only below existing items, so a first load
                            // never shows a list holding just a spinner.
                            if (!isEmpty(orderAdapter)) {
                                orderAdapter?.addLoadingView()
                            }
                            Logger.log(Logger.tree(), TAG, "LOADING:: $res")
                        }

                        else -> {
                        }
                    }
                }
            })
    }

    private fun changePlaceholderTitle(title: String) {
        // The title changes per filter, while the icon and the subtitle string resource stay
        // fixed.
        requireView().findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.view_empty_state)
            .updateContentWith(
                data = ShoppingCartAndOrdersPageEmptyStateData(
                    R.drawable.ic_orders_empty,
                    title,
                    this.requireContext()
                        .getString(R.string.track_your_orders_and_view_detailed_information_about_your_orders_here)
                )
            )
    }

    private fun checkDataAndDisplayPlaceholder() {
        // Exactly one of the empty state and the list is visible at a time.
        requireView().findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.view_empty_state).visibility = if (!isEmpty(orderAdapter)) View.GONE else View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_digital_list).visibility = if (isEmpty(orderAdapter)) View.GONE else View.VISIBLE
    }

    private fun isEmpty(adapter: DigitalOrderHistoryAdapter?): Boolean {
        // A null adapter counts as empty.
        return (adapter?.itemCount ?: 0) == 0
    }

    private fun mapToAdapter(historyItems: List<DigitalOrderHistoryData>): List<DigitalLoadDataModel> {
        val digitalHistoryList = ArrayList<DigitalLoadDataModel>()
        digitalHistoryList.clear()

        historyItems.forEach {
            Logger.log(Logger.tree(), TAG, "mapToAdapter:: forEach $it}")
            // Only the first ordered product of each order is used. An order with no products uses
            // a default OrderedDigitalProductsData, so its product fields take that class's
            // defaults.
            val data = if (!it.orderedDigitalProducts.isNullOrEmpty()) {
                it.orderedDigitalProducts!!.first()
            } else {
                OrderedDigitalProductsData()
            }

            // Nulls are replaced: a missing favourite flag becomes false, a missing price becomes
            // 0, and missing status texts become empty strings.
            DigitalLoadDataModel(
                id = data.id,
                orderReferenceNumber = it.orderReferenceNumber,
                isFavorite = it.isFavorite ?: false,
                userId = it.userId,
                username = it.username,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                gemTransactionNumber = it.gemTransactionNumber,
                recipientAccountNumber = data.recipientAccountNumber,
                transactionType = data.transactionType,
                productCode = data.productCode,
                productDescription = data.productDescription,
                productVendor = data.productVendor,
                productName = data.productName,
                productPrice = data.productPrice ?: 0,
                status = it.orderStatus?.status ?: "",
                statusChangedOn = it.orderStatus?.statusChangedOn ?: "",
                statusRemark = it.orderStatus?.orderStatusRemark.orEmpty()
            ).apply {
                digitalHistoryList.add(this)
            }
        }

        Logger.log(Logger.tree(), TAG, "mapToAdapter:: $historyItems}")
        Logger.log(Logger.tree(), TAG, "mapToAdapter digitalHistoryList:: $digitalHistoryList}")
        return digitalHistoryList
    }

    override fun onItemSelected(position: Int, item: DigitalLoadDataModel) {
        // A missing vendor becomes an empty string, which is also the key the adapter uses to look
        // up the image.
        val digitalName = item.productVendor ?: ""
        requireActivity().startActivity(
            Intent(requireContext(), DigitalGoodsActivity::class.java).apply {
                // Order data is passed to DigitalGoodsActivity as extras under these string keys.
                putExtra("DigitalName", digitalName)
                putExtra("DigitalImage", orderAdapter?.eLoadTypeImage(digitalName))
                putExtra("DigitalOrderDetail", item)
                putExtra("DigitalOrderId", item.orderReferenceNumber)
            }
        )
    }

    private fun resetHistory() {
        // Clears only the adapter's items; the offsets and the scroll listener are reset
        // separately where that is needed.
        orderAdapter?.resetData()
    }

    companion object {
        /**
         * Class simple name, used as the log tag for every Logger call here.
         */
        val TAG: String = DigitalOrderHistoryFragment::class.java.simpleName
    }
}
