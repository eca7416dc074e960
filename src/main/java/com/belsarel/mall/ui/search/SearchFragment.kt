/*
 * Runs a product search screen that pages results into a two-column or one-column grid and can
 * first show a panel of past-search chips. Setup reads the arguments, injects the view model
 * factory, registers an observer on the product outcome, sends the first request and then attaches
 * the list, the sort drop-down, the view-mode radios and the endless-scroll listener. Every
 * request goes through getProducts, which picks the view model call by productType. Results come
 * back through observeProducts. lastOffset, searchKeyword, orderBy and sortBy are shared by the
 * first load, the scroll paging, the sort drop-down, the query box and the history chips, so each
 * of them must keep those four in step.
 */
package com.belsarel.mall.ui.search

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.common.kt.DropDownSimpleList
import com.belsarel.mall.core.common.kt.SimpleItemData
import com.belsarel.mall.model.Product
import com.belsarel.mall.repository.network.model.res.ProductsBase
import com.belsarel.mall.ui.search.adapter.SearchProductRecyclerAdapter
import com.belsarel.mall.ui.search.di.DaggerSearchProductComponent
import com.belsarel.mall.ui.search.di.SearchProductComponent
import com.belsarel.mall.ui.search.viewmodel.SearchProductViewModel
import com.belsarel.mall.ui.search.viewmodel.SearchProductViewModelFactory
import com.belsarel.mall.ui.shop.OnDetailClickListener
import com.belsarel.mall.ui.shop.ProductAdapterContract
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.ui.shop.viewmodel.ProductType
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.EndlessRecyclerScrollListener
import javax.inject.Inject
import util.Logger
import util.Toaster

/**
 * Search screen fragment that serves as the list adapter's contract, its sub-category click target
 * and the query listener of the host activity's SearchView.
 */
