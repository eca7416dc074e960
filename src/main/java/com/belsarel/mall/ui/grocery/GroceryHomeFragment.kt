/*
 * Shows the grocery home screen as one vertical list. It loads the categories from the view model,
 * then adds one aisle row followed by one row for each category that has an id, and requests the
 * products of each of those categories so the adapter can place them under their rows.
 * Swipe-to-refresh runs the same category load again and clears the adapter before refilling it.
 * The adapter reports taps, see-more and load-more through CategoryAction, and this fragment turns
 * them into product requests or fragment transactions on the activity's container. A static
 * listener, set in onAttach and cleared in onDetach, lets updateTotalSummary reach the host, which
 * must implement GroceryActionListener and be a GroceryActivity.
 */
package com.belsarel.mall.ui.grocery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.ui.grocery.adapter.GroceryHomeAdapter
import com.belsarel.mall.ui.grocery.adapter.viewholder.GroceryHomeAdapterModel
import com.belsarel.mall.ui.grocery.adapter.viewholder.GroceryHomeCategoryType
import com.belsarel.mall.ui.grocery.viewmodel.GroceryCategoryViewModel
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import logging.AppLog
import java.util.concurrent.atomic.AtomicBoolean

class GroceryHomeFragment : Fragment(), GroceryHomeAdapter.CategoryAction {

    /**
     * Created in setUpList and null until then, so every use goes through safe access.
     */
    private var groceryAdapter: GroceryHomeAdapter? = null
    /**
     * Set to true when any product request reports LOADING, and to false on success or error. It
     * is shared by all categories, so while one category loads, load-more requests from every
     * category are dropped.
     */
    private val isloadingGroceryProducts = AtomicBoolean(false)
    val model: GroceryCategoryViewModel by viewModels()
    /**
     * Holds the offset of the most recent load-more request that was accepted.
     */
    var offset = 0
    var position = 0

