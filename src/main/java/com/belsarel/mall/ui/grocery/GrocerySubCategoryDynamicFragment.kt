/*
 * Shows the products of one grocery category as a paged grid or list, loaded through
 * GroceryCategoryViewModel. When the view is created, the list is filled with placeholder items
 * and the endless scroll listener is attached, and then the first page is requested from offset 0.
 * Each request's LiveData drives the adapter: LOADING adds a loading row, SUCCESS either resets
 * and refills the list (page 1) or appends to it, and ERROR shows the reload panel when no real
 * data is on screen. The host activity must be a GroceryActivity that also implements
 * GroceryActionListener, and a first-page success needs the parent fragment to be a
 * GrocerySubCategoryFragment.
 */
package com.belsarel.mall.ui.grocery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.ui.grocery.adapter.GrocerySubCategoryProductAdapter
import com.belsarel.mall.ui.grocery.viewmodel.GroceryCategoryViewModel
import com.belsarel.mall.util.Status
import com.belsarel.mall.widget.EndlessRecyclerScrollListener
import o.setOnItemClickListener

class GrocerySubCategoryDynamicFragment : Fragment(), GrocerySubCategoryProductAdapter.ActionListener {

    companion object {

        const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        const val EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME"

        const val EXTRA_CATEGORY_PARENT_ID = "EXTRA_CATEGORY_PARENT_ID"
        val TAG: String = GrocerySubCategoryDynamicFragment::class.java.simpleName
        /**
         * The id is set on the instance and not in arguments. If the fragment later has arguments,
         * onCreate overwrites id with EXTRA_CATEGORY_ID, which is null when that key is absent.
         */
        fun newInstance(id: String): GrocerySubCategoryDynamicFragment =
            GrocerySubCategoryDynamicFragment().apply {
                this.id = id
            }
    }

    private val model: GroceryCategoryViewModel by viewModels()

    /**
     * Category id used by every fetch. While it is null, all fetch paths do nothing.
     */
    var id: String? = null
    private var categoryName: String? = null
    private var actionCallBack: GroceryActionListener? = null
    var productAdapter: GrocerySubCategoryProductAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Page number taken from the last successful response's meta. 0 when meta is missing.
     */
    private var currentPage = 1
    /**
     * Passed by sortCategoryProduct and by scroll paging. The reload button and
     * getCategoryProduct() send empty values instead.
     */
    var sortBy: String = ""
    var orderBy: String = ""


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement GroceryActionListener.
        actionCallBack = context as GroceryActionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across activity recreation, so onAttach rebinds actionCallBack to
        // the new host each time.
        retainInstance = true
        arguments?.let {
            id = it.getString(EXTRA_CATEGORY_ID)
            categoryName = it.getString(EXTRA_CATEGORY_NAME)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_grocery_dynamic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val groceryActivity = requireActivity() as GroceryActivity
        categoryName?.let {
            (requireActivity() as GroceryActivity).setToolBarTitle(title = it)
        }
        groceryActivity.displaySearchBar()
        groceryActivity.hideCityFromToolBar()
        groceryActivity.changeViewCartButtonText()

        //We setup the list
        setUpList()
        //We set up the scroll listener
        setUpScrollListener()
        //We fetch the category product
        sortCategoryProduct()
    }

    /**
     * Restarts from offset 0 with the current sortBy and orderBy, showing the shimmer while it
     * waits.
     */
    fun sortCategoryProduct() {
        productAdapter?.showShimmeringDataIndicator()
        id?.let {
            getCategoryProduct(
                offset = 0,
                sortBy = sortBy,
                orderBy = orderBy,
                categoryId = it,
            )
        }
    }


