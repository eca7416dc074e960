/*
 * Shows grocery search results in a grid that switches between two columns and one, with a sort
 * dropdown that repeats the search and a separate panel of past-search chips. A keyword reaches
 * getProductByOrderField in three ways: from the fragment arguments, from a submit on the host
 * activity's search view, or from a tapped history chip. That method swaps the observed LiveData,
 * then either fills GrocerySearchProductBaseAdapter or shows the no-results panel. The host must
 * implement GroceryActionListener, and onViewCreated also needs it to be a GroceryActivity.
 * Dropdown indexes become order and sort values in getProductByOrderFieldIndex.
 */
package com.belsarel.mall.ui.grocery

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.DropDownSimpleList
import com.belsarel.mall.core.common.kt.SimpleItemData
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.model.Product
import com.belsarel.mall.ui.grocery.adapter.GrocerySearchProductBaseAdapter
import com.belsarel.mall.ui.grocery.adapter.ViewMode
import com.belsarel.mall.ui.grocery.viewmodel.GrocerySearchViewModel
import com.belsarel.mall.ui.search.SearchHistoryView
import com.belsarel.mall.ui.search.SearchKeywordData
import com.belsarel.mall.ui.search.adapter.SearchProductAdapter
import com.belsarel.mall.ui.shop.ProductAdapterContract
import com.belsarel.mall.util.GroceryProductUtils.OrderBy
import com.belsarel.mall.util.GroceryProductUtils.SortBy
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen

import o.AppLogger

/**
 * Implements ProductAdapterContract with empty handlers and the SearchView query callbacks, and
 * passes grid selections to the host through SearchActionListener.
 */
class GrocerySearchFragment : Fragment(), ProductAdapterContract, SearchView.OnQueryTextListener, GrocerySearchProductBaseAdapter.SearchActionListener {

    /**
     * Created in setUpDropDownSheetUI, so it is null until onViewCreated runs; every use goes
     * through a safe call.
     */
    private var gvBaseAdapter: GrocerySearchProductBaseAdapter? = null
    private var actionCallBack: GroceryActionListener? = null
    /**
     * Current keyword. It comes from the arguments, a trimmed submit or a history chip, and it
     * feeds later sort requests, the no-results text and previousSearch.
     */
    private var keywordSearch: String? = null
    /**
     * Read from the arguments; it decides which panel onViewCreated shows first.
     */
    private var isSearchHistoryShown: Boolean = false
    private var searchProductAdapter: SearchProductAdapter? = null
    /**
     * Keeps the LiveData of the latest request so the next request can detach it; without this, a
     * late answer to an earlier sort could overwrite the grid.
     */
    private var productsLiveData: LiveData<*>? = null
    private val model: GrocerySearchViewModel by viewModels()

    companion object {
        val TAG: String = GrocerySearchFragment::class.java.simpleName
        const val EXTRA_SEARCH_KEYWORD = "EXTRA_SEARCH_KEYWORD"
        const val EXTRA_SEARCH_HISTORY = "EXTRA_SEARCH_HISTORY"
        // These six values are both the dropdown item ids and the indexes matched in
        // getProductByOrderFieldIndex.
        private const val BEST_MATCH = 0
        private const val PRICE_ASC = 1
        private const val PRICE_DESC = 2
        private const val DATE_ADDED_DESC = 3
        private const val NAME_ASC = 4
        private const val NAME_DESC = 5

        // Lives in the companion, so all instances share it; in this class it is only read and
        // cleared by the grid's scroll listener.
        var isCartStepperVisible = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement GroceryActionListener.
        actionCallBack = context as GroceryActionListener
        // The query listener is only registered when hosted by GroceryActivity; the lookup may
        // return null, hence the safe call.
        if (requireContext() is GroceryActivity) {
            val searchItem: SearchView? = requireActivity().findViewById(R.id.sv_lykashop)
            searchItem?.setOnQueryTextListener(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the listener so the activity's search view stops calling into a detached
        // fragment.
        if (requireContext() is GroceryActivity) {
            val searchItem: SearchView? = requireActivity().findViewById(R.id.sv_lykashop)
            searchItem?.setOnQueryTextListener(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean returns false when the key is absent, so the product panel is the
            // default.
            keywordSearch = it.getString(EXTRA_SEARCH_KEYWORD)
            isSearchHistoryShown = it.getBoolean(EXTRA_SEARCH_HISTORY)
        }
        trackViewAppScreen(GroceryScreen.HOME_SEARCH)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.getInstance().log(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_grocery_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as GroceryActivity).apply {
            setToolBarTitle(getString(R.string.lyka_grocery_products))
            displaySearchBar(true)
            hideViewCartButton()
        }
        // Builds the grid and dropdown before a panel is chosen; it also starts the first search
        // when a keyword was passed in.
        setUpDropDownSheetUI()
        // Only the error branch of getProductByOrderField uses this adapter.
        searchProductAdapter = SearchProductAdapter(this)
        if (isSearchHistoryShown) {
            showSearchHistory()
        } else {
            showSearchProduct()
        }
    }

    private fun showSearchProduct() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_grocery_parent).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.cl_search_history_parent).visibility = View.GONE
    }