    companion object {
        val TAG: String = GroceryHomeFragment::class.java.simpleName
        /**
         * Shared by all instances. The scroll listener reads it, redraws the list once, and sets
         * it back to false.
         */
        var isCartStepperVisible = false
        /**
         * Kept static so updateTotalSummary can run without an instance. It points at the attached
         * host and is reset in onDetach.
         */
        private var actionCallBack: GroceryActionListener? = null

        /**
         * Does nothing while no fragment is attached, because the listener is null then.
         */
        fun updateTotalSummary() {
            actionCallBack?.updateTotalPriceSummary()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement GroceryActionListener.
        actionCallBack = context as GroceryActionListener
    }

    override fun onDetach() {
        // Cleared so that the static field no longer holds the detached activity.
        actionCallBack = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.getInstance().debug(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLog.getInstance().debug(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_grocery_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.getInstance().debug(TAG, "onViewCreated")

        trackViewAppScreen(GroceryScreen.HOME)

        (requireActivity() as GroceryActivity).apply {
            // The cast throws unless the host is a GroceryActivity.
            setToolBarTitle(getString(R.string.lyka_grocery))
            displaySearchBar()
            changeViewCartButtonText()
        }

        // The order matters: the swipe listener and the adapter must exist before getCategory,
        // because its observer writes to both.
        initView()
        setUpList()
        getCategory()
        actionCallBack?.updateTotalPriceSummary()
    }

    private fun setUpList() {
        // Called from onViewCreated, so view is non-null here.
        view!!.findViewById<RecyclerView>(R.id.rv_grocery_home)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            groceryAdapter = GroceryHomeAdapter(this@GroceryHomeFragment)
            adapter = groceryAdapter
        }

        view!!.findViewById<RecyclerView>(R.id.rv_grocery_home).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Refresh the list once after a cart stepper was shown so it gets hidden again
                if (groceryAdapter != null && groceryAdapter!!.itemCount > 0 && isCartStepperVisible) {
                    // Redraws every row once while the flag is set, then clears the flag so later
                    // scrolls cause no further redraws.
                    groceryAdapter!!.notifyDataSetChanged()
                    isCartStepperVisible = false
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLog.getInstance().debug(TAG, "onActivityCreated")
    }

    override fun onResume() {
        super.onResume()
        AppLog.getInstance().debug(TAG, "onResume")
    }

    private fun initView() {
        // A pull reloads the categories, and the SUCCESS or ERROR branch below stops the spinner.
        view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            getCategory()
        }
    }

    private fun getCategory() {
        // The observer is bound to viewLifecycleOwner, so it receives no updates after this view
        // is destroyed.
        model.getCategories().observe(viewLifecycleOwner) { it ->
            when (it.status) {
                Status.SUCCESS -> {
                    AppLog.getInstance().debug(
                        TAG,
                        "getCategories() SUCCESS:: ${it.data}"
                    )

                    val viedoResponse = it.data

                    viedoResponse?.let {

                        view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                        // Clearing first makes a refresh replace the rows instead of appending a
                        // second copy.
                        groceryAdapter?.clear()

                        // The aisle row is inserted first, so it sits at position 0 and carries
                        // the whole category list. onSeeMoreClickListener treats position 0 as
                        // this row.
                        groceryAdapter?.insertCategoryItem(
                            GroceryHomeAdapterModel(
                                GroceryHomeCategoryType.AISLE_CATEGORY,
                                "Aisle",
                                aisleCategoryItem = viedoResponse
                            )
                        )

                        // False when the adapter is null, because the count then falls back to 0.
                        if (groceryAdapter?.itemCount ?: 0 > 0) {
                            it.forEach { category ->
                                category.id?.let {
                                    groceryAdapter?.insertCategoryItem(
                                        GroceryHomeAdapterModel(
                                            GroceryHomeCategoryType.DYNAMIC_CATEGORY,
                                            category.name,
                                            categoryId = category.id?.toLong() ?: 0L
                                        )
                                    )

                                    // Each category starts from its first page, because offset
                                    // defaults to 0.
                                    getCategoryProduct(categoryId = category.id?.toLong() ?: 0L)
                                }
                            }
                        }
                    }
                }

                Status.LOADING -> {
                    AppLog.getInstance().debug(TAG, "getCategories() LOADING:: $it")
                }

                Status.ERROR -> {
                    view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                    // Shows the API error message; the dialog's click handler does nothing.
                    DialogManager.simpleDialog(
                        requireContext(),
                        getString(R.string.error_checkout_failed),
                        "${it.errorResponse?.getApiErrorMessage(requireContext())}",
                        positiveText = getString(R.string.lykashop_ok)
                    ) {
                    }
                    AppLog.getInstance().error(
                        TAG,
                        "error:: ${it.errorResponse?.getApiErrorMessage(requireContext())}",
                        it.errorResponse
                    )
                }
            }
        }
    }

    private fun getCategoryProduct(offset: Int = 0, categoryId: Long) {
        // The two middle filters are passed as empty strings, and the id is passed as its decimal
        // string.
        model.getCategoryProducts(offset, "", "", categoryId.toString()).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    AppLog.getInstance().debug(TAG, "getCategoryProduct SUCCESS:: ${it.data}")

                    val viedoResponse = it.data

                    if (viedoResponse != null) {
                        // A missing meta or hasNextPage counts as no further page.
                        val isLoadMore = viedoResponse.meta?.hasNextPage ?: false

                        // A null result leaves that category's rows as they are, but the loading
                        // flag is still cleared below.
                        viedoResponse.result?.let { result ->
                            groceryAdapter?.submitProductCategories(
                                categoryId = categoryId,
                                productCategories = result,
                                hasNextPage = isLoadMore
                            )
                        }
                    }
                    isloadingGroceryProducts.set(false)
                }

                Status.LOADING -> {
                    isloadingGroceryProducts.set(true)
                    AppLog.getInstance().debug(TAG, "getCategoryProduct LOADING:: $it")
                }

                Status.ERROR -> {
                    isloadingGroceryProducts.set(false)
                    AppLog.getInstance().debug(TAG, "getCategoryProduct ERROR:: ${it.errorResponse}")
                }
            }
        }
    }

    /**
     * Lets callers outside the fragment redraw all rows.
     */
    fun updateProduct() {
        groceryAdapter?.notifyDataSetChanged()
    }

    override fun onAisleCategoryItemSelected(position: Int, item: GroceryCategoryModel) {
        // The title is fixed as "Aisles" and a null item id becomes 0.
        onAisleSeeMore("Aisles", item.name, item.id?.toLong() ?: 0L)
    }

    override fun onProductSelected(item: GroceryProduct) {
        actionCallBack?.goToProductDetail(item)
    }

    override fun onSeeMoreClickListener(position: Int) {
        groceryAdapter?.getItem(position)?.let {
            val headerName = it.headerName.toString()
            val categoryId = it.categoryId

            // Position 0 is the aisle row, so it opens the aisle see-more screen. Any other row
            // opens the sub-category screen for its own category.
            if (position == 0) {
                onAisleSeeMore(headerName, headerName, categoryId)
            } else {
                groceryAdapter?.notifyDataSetChanged()

                val bundle = Bundle()
                bundle.putString("Category_Title", headerName)
                bundle.putString("Category_ID", categoryId.toString())
                bundle.putString("EXTRA_PREVIOUS_FRAGMENT", TAG)

                // Using add instead of replace keeps this fragment underneath, and the back stack
                // entry lets Back return to it.
                requireActivity().supportFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, GrocerySubCategoryFragment::class.java, bundle, GrocerySubCategoryFragment.TAG)
                        .addToBackStack(GrocerySubCategoryFragment.TAG)
                        .commit()
            }
        }
    }

    override fun onLoadMoreProductsWith(offset: Int, categoryId: String) {
        // Drops the request while any product load is running, so a second load-more that arrives
        // before the first returns is ignored rather than queued.
        if (!isloadingGroceryProducts.get()) {
            this.offset = offset
            // toLong throws NumberFormatException if the id string is not numeric.
            getCategoryProduct(offset, categoryId = categoryId.toLong())
        }
    }

    override fun onReloadCategoryProduct(categoryId: Long) {
        // Reloads from offset 0 and does not check the loading flag, unlike load-more.
        getCategoryProduct(categoryId = categoryId)
    }

    /**
     * These are functions responsible for handling user clicks in this Fragment
     */

    /**
     * Navigate to Category Screen on clicking Aisle category
     */
    private fun onAisleSeeMore(title: String, id: String? = null, categoryId: Long = 0L) {
        // The keys must match the ones GroceryAisleSeeMoreCategoryFragment reads from its
        // arguments.
        val bundle = Bundle()
        bundle.putString("Category_Title", title)
        bundle.putString("Category_ID", title)
        bundle.putLong("Category_NAME", categoryId)

        requireActivity().supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, GroceryAisleSeeMoreCategoryFragment::class.java, bundle, GroceryAisleSeeMoreCategoryFragment.TAG)
                .addToBackStack(GroceryAisleSeeMoreCategoryFragment.TAG)
                .commit()
    }

}