    private fun setUpList() {
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        gridLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With 2 spans, a view type 0 item spans 2 (a full row) and any other item spans
                // 1. If the adapter is null, the elvis yields 1, so the span is 1.
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 0 take the whole row
                    return if (productAdapter?.getItemViewType(position)
                            ?: 1 == 0
                    )
                        2
                    else
                        1
                }
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_grocery_product)
        recyclerView.layoutManager = gridLayoutManager
        productAdapter = GrocerySubCategoryProductAdapter(
            this
        )
        recyclerView.adapter = productAdapter
        // Eighteen empty products are shown until the first page arrives. The first SUCCESS on
        // page 1 clears them.
        productAdapter?.addProduct(createPlaceHolder())
        requireView().findViewById<TextView>(R.id.tv_reload_page).setOnClickListener {
            hideReloadPage()
            getCategoryProduct()
        }
    }

    private var scrollListener: EndlessRecyclerScrollListener? = null

    /**
     * We set up the endless scroll listener to allow us fetch more list as user scrolls
     */
    private fun setUpScrollListener() {
        scrollListener?.let {
            requireView().findViewById<RecyclerView>(R.id.rv_grocery_product).removeOnScrollListener(it)
        }
        scrollListener = null
        if (scrollListener == null) {
            // The listener is rebuilt on each call, so it stays bound to the layout manager
            // currently set on the RecyclerView.
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.rv_grocery_product).layoutManager
                ?: gridLayoutManager

            scrollListener = object : EndlessRecyclerScrollListener(layoutManager) {
                // Fetches only when the item count has changed since the last request. For
                // example, with 20 items and lastOffset 0, it requests offset 20; a repeated
                // callback at 20 is ignored until more items arrive.
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    productAdapter?.notifyDataSetChanged()
                    if (lastOffset != totalItemsCount) {
                        // Skips the request while the adapter reports a load in progress.
                        // lastOffset is left unchanged, so a later callback can retry.
                        if (productAdapter == null || productAdapter?.isLoading() == true) return
                        lastOffset = totalItemsCount
                        id?.let {
                            getCategoryProduct(
                                offset = lastOffset,
                                sortBy = sortBy,
                                orderBy = orderBy,
                                categoryId = it
                            )
                        }
                    }
                }
            }
        }
        // The previous listener is removed above, so only one is registered at a time.
        scrollListener?.let {
            requireView().findViewById<RecyclerView>(R.id.rv_grocery_product).addOnScrollListener(it)
        }

    }

    /**
     * Builds the placeholder rows for the initial shimmer.
     */
    private fun createPlaceHolder(): MutableList<GroceryProduct> {
        val groceryProduct: MutableList<GroceryProduct> = mutableListOf()
        for (i in 1..18) {
            groceryProduct.add(GroceryProduct())
        }
        return groceryProduct
    }

    /**
     * Offset of the last paging request. It is reset to 0 whenever page 1 succeeds.
     */
    private var lastOffset = 0


    /**
     * Retry path for the reload button. It fetches the first page without sort or order.
     */
    fun getCategoryProduct() {
        productAdapter?.showShimmeringDataIndicator()
        id?.let {
            getCategoryProduct(categoryId = it)
        }
    }

    /**
     * Fetches the products of a particular category
     */

    internal fun getCategoryProduct(
        offset: Int = 0,
        sortBy: String = "",
        orderBy: String = "",
        categoryId: String
    ) {
        // viewLifecycleOwner throws when there is no view, so a call before onCreateView or after
        // onDestroyView returns early.
        if (view == null) return
        model.getCategoryProducts(
            offset = offset,
            sortBy = sortBy,
            orderBy = orderBy,
            categoryId = categoryId
        ).observe(viewLifecycleOwner) {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        productAdapter?.addLoadingView()
                        setOnItemClickListener.SuppressLint.TargetApi()
                            .TargetApi(TAG, "getCategoryProduct LOADING:: $it")
                    }
                    Status.SUCCESS -> {
                        it.data?.let { data ->
                            currentPage = data.meta?.currentPage ?: 0
                            // Page 1 means a fresh result set. It stops the parent's swipe
                            // refresh, rewinds the paging state so scrolling starts over, and
                            // clears the placeholders or old items before the new ones are added.
                            if (currentPage == 1) {
                               (parentFragment as GrocerySubCategoryFragment).requireView()
                                   .findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                                   false
                                lastOffset = 0
                                hideReloadPage()
                                scrollListener?.reset()
                                // An empty first page shows the reload panel instead of an empty
                                // list.
                                if (data.result.isNullOrEmpty()) {
                                    showReloadPage()
                                }
                                productAdapter?.clearData()
                            }
                            if (!data.result.isNullOrEmpty())
                                productAdapter?.addProduct(data.result!!)
                            // Runs after every success, so the LOADING row added earlier is always
                            // taken out.
                            productAdapter?.removeLoadingView()
                        }
                        setOnItemClickListener.SuppressLint.TargetApi()
                            .TargetApi(TAG, "getCategoryProduct SUCCESS:: ${it.data}")
                    }
                    Status.ERROR -> {
                        // Only placeholders (items without an id) or nothing is shown on the first page
                        if (currentPage == 1 && ((productAdapter?.itemCount ?: 0) < 1 ||
                                    productAdapter?.getItem(0)?.id.isNullOrEmpty())
                        ) {
                            productAdapter?.clearData()
                            showReloadPage()
                        }
                        // On later pages, existing items stay visible and only the loading row is
                        // removed.
                        productAdapter?.removeLoadingView()
                    }
                }
            }
        }
    }

    /**
     * Hides the list and shows the empty or reload panel. hideReloadPage does the reverse.
     */
    private fun showReloadPage() {
        requireView().findViewById<LinearLayout>(R.id.ll_no_result_parent).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_grocery_product).visibility = View.GONE
    }

    private fun hideReloadPage() {
        requireView().findViewById<RecyclerView>(R.id.rv_grocery_product).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_no_result_parent).visibility = View.GONE
    }

    /**
     * Redraws the existing rows, for example after outside state shown by the adapter changes. It
     * does nothing while the list is empty.
     */
    fun updateCategoryProduct() {
        if ((productAdapter?.itemCount ?: 0) > 0) {
            productAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Delegates navigation to the host through GroceryActionListener.
     */
    override fun onItemSelected(position: Int, item: GroceryProduct) {
        actionCallBack?.goToProductDetail(item)
    }

    fun listViewMode() {
        requireView().findViewById<RecyclerView?>(R.id.rv_grocery_product)?.let { rv ->
            val firstCompletelyVisibleItemPosition =
                (rv.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                    ?: 0
            rv.layoutManager = linearLayoutManager
            rv.scrollToPosition(firstCompletelyVisibleItemPosition)
            // The endless listener was built with the previous layout manager, so it is rebuilt
            // for the one just set.
            setUpScrollListener()
        }
    }

    fun gridViewMode() {
        requireView().findViewById<RecyclerView?>(R.id.rv_grocery_product)?.let { rv ->
            val firstCompletelyVisibleItemPosition =
                (rv.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                    ?: 0
            // Mirror of listViewMode, restoring the two-span grid with its full-row span rule.
            rv.layoutManager = gridLayoutManager
            rv.scrollToPosition(firstCompletelyVisibleItemPosition)
            setUpScrollListener()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the host reference so the retained instance does not keep the destroyed activity
        // alive.
        actionCallBack = null
    }
}