    private fun showSearchHistory() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_search_history_parent).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.cl_grocery_parent).visibility = View.GONE
        setupSearchHistory()
    }

    private fun setUpDropDownSheetUI() {
        gvBaseAdapter = GrocerySearchProductBaseAdapter(this)
        requireView().apply {
            findViewById<DropDownSimpleList>(R.id.dd_simple_list).apply {
                // Only the BEST_MATCH item gets the extra true argument; the others rely on the
                // default.
                itemsList = listOf(
                        SimpleItemData(BEST_MATCH, getString(R.string.best_match), true),
                        SimpleItemData(PRICE_ASC, getString(R.string.price_low_to_high)),
                        SimpleItemData(PRICE_DESC, getString(R.string.price_high_to_low)),
                        SimpleItemData(DATE_ADDED_DESC, getString(R.string.date_added_new_to_old)),
                        SimpleItemData(NAME_ASC, getString(R.string.product_name_a_to_z)),
                        SimpleItemData(NAME_DESC, getString(R.string.product_name_z_to_a))
                ).toList()
                
            }
            findViewById<DropDownSimpleList>(R.id.dd_simple_list).setOnDropDownItemClickListener { index, value ->
                onDropDownItemClickListener(index, value)
            }
            findViewById<GridView>(R.id.gv_search).adapter = gvBaseAdapter
            // The grid starts with two columns and the GRID item layout.
            gridViewMode()

            findViewById<GridView>(R.id.gv_search).setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                }

                // onScroll fires many times per gesture, so clearing the flag limits it to one
                // notifyDataSetChanged per time the flag is set.
                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    if (isNotEmpty(gvBaseAdapter) && isCartStepperVisible) {
                        gvBaseAdapter?.notifyDataSetChanged()
                        isCartStepperVisible = false
                    }
                }
            })

            findViewById<RadioGroup>(R.id.rg_view_mode).setOnCheckedChangeListener { _, checkedId ->
                findViewById<RadioGroup>(R.id.rg_view_mode).postDelayed({
                    if (checkedId == R.id.rb_grid) {
                        gridViewMode()
                    } else {
                        listViewMode()
                    }
                }, 50)
            }
        }
        // First load uses best-match order, the same as index 0.
        keywordSearch?.let { getProductByOrderField(it) }
    }

    /**
     * Does nothing while the adapter is null or holds no items.
     */
    fun refreshProductAdapter() {
        if (isNotEmpty(gvBaseAdapter)) {
            gvBaseAdapter?.notifyDataSetChanged()
        }
    }

    private fun isNotEmpty(adapter: GrocerySearchProductBaseAdapter?): Boolean {
        // A null adapter counts as zero items, so this returns false.
        return (adapter?.count ?: 0) > 0
    }

    override fun onSearchItemSelected(item: GroceryProduct) {
        // Navigation goes through the host first; the grid is then redrawn.
        actionCallBack?.goToProductDetail(item)
        gvBaseAdapter?.notifyDataSetChanged()
    }

    /**
     * Only the index is used, and the category is always empty. With no keyword, the grid still
     * scrolls to the top and history is hidden, but no request is made.
     */
    fun onDropDownItemClickListener(index: Int, orderName: String) {
        requireView().findViewById<GridView>(R.id.gv_search).smoothScrollToPosition(0) //scroll to position 0 when sort dropdown clicked
        hideSearchHistory()
        keywordSearch?.let {
            getProductByOrderFieldIndex(it, index, "")
        }
    }

    private fun gridViewMode() {
        requireView().findViewById<GridView>(R.id.gv_search).numColumns = 2
        gvBaseAdapter?.viewMode = ViewMode.GRID
    }

    private fun listViewMode() {
        requireView().findViewById<GridView>(R.id.gv_search).numColumns = 1
        gvBaseAdapter?.viewMode = ViewMode.LIST
    }

    /**
     * Example: index 2 gives PRICE_DESC, which requests OrderBy.PRICE.value with
     * SortBy.DESC.value. Any index outside 0 to 5 matches no branch, so nothing is requested.
     */
    private fun getProductByOrderFieldIndex(keyword: String, orderField: Int, categoryId: String) {
        when (orderField) {
            BEST_MATCH -> getProductByOrderField(keyword, categoryId)
            PRICE_ASC -> getProductByOrderField(keyword, categoryId, OrderBy.PRICE.value, SortBy.ASC.value)
            PRICE_DESC -> getProductByOrderField(keyword, categoryId, OrderBy.PRICE.value, SortBy.DESC.value)
            DATE_ADDED_DESC -> getProductByOrderField(keyword, categoryId, OrderBy.DATE_ADDED.value, SortBy.DESC.value)
            NAME_ASC -> getProductByOrderField(keyword, categoryId, OrderBy.NAME.value, SortBy.ASC.value)
            NAME_DESC -> getProductByOrderField(keyword, categoryId, OrderBy.NAME.value, SortBy.DESC.value)
        }
    }

    /**
     * Empty orderBy and sortBy mean best-match ordering. Each call removes the observers of the
     * previous request before observing the new one on viewLifecycleOwner.
     */
    private fun getProductByOrderField(search: String, categoryId: String = "", orderBy: String = "", sortBy: String = "") {
        productsLiveData?.removeObservers(viewLifecycleOwner)
        model.getProductsByOrderField(search, categoryId, orderBy, sortBy).also { productsLiveData = it }.observe(viewLifecycleOwner, {
            // Null emissions, and any status other than SUCCESS or ERROR, fall to the empty else
            // branch and leave the screen unchanged.
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        // A success with null data or null products leaves the grid as it was.
                        it.data?.let { p ->
                            p.products?.let { products ->
                                requireView().findViewById<Group>(R.id.group_sort_item).visibility = View.VISIBLE
                                // toMutableList gives the adapter its own list rather than the one
                                // from the response.
                                gvBaseAdapter?.productsList = products.toMutableList()
                                gvBaseAdapter?.notifyDataSetChanged()
                                // Posted so the scroll runs after the grid has laid out the new
                                // data.
                                requireView().findViewById<GridView>(R.id.gv_search).post { //scroll to position 0
                                    requireView().findViewById<GridView>(R.id.gv_search).smoothScrollToPosition(0)
                                }

                                hideNoSearchResult()
                                hideSearchHistory()
                                // Saves the selected sort index with the keyword. If keywordSearch
                                // is null, previousSearch becomes null.
                                requireView().findViewById<SearchHistoryView>(R.id.cv_search_history).previousSearch = keywordSearch?.let { kw -> SearchKeywordData(requireView().findViewById<DropDownSimpleList>(R.id.dd_simple_list).currentItemIndex, kw) }
                            }
                        }
                    }
                    Status.ERROR -> {
                        // On error, the sort controls are hidden along with the results.
                        requireView().findViewById<Group>(R.id.group_sort_item).visibility = View.GONE
                        searchProductAdapter?.submitList(listOf())
                        searchProductAdapter?.notifyDataSetChanged()
                        hideSearchHistory()
                        showNoSearchResult()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun showNoSearchResult() {
        // The message is set on every error so it always names the current keyword.
        if (requireView().findViewById<FrameLayout>(R.id.fl_no_results).visibility == View.GONE) {
            requireView().findViewById<FrameLayout>(R.id.fl_no_results).visibility = View.VISIBLE
        }
        // String formatting writes a null keywordSearch as the text null.
        requireView().findViewById<TextView>(R.id.tv_search_result).text = getString(R.string.lykashop_there_s_no_results_for_x, keywordSearch)
        // The grid is hidden so only the no-results panel shows; hideNoSearchResult makes it
        // visible again.
        requireView().findViewById<GridView>(R.id.gv_search).apply {
            visibility = View.GONE
        }
    }

    private fun hideNoSearchResult() {
        if (requireView().findViewById<FrameLayout>(R.id.fl_no_results).visibility == View.VISIBLE) {
            requireView().findViewById<FrameLayout>(R.id.fl_no_results).visibility = View.GONE
        }
        requireView().findViewById<GridView>(R.id.gv_search).apply {
            visibility = View.VISIBLE
        }
    }

    private fun hideSearchHistory() {
        requireView().findViewById<RadioGroup>(R.id.rg_view_mode).isClickable = true
        // Hides only the cv_search_history view, not the cl_search_history_parent container that
        // showSearchHistory toggles.
        requireView().findViewById<SearchHistoryView>(R.id.cv_search_history).visibility = View.GONE
        requireView().findViewById<GridView>(R.id.gv_search).apply {
            visibility = View.VISIBLE
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query returns false, which lets SearchView apply its default submit handling.
        query?.let {
            keywordSearch = query.trim()
            // History stores the raw query, while the search itself uses the trimmed keyword.
            model.addSearchHistory(query)
            showSearchProduct()
            getProductByOrderField(keywordSearch!!)
            hideKeyboard()
            return true
        }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Returning true claims every text change, so no search runs while typing.
        return true
    }

    /**
     * setQuery with submit false puts the chip text in the field without firing onQueryTextSubmit
     * again.
     */
    private fun clearFocusOfSearchView(keyword: String) {
        if (requireContext() is GroceryActivity) {
            requireActivity().findViewById<SearchView>(R.id.sv_lykashop).setQuery(keyword, false)
            requireActivity().findViewById<SearchView>(R.id.sv_lykashop).clearFocus()
        }
    }

    private fun setupSearchHistory() {
        // Asks the view model to load history, then observes it.
        model.getSearchHistory()
        subscribeSearchHistoryUi()
    }

    private fun clearSearchHistory() {
        model.clearHistory()
    }

    private fun subscribeSearchHistoryUi() {
        model.searchHistoryLiveData().observe(viewLifecycleOwner, {
            AppLogger.getInstance().log(TAG, "searchHistoryList :: $it")
            // Each emission rebuilds every chip, so repeated updates do not add duplicates.
            requireView().findViewById<ChipGroup>(R.id.cg_history).removeAllViews()
            it.forEach {
                // The wrapper applies ChipAppTheme to each chip before the colours below override
                // its background and text.
                val contextThemedWrapper: Context = ContextThemeWrapper(requireContext(), R.style.ChipAppTheme)
                val searchHistoryChip = Chip(contextThemedWrapper)
                AppLogger.getInstance().log(TAG, "searchHistoryList keyword :: $it")
                searchHistoryChip.text = it
                // A chip tap always searches in best-match order whatever the dropdown shows, and
                // does not add to history. The chip keyword is then kept for later sort requests.
                searchHistoryChip.setOnClickListener { _ ->
                    clearFocusOfSearchView(it)
                    showSearchProduct()
                    getProductByOrderField(it)
                    keywordSearch = it
                }
                searchHistoryChip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.lykashop_grassy_green))
                searchHistoryChip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_two))
                requireView().findViewById<ChipGroup>(R.id.cg_history).addView(searchHistoryChip)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the host reference once the fragment is destroyed.
        actionCallBack = null
    }

    /**
     * Both ProductAdapterContract callbacks are left empty here.
     */
    override fun onItemClick(product: Product) {
    }

    override fun onDetailClick(product: Product) {
    }

}
