/*
 * Shows a grocery aisle browser: a vertical list of main categories and a three-column grid of the
 * selected category's sub-categories, inside GroceryActivity. onCreate reads the starting category
 * id from the arguments. onViewCreated then sets up the host toolbar, builds both lists and
 * requests the categories from GrocerySubCategoryViewModel. When the categories arrive, the
 * starting one is selected and scrolled into view, and its sub-categories are requested; tapping a
 * different category requests that category's sub-categories instead. The grid shows empty
 * placeholder items until each sub-category response arrives. Tapping a sub-category pushes
 * GrocerySubCategoryFragment onto the back stack.
 */
package com.belsarel.mall.ui.grocery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.ui.grocery.adapter.GroceryAislesCategoriesAdapter
import com.belsarel.mall.ui.grocery.adapter.GroceryAislesSubCategoriesAdapter
import com.belsarel.mall.ui.grocery.viewmodel.GrocerySubCategoryViewModel
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import logging.Logger

class GroceryAisleSeeMoreCategoryFragment :
    Fragment(),
    GroceryAislesCategoriesAdapter.OnCategoryClickListener,
    GroceryAislesSubCategoriesAdapter.OnSubCategoryClickListener {
    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment does, not the
     * activity.
     */
    val model: GrocerySubCategoryViewModel by viewModels()
    /**
     * Becomes the title passed to the sub-category screen; it is replaced by the selected
     * category's name once categories load, and on every category tap.
     */
    private var categoryName: String? = null
    /**
     * Stays 0 when no argument is given; categoryId() treats 0 or any negative value as "use the
     * default aisle".
     */
    private var id: Long = 0
    private lateinit var categoriesAdapter: GroceryAislesCategoriesAdapter
    private lateinit var subCategoriesAdapter: GroceryAislesSubCategoriesAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Holds the most recent sub-category request so that its observer can be detached before the
     * next request is made.
     */
    private var subCategoriesLiveData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getLong(EXTRA_CATEGORY_ID)
            categoryName = it.getString(EXTRA_CATEGORY_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Logger.getInstance().info(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_grocery_aisle_see_more_category, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be hosted by GroceryActivity; this cast throws for any other host.
        val mFragment = requireActivity() as GroceryActivity
        mFragment.setToolBarTitle(getString(R.string.lyka_grocery_aisle_title))
        mFragment.displaySearchBar()
        mFragment.hideCityFromToolBar()
        mFragment.changeViewCartButtonText()

        setupMainCategoriesRecyclerView()
        setupSubCategoriesRecyclerView()
        getCategory()
        trackViewAppScreen(GroceryScreen.AISLES)
    }

    private fun setupMainCategoriesRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_categories).layoutManager = layoutManager
        categoriesAdapter = GroceryAislesCategoriesAdapter(this@GroceryAisleSeeMoreCategoryFragment)
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), layoutManager.orientation).apply {
                // The divider drawable must exist, because the !! throws if getDrawable returns
                // null.
                this.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.lykashop_list_divider)!!)
            }
        requireView().findViewById<RecyclerView>(R.id.rv_categories)
            .addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.rv_categories).adapter = categoriesAdapter
    }

    private fun setupSubCategoriesRecyclerView() {
        // Three columns, so the 18 placeholders fill six rows.
        gridLayoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        subCategoriesAdapter =
            GroceryAislesSubCategoriesAdapter(this@GroceryAisleSeeMoreCategoryFragment)
        requireView().findViewById<RecyclerView>(R.id.rv_sub_categories).layoutManager =
            gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_sub_categories).adapter =
            subCategoriesAdapter

        // Fills the grid with placeholders before any data is requested, so it is not blank while
        // the first request is pending.
        subCategoriesAdapter.insertProduct(placeholder().toMutableList())
    }

    override fun onSubCategoryClick(data: GroceryCategoryModel) {
        val bundle = Bundle()
        bundle.putString(EXTRA_CATEGORY_TITLE, categoryName)
        bundle.putString("EXTRA_CATEGORY_SUB_ID", data.id)
        bundle.putString(EXTRA_CATEGORY_NAME, data.parentId)
        bundle.putString("EXTRA_PREVIOUS_FRAGMENT", TAG)
        // The new screen is added over this one instead of replacing it, and addToBackStack lets
        // Back return here with this fragment's state intact.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                GrocerySubCategoryFragment::class.java,
                bundle,
                GrocerySubCategoryFragment.TAG,
            )
            .addToBackStack(GrocerySubCategoryFragment.TAG)
            .commit()
    }

    /**
     * Only the title and the grid change on a tap; id stays as passed, so categoryId() still gives
     * the starting category.
     */
    override fun onCategoryClick(data: GroceryCategoryModel) {
        categoryName = data.name
        getSubCategories(data.id.toString())
    }

    /**
     * Every item is a default GroceryCategoryModel, which the grid shows as an empty cell.
     */
    private fun placeholder(): MutableList<GroceryCategoryModel> {
        val itemList = mutableListOf<GroceryCategoryModel>()
        for (index in 1..18) {
            itemList.add(GroceryCategoryModel())
        }
        return itemList
    }

    private fun getCategory() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even though
        // the fragment itself may stay on the back stack.
        model.getCategories(requireContext()).observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.SUCCESS -> {
                    Logger.getInstance().info(TAG, "getCategories() SUCCESS:: ${it.data}")
                    it.data?.let { categories ->
                        categoriesAdapter.insertCategory(categories)
                        // Marks the starting category as selected; if no loaded category matches
                        // that id, getItemSelected() may find nothing and the title falls back to
                        // "Aisles".
                        categoriesAdapter.setCategorySelected(categoryId())
                        categoryName = categoriesAdapter.getItemSelected()?.name ?: AISLES_CATEGORY
                        // The scroll is posted so it runs after the list has laid out the newly
                        // inserted categories.
                        requireView().findViewById<RecyclerView>(R.id.rv_categories).post {
                            requireView().findViewById<RecyclerView>(R.id.rv_categories).smoothScrollToPosition(
                                categoriesAdapter.getCategoryCurrentPosition(categoryId()),
                            )
                        }
                    }
                    // Runs even when the response carries no data, so the grid is still refreshed
                    // for the starting category.
                    getSubCategories(id = categoryId().toString())
                }
                // Shows a one-button dialog whose callback does nothing, so the lists keep
                // whatever they already display.
                Status.ERROR -> {
                    val errorResponse = it.errorResponse
                    val errorMessage = errorResponse?.getApiErrorMessage(requireContext())
                    DialogManager.simpleDialog(
                        context = requireContext(),
                        title = getString(R.string.lykashop_default_dialog_title),
                        msg = errorMessage.toString(),
                        onClickCallback = {},
                        positiveText = getString(R.string.lykashop_ok),
                    )
                    Logger.getInstance().error(TAG, "error:: $errorMessage", errorResponse)
                }
                Status.LOADING -> {
                    Logger.getInstance().info(TAG, "getCategories() LOADING:: $it")
                }
                else -> Unit
            }
        }
    }

    /**
     * Resets the grid to placeholders first, so the previous aisle's items disappear as soon as a
     * new aisle is requested.
     */
    private fun getSubCategories(id: String) {
        subCategoriesAdapter.insertProduct(placeholder().toMutableList())
        // Observers of the previous request are removed, so only the latest aisle fills the grid.
        subCategoriesLiveData?.removeObservers(viewLifecycleOwner)
        val liveData = model.getSubCategories(id)
        subCategoriesLiveData = liveData
        liveData.observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.SUCCESS -> {
                    Logger.getInstance().info(TAG, "getSubCategories SUCCESS:: ${it.data}")
                    it.data?.let { subCategories ->
                        subCategoriesAdapter.clear()
                        if (subCategories.isNotEmpty()) {
                            subCategoriesAdapter.insertProduct(subCategories)
                        }
                    }
                }
                // Same handling as the category error, and the placeholders stay in the grid.
                Status.ERROR -> {
                    val errorResponse = it.errorResponse
                    val errorMessage = errorResponse?.getApiErrorMessage(requireContext())
                    DialogManager.simpleDialog(
                        context = requireContext(),
                        title = getString(R.string.lykashop_default_dialog_title),
                        msg = errorMessage.toString(),
                        onClickCallback = {},
                        positiveText = getString(R.string.lykashop_ok),
                    )
                    Logger.getInstance().error(TAG, "error:: $errorMessage", errorResponse)
                }
                Status.LOADING -> {
                    Logger.getInstance().info(TAG, "getSubCategories LOADING:: $it")
                }
                else -> Unit
            }
        }
    }

    // Falls back to the baby care aisle when no category id was passed in.
    private fun categoryId() =
        if (id <= 0L) GrocerySubCategoryViewModel.Companion.AislesCategoryType.BABY_CARE.value else id

    /**
     * TAG serves as the log tag and as the back-stack marker value sent in
     * EXTRA_PREVIOUS_FRAGMENT; the keys below name the arguments read in onCreate and written in
     * onSubCategoryClick.
     */
    companion object {
        val TAG: String = GroceryAisleSeeMoreCategoryFragment::class.java.simpleName
        const val EXTRA_CATEGORY_TITLE = "Category_Title"
        const val EXTRA_CATEGORY_ID = "Category_NAME"
        const val EXTRA_CATEGORY_NAME = "Category_ID"
        /**
         * Title used when no loaded category matches the requested id.
         */
        const val AISLES_CATEGORY = "Aisles"
    }
}
