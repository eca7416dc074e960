package com.belsarel.mall.ui.billspayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyStateData
import com.belsarel.mall.repository.model.BillsTransactionDataModel
import com.belsarel.mall.ui.billspayment.adapter.BillsOrderHistoryAdapter
import com.belsarel.mall.ui.billspayment.viewmodel.BillsHistoryViewModel
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.widget.EndlessRecyclerScrollListener
import kotlinx.android.synthetic.main.fragment_bills_payment_order_history.*

/**
 * The order list's bills tab: the buyer's bill payments page by page (12 a page), filtered by the status chips or
 * favourites; a row opens its receipt.
 */
class BillsPaymentHistoryFragment : Fragment(), BillsOrderHistoryAdapter.Interaction {

    companion object {
        val TAG: String = BillsPaymentHistoryFragment::class.java.simpleName
    }

    private val model: BillsHistoryViewModel by viewModels()
    private val orderAdapter = BillsOrderHistoryAdapter(this)
    private var hasNextPage = false
    private var currentPage = 1
    private var requestGeneration = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bills_payment_order_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view_empty_state.setScreenLocation(ShopWithEmptyState.ORDERS)
        view_empty_state.onSetTvShopProductsClickListener {
            ShopHomeActivity.openActivity(requireContext())
            ShopHomeActivity.setDoRefresh(false)
            requireActivity().finish()
        }
        swipe_refresh_layout.setOnRefreshListener {
            swipe_refresh_layout.isRefreshing = false
            getBillsOrders()
        }
        val layoutManager = LinearLayoutManager(requireContext())
        rv_bills_list.layoutManager = layoutManager
        rv_bills_list.adapter = orderAdapter
        rv_bills_list.addOnScrollListener(object : EndlessRecyclerScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (hasNextPage && !orderAdapter.isLoading()) getBillsOrders(currentPage + 1)
            }
        })
        cg_parent.setOnCheckedChangeListener { _, _ -> getBillsOrders() }
        getBillsOrders()
    }

    private fun getBillsOrders(page: Int = 1) {
        val (title, status, favorites) = when (cg_parent.checkedChipId) {
            R.id.chip_placed_order -> Triple("No Placed Orders yet", DigitalStatus.ORDER_PLACED.name, false)
            R.id.chip_ongoing -> Triple("No Ongoing Orders", DigitalStatus.FOR_PROCESSING.name, false)
            R.id.chip_completed -> Triple("No Completed Orders", DigitalStatus.COMPLETED.name, false)
            R.id.chip_refunds -> Triple("No Canceled Orders", DigitalStatus.REFUNDED.name, false)
            R.id.chip_favorites -> Triple("No Favorite Orders Yet", "", true)
            else -> Triple("No orders yet", "", false)
        }
        view_empty_state.updateContentWith(ShoppingCartAndOrdersPageEmptyStateData(R.drawable.ic_orders_empty, title,
            getString(R.string.track_your_orders_and_view_detailed_information_about_your_orders_here)))
        if (page == 1) {
            requestGeneration++
            orderAdapter.resetData()
        } else orderAdapter.addLoadingView()
        val generation = requestGeneration
        model.getBillsOrderedHistory(page, status, favorites).observe(viewLifecycleOwner) {
            if (generation != requestGeneration) return@observe
            if (it.status == Status.LOADING) return@observe
            orderAdapter.removeLoadingView()
            it.data?.let { history ->
                hasNextPage = history.hasNextPage ?: false
                currentPage = history.currentPage ?: page
                orderAdapter.insertBillsOrder(history.billsTransactionList.orEmpty())
            }
            view_empty_state.visibility = if (orderAdapter.itemCount == 0) View.VISIBLE else View.GONE
            rv_bills_list.visibility = if (orderAdapter.itemCount == 0) View.GONE else View.VISIBLE
        }
    }

    override fun onItemSelected(position: Int, item: BillsTransactionDataModel) {
        item.orderReferenceNumber?.takeIf { it.isNotEmpty() }?.let { BillsPaymentActivity.openReceipt(requireContext(), it) }
    }
}
