/*
 * Shows a paged list of orders awaiting review or past reviews for two order kinds, chosen by a
 * chip group, and opens a rating screen for a tapped item. Each resume, swipe refresh or chip
 * change clears the list and the stored offset, then calls getReview, which picks the data source
 * from the checked chip and records orderType. Results arrive through LiveData observers that
 * ignore updates unless their chip is still checked. Each observer copies the paging values,
 * switches between the empty-state view and the list, and appends rows. A scroll listener asks for
 * more pages by item-count offset while totalPage exceeds currentPage.
 */
package com.belsarel.mall.ui.order_reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyStateData
import com.belsarel.mall.repository.model.Review
import com.belsarel.mall.repository.model.ReviewBase
import com.belsarel.mall.ui.grocery.viewmodel.GroceryOrderReviewViewModel
import com.belsarel.mall.ui.order_reviews.adapter.OrderReviewAdapter
import com.belsarel.mall.ui.order_reviews.viewmodel.OrderReviewViewModel
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.EndlessRecyclerScrollListener
import common.Analytics
import common.Logger
import kotlinx.android.synthetic.main.fragment_order_reviews.*

class OrderReviewFragment: Fragment(), OrderReviewAdapter.ActionListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        val TAG: String = OrderReviewFragment::class.java.simpleName
    }

    // Mall requests report through this model's two LiveData fields, which are observed once in
    // setUpToReviewCallback. Grocery requests instead return a new LiveData for each call from
    // groceryViewModel.
    val model: OrderReviewViewModel by viewModels()
    private val groceryViewModel: GroceryOrderReviewViewModel by viewModels()

    private var adapter: OrderReviewAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessRecyclerScrollListener? = null
    // Set only in getReview, and only when a known chip is checked. onRateClick checks
    // isInitialized before reading it, so a tap that comes before any request does nothing.
    private lateinit var orderType: RateUtils.OrderType

    // Holds the item count at which the last extra page was requested. onLoadMore compares against
    // it so the same offset is not requested twice, and resetData sets it back to 0.
    private var lastOffset = 0
    // currentPage and totalPage are copied from the last successful response. A missing totalPage
    // becomes 0, which stops further page loads, and a missing currentPage becomes 1.
    private var currentPage = 0
    private var totalPage = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_order_reviews, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.instance.log("MyUserID", "id: ${ShopModuleApp.userRealId}")

        // Order matters: setUpScrollListener returns early when linearLayoutManager is null, so
        // setUpList must run first or no scroll listener would ever be attached.
        setUpView()
        setUpList()
        setUpScrollListener()
        setUpToReviewCallback()
        setUpChipsChangeListener()
        // With 0, displayReviewCount sets the plain title, without a count, on whichever to-review
        // chip is checked.
        displayReviewCount(0)
        displayHistoryCount(0)
    }

    override fun onResume() {
        super.onResume()
        // No request is made in onViewCreated, so this call does the first load. It also reloads
        // from offset 0 every time the fragment comes back to the foreground.
        onRefresh()
    }

    private fun setUpView() {
        swipe_refresh_layout.setOnRefreshListener(this)
        view_empty_state.setScreenLocation(ShopWithEmptyState.ORDERS)
        // The empty-state shop button opens the shop home screen and finishes the hosting
        // activity.
        view_empty_state.onSetTvShopProductsClickListener {
            ShopHomeActivity.openActivity(requireContext())
            ShopHomeActivity.setDoRefresh(false)
            requireActivity().finish()
        }
    }

    override fun onRefresh() {
        resetData()
    }

    // Steps run in this order: zero the offset, empty the adapter, reset the scroll listener's
    // page counting, then request offset 0 for the chip that is now checked.
    private fun resetData() {
        lastOffset = 0
        adapter?.clearData()
        scrollListener?.reset()
        getReview()
    }

    // offset is an item count, not a page number. If no listed chip is checked, nothing is
    // requested and orderType keeps its previous value.
    fun getReview(offset: Int = 0) {
        when (chip_group.checkedChipId) {
            R.id.chip_review_mall -> {
                model.getOrderToReview(offset)
                orderType = RateUtils.OrderType.MALL_PURCHASES_ORDER
                Analytics.trackEvent("Mall", "Reviews", "Mall")
            }
            R.id.chip_history_mall -> {
                model.getOrderHistory(offset)
                orderType = RateUtils.OrderType.MALL_PURCHASES_ORDER
                trackViewAppScreen(PurchasesScreen.REVIEW_HISTORY)
                Analytics.trackEvent("Mall", "Reviews", "Mall")
            }
            R.id.chip_review_grocery -> {
                getOrderToReviewGrocery(offset)
                orderType = RateUtils.OrderType.GROCERY_PURCHASES_ORDER
                trackViewAppScreen(GroceryScreen.TO_REVIEW)
                Analytics.trackEvent("Mall", "Reviews", "Grocery")
            }
            R.id.chip_history_grocery -> {
                getOrderHistoryGrocery(offset)
                orderType = RateUtils.OrderType.GROCERY_PURCHASES_ORDER
                trackViewAppScreen(GroceryScreen.REVIEW_HISTORY)
                Analytics.trackEvent("Mall", "Reviews", "Grocery")
            }
        }
        // The spinner is stopped as soon as the request is sent, not when data arrives. The mall
        // history observer clears it again when results come in.
        swipe_refresh_layout.isRefreshing = false
    }

    private fun checkForItemDisplayPlaceholder() {
        // To-review chips get the "no orders to review" text, history chips get the "no history"
        // text, and any other state gets the generic text.
        val tvText = if (chip_group.checkedChipId == R.id.chip_review_mall || chip_group.checkedChipId == R.id.chip_review_grocery) {
            getString(R.string.lykamall_no_orders_to_review)
        } else if (chip_group.checkedChipId == R.id.chip_history_mall || chip_group.checkedChipId == R.id.chip_history_grocery) {
            getString(R.string.lykamall_no_order_history)
        } else {
            getString(R.string.lykamall_no_orders_yet)
        }
        view_empty_state.updateContentWith(
            ShoppingCartAndOrdersPageEmptyStateData(
                R.drawable.ic_orders_empty,
                tvText,
                requireContext().getString(R.string.track_your_orders_and_view_detailed_information_about_your_orders_here)
            )
        )
    }

    private fun setUpList() {
        adapter = OrderReviewAdapter(requireContext(), this)
        linearLayoutManager = LinearLayoutManager(requireContext())

        rv_order_review.apply {
            layoutManager = this@OrderReviewFragment.linearLayoutManager
            setHasFixedSize(true)
            adapter = this@OrderReviewFragment.adapter
        }
    }

    private fun setUpScrollListener() {
        val linearLayoutManager = linearLayoutManager ?: return
        scrollListener = object :
            EndlessRecyclerScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // Example: the first page holds 20 rows. At the bottom, totalItemsCount is 20,
                // which differs from lastOffset 0, and the adapter is not loading, so lastOffset
                // becomes 20. If totalPage is 3 and currentPage is 1, offset 20 is requested and a
                // loading row is shown. A repeated callback with 20 is ignored.
                if (lastOffset != totalItemsCount && adapter?.isLoading() == false) {
                    lastOffset = totalItemsCount
                    if (totalPage > currentPage) {
                        getReview(lastOffset)
                        adapter?.addLoadingView()
                    }
                }
            }
        }

        // scrollListener was just assigned, so the elvis fallback is never reached here.
        rv_order_review.addOnScrollListener(scrollListener ?: return)
    }

    private fun setUpToReviewCallback() {
        model.orderToReviewLiveData.observe(viewLifecycleOwner) {
            // Because this LiveData keeps delivering after a chip switch, results for another tab
            // are dropped here. They are dropped before the spinner or the loading row is touched.
            if (chip_group.checkedChipId != R.id.chip_review_mall) return@observe
            swipe_refresh_layout.isRefreshing = false
            adapter?.removeLoadingView()
            when(it) {
                is Outcome.Progress -> {

                }
                is Outcome.Success<*> -> {
                    val resp = it.data as ReviewBase
                    Logger.instance.log(TAG, "orderToReviewLiveData Outcome.Success :: ${resp.reviewData}")

                    totalPage = resp.msg?.totalPage ?: 0
                    currentPage = resp.msg?.currentPage ?: 1
                    // An empty list shows the empty state only on the first page. On a later page
                    // it falls through to the else branch, which keeps the existing rows and
                    // appends nothing.
                    if (resp.reviewData.isNullOrEmpty() && currentPage <= 1) {
                        displayReviewCount(0)
                        view_empty_state.visibility = View.VISIBLE
                        rv_order_review.visibility = View.GONE
                    } else {
                        displayReviewCount(resp.msg?.total ?: 0)
                        view_empty_state.visibility = View.GONE
                        rv_order_review.visibility = View.VISIBLE

                        adapter?.addToReview(resp.reviewData ?: emptyList())
                    }
                    // The placeholder text is refreshed on every success, even when the empty
                    // state stays hidden, so it matches the current chip when it is next shown.
                    checkForItemDisplayPlaceholder()
                }
                is Outcome.Failure -> {
                    // A failure on any page hides the list, including rows already loaded from
                    // earlier pages, and resets the chip label to its title without a count.
                    displayReviewCount(0)
                    view_empty_state.visibility = View.VISIBLE
                    rv_order_review.visibility = View.GONE
                }
            }
        }

        model.orderReviewHistoryLiveData.observe(viewLifecycleOwner) {
            if (chip_group.checkedChipId == R.id.chip_history_mall) {
                swipe_refresh_layout.isRefreshing = false
                adapter?.removeLoadingView()
                when(it) {
                    is Outcome.Progress -> {

                    }
                    is Outcome.Success<*> -> {
                        val resp = it.data as ReviewBase
                        Logger.instance.log(TAG, "orderReviewHistoryLiveData Outcome.Success :: ${resp.reviewData}")

                        totalPage = resp.msg?.totalPage ?: 0
                        currentPage = resp.msg?.currentPage ?: 1
                        if (resp.reviewData.isNullOrEmpty() && currentPage <= 1) {
                            displayHistoryCount(0)
                            view_empty_state.visibility = View.VISIBLE
                            rv_order_review.visibility = View.GONE
                        } else {
                            displayHistoryCount(resp.msg?.total ?: 0)
                            view_empty_state.visibility = View.GONE
                            rv_order_review.visibility = View.VISIBLE

                            // Sorting by reviewByDate, newest first, applies only within the page
                            // received. Pages are appended in the order they arrive.
                            adapter?.addHistory(resp.reviewData?.sortedByDescending { r -> r.reviewByDate }
                                ?: emptyList())
                        }
                        checkForItemDisplayPlaceholder()
                    }
                    is Outcome.Failure -> {
                        displayHistoryCount(0)
                        view_empty_state.visibility = View.VISIBLE
                        rv_order_review.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setUpChipsChangeListener() {
        // Any chip change reloads from scratch. resetData reads the newly checked chip through
        // getReview.
        chip_group.setOnCheckedChangeListener { _, _ ->
            resetData()
        }
    }

    private fun getOrderToReviewGrocery(offset: Int = 0) {
        // Each call subscribes to a fresh LiveData bound to the view lifecycle. The chip check
        // drops results that arrive after the user has moved to another tab.
        groceryViewModel.getOrderToReview(offset).observe(viewLifecycleOwner, Observer {
            if (chip_group.checkedChipId != R.id.chip_review_grocery) return@Observer
            adapter?.removeLoadingView()
            // A null item or any status other than SUCCESS or ERROR falls into the empty else
            // branch and leaves the screen as it is.
            when (it?.status) {
                Status.SUCCESS -> {
                    Logger.instance.log(TAG, "orderedProducts Outcome.Success :: ${it.data}")
                    val resp = it.data
                    // A success with null data changes nothing beyond the loading row already
                    // removed above.
                    if (null != resp) {
                        totalPage = resp.msg?.totalPage ?: 0
                        currentPage = resp.msg?.currentPage ?: 1
                        if (resp.reviewData.isNullOrEmpty() && currentPage <= 1) {
                            displayReviewCount(0)
                            view_empty_state.visibility = View.VISIBLE
                            rv_order_review.visibility = View.GONE
                        } else {
                            displayReviewCount(resp.msg?.total ?: 0)
                            view_empty_state.visibility = View.GONE
                            rv_order_review.visibility = View.VISIBLE

                            adapter?.addToReview(resp.reviewData ?: emptyList())
                        }
                    }
                }
                Status.ERROR -> {
                    Logger.instance.log(TAG, "Orders Failure:: ${it.errorResponse}")
                    displayReviewCount(0)
                    view_empty_state.visibility = View.VISIBLE
                    rv_order_review.visibility = View.GONE
                }
                else -> {

                }
            }
        })
    }

    private fun getOrderHistoryGrocery(offset: Int = 0) {
        groceryViewModel.getOrderHistory(offset).observe(viewLifecycleOwner, Observer {
            if (chip_group.checkedChipId != R.id.chip_history_grocery) return@Observer
            adapter?.removeLoadingView()
            when (it?.status) {
                Status.SUCCESS -> {
                    Logger.instance.log(TAG, "orderedProducts Outcome.Success :: ${it.data}")
                    val resp = it.data
                    if (null != resp) {
                        totalPage = resp.msg?.totalPage ?: 0
                        currentPage = resp.msg?.currentPage ?: 1
                        if (resp.reviewData.isNullOrEmpty() && currentPage <= 1) {
                            displayHistoryCount(0)
                            view_empty_state.visibility = View.VISIBLE
                            rv_order_review.visibility = View.GONE
                        } else {
                            displayHistoryCount(resp.msg?.total ?: 0)
                            view_empty_state.visibility = View.GONE
                            rv_order_review.visibility = View.VISIBLE

                            // Grocery history rows are sorted by reviewByDate with the oldest
                            // first within each page, the opposite order to the mall history
                            // observer.
                            adapter?.addHistory(resp.reviewData?.sortedBy { r -> r.reviewByDate } ?: emptyList())
                        }
                    }
                }
                Status.ERROR -> {
                    Logger.instance.log(TAG, "Orders Failure:: ${it.errorResponse}")
                    displayHistoryCount(0)
                    view_empty_state.visibility = View.VISIBLE
                    rv_order_review.visibility = View.GONE
                }
                else -> {

                }
            }
        })
    }

    // Only the checked chip's label changes. A non-zero count is formatted into that chip's string
    // resource, and 0 shows the title without a number.
    private fun displayReviewCount(toReview: Int) {
        if (chip_group.checkedChipId == R.id.chip_review_mall) {
            if (toReview == 0) {
                chip_review_mall.text = getString(R.string.lykashop_order_review_to_review_title_mall)
            } else {
                chip_review_mall.text = getString(R.string.lykashop_order_review_to_review_mall, toReview)
            }
        } else if (chip_group.checkedChipId == R.id.chip_review_grocery) {
            if (toReview == 0) {
                chip_review_grocery.text = getString(R.string.lykashop_order_review_to_review_title_grocery)
            } else {
                chip_review_grocery.text = getString(R.string.lykamall_order_review_to_review_grocery, toReview)
            }
        }
    }

    private fun displayHistoryCount(history: Int) {
    }

    override fun onRateClick(review: Review) {
        // Both orderType and orderReferenceNumber must be present before anything opens. toReward
        // is true only for a positive reviewGemRate, and a null rate counts as 0.0.
        if (::orderType.isInitialized) {
            review.orderReferenceNumber?.let {
                RateProductActivity.openActivity(
                    context = requireContext(),
                    orderReferenceNumber = it,
                    productId = review.productId ?: "",
                    productName = review.productName,
                    productImage = review.productImageDisplay,
                    toReward = (review.reviewGemRate ?: 0.0) > 0.0,
                    orderType = orderType
                )
            }
        }
    }
}