class SearchFragment : Fragment(),
  ProductAdapterContract,
  SearchProductRecyclerAdapter.OnSubCategoryClickListener,
  SearchView.OnQueryTextListener {

  /**
   * Receives product-detail navigation; set in onAttach from the host activity or from outside
   * through setListener, and stays null otherwise.
   */
  private var onDetailClickListener: OnDetailClickListener? = null

  /**
   * Built on first access from the app-wide products core component; onViewCreated uses it to fill
   * viewModelFactory.
   */
  private val searchComponent: SearchProductComponent by lazy {
    DaggerSearchProductComponent.builder()
            .productsCoreComponent(ShopModuleApp.productsCoreComponent)
            .build()
  }

  internal var gvBaseAdapter: SearchProductRecyclerAdapter? = null

  private var layoutManager: GridLayoutManager? = null

  private var scrollListener: EndlessRecyclerScrollListener? = null

  /**
   * Offset of the last page requested; 0 means the first page. The scroll listener sets it to the
   * item count it was given, and the no-result and failure handling only clear the list when it is
   * 0.
   */
  internal var lastOffset: Int = 0

  var searchKeyword: String? = null

  /**
   * Taken from the arguments; picks whether onViewCreated opens the history panel or the results
   * panel.
   */
  private var isSearchHistoryShown: Boolean = false

  /**
   * Lazily created through viewModelFactory, so it must not be touched before
   * searchComponent.inject has set that field.
   */
  private val viewModel: SearchProductViewModel by viewModels<SearchProductViewModel> { viewModelFactory }

  @Inject
  lateinit var viewModelFactory: SearchProductViewModelFactory

  var categoryName: String? = null

  var productType: String = ""
  var productBrand: String = ""

  var orderBy: String = ""
  var sortBy: String = ""

  var categoryId: String = ""

  /**
   * Last page number reported in a successful response's meta, or 1 when meta or its page is null.
   */
  private var currentPage = 1

  companion object {

    const val EXTRA_SEARCH_HISTORY = "EXTRA_SEARCH_HISTORY"

    const val EXTRA_SEARCH_KEYWORD = "EXTRA_SEARCH_KEYWORD"

    const val EXTRA_PRODUCT_TYPE = "EXTRA_PRODUCT_TYPE"

    const val EXTRA_PRODUCT_BRAND = "EXTRA_PRODUCT_BRAND"

    const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"

    private val TAG = SearchFragment::class.java.simpleName

    fun getTAG(): String {
      return TAG
    }

    /**
     * Request values for the field to order by; the sort drop-down handler picks one and stores it
     * in orderBy.
     */
    enum class OrderBy(val value: String) {
      PRICE("min_lyka_price"),
      DATE_ADDED("created_at")
    }

    enum class SortBy(val value: String) {
      ASC("asc"),
      DESC("desc")
    }

    /**
     * Ordinals 0 to 3 match the indexes of the four sort items built in setUpListener, so their
     * order must stay in step with that list.
     */
    enum class SortingType {
      BEST_MATCH,
      PRICE_ASC,
      PRICE_DESC,
      DATE_ADDED_DESC
    }
  }

  /**
   * Takes the detail listener from the host activity when it is one of the two known types, then
   * joins the activity's SearchView, if it has one, so queries typed there reach
   * onQueryTextSubmit.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      when {
        requireActivity() is ShopHomeActivity -> {
          onDetailClickListener = requireContext() as ShopHomeActivity
        }
        requireActivity() is SearchActivity -> {
          onDetailClickListener = requireContext() as SearchActivity
        }
      }
    } catch (e: ClassCastException) {
      // Any cast failure comes out as a ClassCastException with a fixed message, and the original
      // exception is not kept.
      throw ClassCastException("Cannot be cast to Activity")
    }

    requireActivity().findViewById<SearchView>(R.id.sv_lykashop)?.setOnQueryTextListener(this)
  }

  override fun onDetach() {
    super.onDetach()

    // Removes this fragment as the query listener so the activity's SearchView stops calling it
    // after detach.
    requireActivity().findViewById<SearchView>(R.id.sv_lykashop)?.setOnQueryTextListener(null)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // With arguments present, searchKeyword becomes at least an empty string, so the first load
    // runs; without arguments it stays null and resetSearchData sends no request.
    if (arguments != null) {
      isSearchHistoryShown = arguments?.getBoolean(EXTRA_SEARCH_HISTORY) ?: false
      productType = arguments?.getString(EXTRA_PRODUCT_TYPE) ?: ""
      categoryId = arguments?.getString(EXTRA_CATEGORY_ID) ?: ""
      searchKeyword = arguments?.getString(EXTRA_SEARCH_KEYWORD) ?: ""
      productBrand = arguments?.getString(EXTRA_PRODUCT_BRAND) ?: ""
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.lykashop_fragment_search, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Order matters: injection must come first because observeProducts reads viewModel;
    // resetSearchData runs while scrollListener is still null, so its reset is a no-op; setUpList
    // must create layoutManager before setUpScrollListener uses it. gridViewMode does nothing here
    // because the adapter is still empty.
    searchComponent.inject(this)
    observeProducts()
    resetSearchData()
    setUpListener()
    setUpList()
    setUpScrollListener()
    gridViewMode()
    if (isSearchHistoryShown) {
      showSearchHistory()
    } else {
      showSearchProduct()
    }
    setupAppViewScreenEvent()
  }

  /**
   * Sends one screen-view event chosen by productType; any other value, including the default
   * empty string, sends none.
   */
  fun setupAppViewScreenEvent() {
    when (productType) {
      ProductType.SEARCH_HISTORY.value -> {
        this.trackViewAppScreen(screen = PurchasesScreen.HOME_SEARCH)
      }
      ProductType.SEE_MORE_CATEGORY.value -> {
        this.trackViewAppScreen(screen = PurchasesScreen.PRODUCT_SUBCATEGORY)
      }
      ProductType.MEDICAL_SUPPLIES.value -> {
        this.trackViewAppScreen(screen = PurchasesScreen.MEDICAL_SUPPLIES_PRODUCT)
      }
      ProductType.MOST_POPULAR.value -> {
        this.trackViewAppScreen(screen = PurchasesScreen.MOST_POPULAR_PRODUCT)
      }
      ProductType.NEW_FOR_YOU.value -> {
        this.trackViewAppScreen(screen = PurchasesScreen.FOR_YOU_PRODUCT)
      }
      ProductType.FEATURE_BRAND.value -> {
        this.trackViewAppScreen(screen = PurchasesScreen.FEATURED_BRANDS_PRODUCTS)
      }
      else -> {}
    }
  }

  /**
   * Lets a caller supply the detail listener directly, replacing the one onAttach took from the
   * activity.
   */
  fun setListener(listener: OnDetailClickListener) {
    this.onDetailClickListener = listener
  }

  /**
   * Shows the results container and removes the history container from layout.
   */
  private fun showSearchProduct() {
    requireView().findViewById<ConstraintLayout>(R.id.cl_product_search_parent).visibility =
      View.VISIBLE
    requireView().findViewById<ConstraintLayout>(R.id.cl_search_history_parent).visibility =
      View.GONE
  }

  /**
   * Swaps the two containers and then loads and subscribes to the search history.
   */
  private fun showSearchHistory() {
    requireView().findViewById<ConstraintLayout>(R.id.cl_search_history_parent).visibility =
      View.VISIBLE
    requireView().findViewById<ConstraintLayout>(R.id.cl_product_search_parent).visibility =
      View.GONE
    setupSearchHistory()
  }

  private fun setUpListener() {
    // Sort options with indexes 0 to 3; the first is marked selected. Each index is matched
    // against a SortingType ordinal in onDropDownItemClickListener.
    requireView().findViewById<DropDownSimpleList>(R.id.dd_simple_list)
            .itemsList =
                    arrayOf(
                            SimpleItemData(0, getString(R.string.best_match), true),
                            SimpleItemData(1, getString(R.string.price_low_to_high)),
                            SimpleItemData(2, getString(R.string.price_high_to_low)),
                            SimpleItemData(3, getString(R.string.date_added_new_to_old))
                    ).toList()
            
    requireView().findViewById<DropDownSimpleList>(R.id.dd_simple_list)
            .setOnDropDownItemClickListener { index, name ->
              onDropDownItemClickListener(
                      index,
                      name
              )
            }
    // The mode switch runs 50 ms after the check change. resetSpanCount reads the checked button
    // again at that point, not checkedId, so both branches end up doing the same work.
    requireView().findViewById<RadioGroup>(R.id.rg_view_mode)
            .setOnCheckedChangeListener { _, checkedId ->
              requireView().findViewById<RadioGroup>(R.id.rg_view_mode).postDelayed({
                if (checkedId == R.id.rb_grid) {
                  gridViewMode()
                } else {
                  listViewMode()
                }

              }, 50)
            }

    requireView().findViewById<TextView>(R.id.btn_clear_history).setOnClickListener {
      clearSearchHistory()
    }
  }

  private fun setUpList() {
    // Starts in two-span vertical grid mode; resetSpanCount later changes the span count on this
    // same manager.
    layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
    requireView().findViewById<RecyclerView>(R.id.rv_search)?.apply {
      this.layoutManager = this@SearchFragment.layoutManager
      // The adapter gets this fragment as its ProductAdapterContract, so clicks come back to
      // onDetailClick and onItemClick.
      gvBaseAdapter = SearchProductRecyclerAdapter(requireContext(), this@SearchFragment)
      this.adapter = gvBaseAdapter
    }
  }

  /**
   * Only does something once setUpList has made layoutManager; otherwise no scroll listener is
   * attached.
   */
  private fun setUpScrollListener() {
    layoutManager?.let { layoutManager ->
      scrollListener =
              object :
                      EndlessRecyclerScrollListener(layoutManager) {
                override fun onLoadMore(
                  page: Int,
                  totalItemCount: Int
                ) {
                  // A page is requested only when the item count has changed since the last
                  // request and the adapter is not already loading. Example: with 20 items,
                  // lastOffset goes from 0 to 20 and offset 20 is requested; another call with 20
                  // items is skipped.
                  if (lastOffset != totalItemCount
                          && gvBaseAdapter?.isLoading() == false
                  ) {
                    lastOffset = totalItemCount
                    // Later pages use the stored orderBy and sortBy, so they follow the last sort
                    // chosen in the drop-down.
                    searchKeyword?.let {
                      getProducts(
                              lastOffset,
                              it,
                              orderBy,
                              sortBy
                      )
                    }
                    // Adds the loading row after the request; observeProducts removes it when the
                    // response arrives.
                    gvBaseAdapter?.addLoadingView()
                  }
                }
              }
    }
    scrollListener?.let {
      requireView().findViewById<RecyclerView>(R.id.rv_search).addOnScrollListener(it)
    }
  }

  /**
   * Restarts from offset 0 and requests the chosen sort, passing the values directly, then stores
   * them for later pages. No request is sent while searchKeyword is null, and an index outside 0
   * to 3 matches no branch.
   */
  internal fun onDropDownItemClickListener(
    index: Int,
    orderName: String
  ) {
    Logger.instance.d(TAG, "orderName :: $orderName")
    lastOffset = 0
    searchKeyword?.let {
      Logger.instance.d(TAG, "keyword :: $it")
      when {
        index == SortingType.BEST_MATCH.ordinal -> {
          getProducts(
                  lastOffset,
                  it
          )
          // Best match clears both values, so later pages send no ordering.
          orderBy = ""
          sortBy = ""
        }
        index == SortingType.PRICE_ASC.ordinal -> {
          getProducts(
                  lastOffset,
                  it, OrderBy.PRICE.value, SortBy.ASC.value
          )
          orderBy = OrderBy.PRICE.value
          sortBy = SortBy.ASC.value
        }
        index == SortingType.PRICE_DESC.ordinal -> {
          getProducts(
                  lastOffset,
                  it, OrderBy.PRICE.value, SortBy.DESC.value
          )
          orderBy = OrderBy.PRICE.value
          sortBy = SortBy.DESC.value
        }
        index == SortingType.DATE_ADDED_DESC.ordinal -> {
          getProducts(
                  lastOffset,
                  it, OrderBy.DATE_ADDED.value, SortBy.DESC.value
          )
          orderBy = OrderBy.DATE_ADDED.value
          sortBy = SortBy.DESC.value
        }
      }
    }
  }

  /**
   * Does nothing while the list is empty. Otherwise it sets the span count from the radio group
   * and redraws every row so each one picks up the new layout.
   */
  private fun gridViewMode() {
    if ((gvBaseAdapter?.itemCount ?: 0) > 0) {
      resetSpanCount()
      gvBaseAdapter?.let {
        it.notifyItemRangeChanged(0, it.itemCount)
      }
    }
  }

  private fun listViewMode() {
    if ((gvBaseAdapter?.itemCount ?: 0) > 0) {
      resetSpanCount()
      gvBaseAdapter?.let {
        it.notifyItemRangeChanged(0, it.itemCount)
      }
    }
  }

  /**
   * Keeps the layout manager and the adapter on the same span count: 2 when the grid radio is
   * checked and 1 otherwise.
   */
  private fun resetSpanCount() {
    if (requireView().findViewById<RadioGroup>(R.id.rg_view_mode).checkedRadioButtonId
            == R.id.rb_grid) {
      layoutManager?.setSpanCount(2)
      gvBaseAdapter?.setSpanCount(2)
    } else {
      layoutManager?.setSpanCount(1)
      gvBaseAdapter?.setSpanCount(1)
    }
  }

  /**
   * Restarts paging at offset 0 and requests the first page with no sort; no request is sent while
   * searchKeyword is null.
   */
  private fun resetSearchData() {
    lastOffset = 0
    scrollListener?.reset()
    searchKeyword?.let { getProducts(lastOffset, it) }
  }

  /**
   * Sends one view model request, with filters chosen by productType. The two category-style types
   * pass categoryId, the three bundle types pass productType as the bundle, and the featured-brand
   * type passes productBrand. Any other productType sends nothing, so no response arrives.
   */
  internal fun getProducts(
    offset: Int = 0,
    searchKeyword: String = "",
    orderBy: String = "",
    sortBy: String = ""
  ) {
    Logger.instance.d(TAG, "productType :: $productType")
    Logger.instance.d(TAG, "categoryId :: $categoryId")
    Logger.instance.d(TAG, "searchKeyWord :: $searchKeyword")
    Logger.instance.d(TAG, "productBrand :: $productBrand")
    when (productType) {
      ProductType.SEARCH_HISTORY.value -> viewModel.getProductsBySearch(
              offset = offset,
              keyword = searchKeyword,
              categoryId = categoryId,
              orderBy = orderBy,
              sortBy = sortBy
      )
      ProductType.SEE_MORE_CATEGORY.value -> viewModel.getProductsBySearch(
              offset = offset,
              keyword = searchKeyword,
              categoryId = categoryId,
              orderBy = orderBy,
              sortBy = sortBy
      )
      ProductType.MEDICAL_SUPPLIES.value -> viewModel.getProductsBySearch(
              offset = offset,
              keyword = searchKeyword,
              bundle = productType,
              orderBy = orderBy,
              sortBy = sortBy
      )
      ProductType.MOST_POPULAR.value -> viewModel.getProductsBySearch(
              offset = offset,
              keyword = searchKeyword,
              bundle = productType,
              orderBy = orderBy,
              sortBy = sortBy
      )
      ProductType.NEW_FOR_YOU.value -> viewModel.getProductsBySearch(
              offset = offset,
              keyword = searchKeyword,
              bundle = productType,
              orderBy = orderBy,
              sortBy = sortBy
      )
      ProductType.FEATURE_BRAND.value -> viewModel.getProductsBySearch(
              offset = offset,
              brand = productBrand,
              keyword = searchKeyword,
              orderBy = orderBy,
              sortBy = sortBy
      )
    }
  }

  /**
   * Results are delivered to the observer registered in onViewCreated and are tied to the view
   * lifecycle, so nothing is handled after the view is destroyed.
   */
  private fun observeProducts() {
    viewModel.productsOutcome.observe(viewLifecycleOwner) {
      when (it) {
        is Outcome.Success<ProductsBase> -> {
          // A non-empty first page means a new result set: it clears the old rows, resets paging,
          // hides the no-result and history panels and scrolls to the top after the next layout
          // pass.
          if (it.data.meta?.currentPage == 1
                  && !it.data.productResults.isNullOrEmpty()) {
            gvBaseAdapter?.clearData()
            scrollListener?.reset()
            hideNoSearchResult()
            hideSearchHistory()
            requireView().findViewById<RecyclerView>(R.id.rv_search)
                    .post {
                      requireView().findViewById<RecyclerView>(R.id.rv_search)
                              .smoothScrollToPosition(0)
                    }
            resetSpanCount()
          }
          currentPage = it.data.meta?.currentPage ?: 1
          gvBaseAdapter?.removeLoadingView()
          // Appends the rows and records the current sort index in the history view's
          // previousSearch, with an empty keyword.
          if (!it.data.productResults.isNullOrEmpty()) {
            gvBaseAdapter?.insertSearchProduct(it.data.productResults ?: emptyList())
            requireView().findViewById<SearchHistoryView>(R.id.cv_search_history)
                    .previousSearch =
                            SearchKeywordData(
                                    orderFieldIndex = requireView().findViewById<DropDownSimpleList>(R.id.dd_simple_list)
                                            .currentItemIndex, keyword = ""
                            )
                    
          } else {
            // An empty page clears the list and shows the no-result panel only for a first request
            // (lastOffset 0); an empty later page just ends the loading row.
            if (lastOffset == 0) {
              gvBaseAdapter?.clearData()
              hideSearchHistory()
              showNoSearchResult()
            }
            gvBaseAdapter?.removeLoadingView()
          }
        }
        is Outcome.Failure -> {
          // A failed first request is shown as no results; a failed later page keeps the rows
          // already loaded.
          if (lastOffset == 0) {
            gvBaseAdapter?.clearData()
            hideSearchHistory()
            showNoSearchResult()
          }
          gvBaseAdapter?.removeLoadingView()
        }
      }
    }
  }

  /**
   * Acts only when the panel is hidden. The message uses the keyword when it is non-empty and
   * falls back to categoryName; when both are null the text is left unchanged.
   */
  private fun showNoSearchResult() {
    if (requireView().findViewById<FrameLayout>(R.id.fl_no_results).visibility
            == View.GONE) {
      requireView().findViewById<FrameLayout>(R.id.fl_no_results).visibility =
              View.VISIBLE

      val searchText =
              if (!searchKeyword.isNullOrEmpty()) {
                searchKeyword
              } else {
                categoryName
              }

      searchText?.let {
        requireView().findViewById<TextView>(R.id.tv_search_result).text = getString(
                R.string.lykashop_there_s_no_results_for_x,
                it
        )
      }
    }
  }

  private fun hideNoSearchResult() {
    if (requireView().findViewById<FrameLayout>(R.id.fl_no_results).visibility
            == View.VISIBLE) {
      requireView().findViewById<FrameLayout>(R.id.fl_no_results).visibility =
              View.GONE
    }
  }

  /**
   * Reenables the view-mode radio group and swaps the history view out for the results list.
   */
  private fun hideSearchHistory() {
    requireView().findViewById<RadioGroup>(R.id.rg_view_mode).isClickable =
            true
    requireView().findViewById<SearchHistoryView>(R.id.cv_search_history).visibility =
            View.GONE
    requireView().findViewById<RecyclerView>(R.id.rv_search).visibility =
            View.VISIBLE
  }

  /**
   * Products whose stockSum is 0 show a sold-out toast instead of opening details.
   */
  override fun onDetailClick(product: Product) {
    if (product.stockSum == 0) {
      context?.let { Toaster.show(it, getString(R.string.sold_out), Toaster.Type.FAILED) }
    } else {
      onDetailClickListener?.onClickDetail(productId = product.id)
    }
  }

  /**
   * Unlike onDetailClick, this opens details without checking stock.
   */
  override fun onItemClick(position: Int, product: Product) {
    onDetailClickListener?.onClickDetail(productId = product.id)
  }

  /**
   * A null query returns false and changes nothing. A non-null one is saved to history, shown in
   * the results panel and requested at offset 0. Returning true tells the SearchView the submit
   * was handled.
   */
  override fun onQueryTextSubmit(query: String?): Boolean {
    //handle when user typed in activity.
    Logger.instance.d(TAG, " onQueryTextSubmit $query")
    query?.let {
      viewModel.addSearchHistory(keyword = it)
      showSearchProduct()
      // A new query resets paging and the stored sort values are left as they are. The first
      // request uses the stored sort too, so every page of the new query has the same order.
      lastOffset = 0
      searchKeyword = it
      Logger.instance.d(TAG, " onQueryTextSubmit searchKeyword $searchKeyword")
      searchKeyword?.let { key -> getProducts(lastOffset, key, orderBy, sortBy) }
      hideKeyboard()

      clearFocusOfSearchView(it)

      return true
    } ?: kotlin.run {
      return false
    }
  }

  /**
   * Typing alone sends no request; only a submit or a chip tap searches.
   */
  override fun onQueryTextChange(newText: String?): Boolean {
    return true
  }

  /**
   * setQuery is called with submit set to false, so writing the text back does not call
   * onQueryTextSubmit again.
   */
  private fun clearFocusOfSearchView(keyword: String) {
    requireActivity().findViewById<SearchView>(R.id.sv_lykashop).setQuery(keyword, false)
    requireActivity().findViewById<SearchView>(R.id.sv_lykashop).clearFocus()
  }

  /**
   * Asks the view model for the history and then observes it; chips are built whenever the history
   * LiveData emits.
   */
  private fun setupSearchHistory() {
    viewModel.getSearchHistory()
    subscribeSearchHistoryUi()
  }

  private fun clearSearchHistory() {
    viewModel.clearHistory()
  }

  /**
   * Each emission removes all chips and rebuilds one chip per keyword, so the group always mirrors
   * the latest list.
   */
  private fun subscribeSearchHistoryUi() {
    viewModel.searchHistoryLiveData().observe(viewLifecycleOwner) {
      Logger.instance.d(TAG, "searchHistoryList :: $it")
      requireView().findViewById<ChipGroup>(R.id.cg_history).removeAllViews()
      it.forEach { keyword ->
        val contextThemeWrapper: Context =
                ContextThemeWrapper(requireContext(), R.style.ChipAppTheme)
        // The theme wrapper applies the chip style to a chip created in code.
        val chip = Chip(contextThemeWrapper)
        Logger.instance.d(TAG, "searchHistoryList keyword :: $keyword")
        chip.text = keyword
        chip.setOnClickListener {
          clearFocusOfSearchView(keyword)
          showSearchProduct()
          // A chip tap requests offset 0 with the stored sort, like later pages, and does not reset
          // lastOffset. A new keyword is stored after the request is made.
          getProducts(searchKeyword = keyword, orderBy = orderBy, sortBy = sortBy)
          searchKeyword = keyword
        }
        // Background and text colors are set in code after creation, on top of the style from the
        // theme wrapper.
        chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                R.color.lykashop_chip_color))
        chip.setTextColor(ContextCompat.getColor(requireContext(),
                R.color.lykashop_chip_text_color))
        requireView().findViewById<ChipGroup>(R.id.cg_history).addView(chip)
      }

    }
  }

  override fun onItemClick(product: Product) {
  }
}
