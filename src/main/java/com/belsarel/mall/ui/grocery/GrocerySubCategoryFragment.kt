/*
 * Shows a grocery category's subcategories as tabs over a ViewPager, with one
 * GrocerySubCategoryDynamicFragment per page, and lets the user sort products and switch between
 * grid and list layouts. onViewCreated asks the view model for subcategories when a category id
 * was passed. On success, setUpTabs builds the pager, wires the tab and page listeners and opens
 * the page whose id matches the requested subcategory. currentGrocerySubCategoryFragment is the
 * page that sort, view-mode and swipe-refresh actions go to. refreshSelected moves it to a newly
 * shown page, carrying over the previous page's sort settings and the shared isGridViewMode flag.
 */
package com.belsarel.mall.ui.grocery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.DropDownSimpleList
import com.belsarel.mall.core.common.kt.SimpleItemData
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.ui.grocery.adapter.GroceryPagerAdapter
import com.belsarel.mall.ui.grocery.viewmodel.GrocerySubCategoryViewModel
import logging.AppLogger
import com.belsarel.mall.util.GroceryProductUtils
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager

class GrocerySubCategoryFragment : Fragment() {
	val model by viewModels<GrocerySubCategoryViewModel>()
	private var actionCallBack: GroceryActionListener? = null

	private var pagerAdapter: GroceryPagerAdapter? = null
	private var tabTitle = ArrayList<String>()
	/**
	 * Null until setUpTabs runs with at least one page, so sort, view-mode and refresh actions
	 * before then do nothing.
	 */
	private var currentGrocerySubCategoryFragment: GrocerySubCategoryDynamicFragment? = null
	private var id: String? = null
	private var subCategoryId: String? = null
	private var toolbarTitle: String? = null
	private var prevFragment: String? = null

	/**
	 * Kept here rather than per page so that refreshSelected can reapply it to every page the user
	 * moves to.
	 */
	private var isGridViewMode: Boolean = true // true - gridView || false - listView

	/**
	 * Returns an empty string when the argument was not supplied.
	 */
	val previousFragment: String get() = prevFragment ?: ""

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Throws ClassCastException if the host activity does not implement GroceryActionListener.
		actionCallBack = context as GroceryActionListener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Every argument is optional; without a category id no subcategories are requested and no
		// tabs are built.
		arguments?.let {
			toolbarTitle = it.getString(EXTRA_CATEGORY_TITLE)
			id = it.getString(EXTRA_CATEGORY_ID)
			subCategoryId = it.getString(EXTRA_CATEGORY_SUB_ID)
			prevFragment = it.getString(EXTRA_PREVIOUS_FRAGMENT)
		}
		trackViewAppScreen(GroceryScreen.PRODUCT_SUBCATEGORY)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_grocery_sub_category, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The host must be a GroceryActivity or this cast throws.
		val myActivityCast = requireActivity() as GroceryActivity
		toolbarTitle?.let { (requireActivity() as GroceryActivity).setToolBarTitle(it) }
		myActivityCast.displaySearchBar()
		myActivityCast.changeViewCartButtonText()

		id?.let { getSubCategories(it) }

		// The ids 0 to 5 must stay in step with the branches of onDropDownItemClickListener; only
		// the first entry passes true as its third argument.
		val orderBy = arrayOf(
			SimpleItemData(
				0,
				getString(R.string.best_match),
				true
			),
			SimpleItemData(1, getString(R.string.price_low_to_high)),
			SimpleItemData(2, getString(R.string.price_high_to_low)),
			SimpleItemData(3, getString(R.string.date_added_new_to_old)),
			SimpleItemData(4, getString(R.string.product_name_a_to_z)),
			SimpleItemData(5, getString(R.string.product_name_z_to_a))
		)
		requireView().findViewById<DropDownSimpleList>(R.id.dd_simple_list)
			.itemsList = orderBy.toList()
		requireView().findViewById<DropDownSimpleList>(R.id.dd_simple_list)
			.setOnDropDownItemClickListener(::onDropDownItemClickListener)

		requireView().findViewById<RadioGroup>(R.id.rg_view_mode).setOnCheckedChangeListener { _, checkedId ->
			requireView().findViewById<RadioGroup>(R.id.rg_view_mode).postDelayed({
				if (checkedId == R.id.rb_grid) {
					gridViewMode()
				} else {
					listViewMode()
				}
			}, 50L)
		}

		// Only the current page reloads its products; nothing in this listener sets isRefreshing
		// back to false.
		requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
			requireView()
				.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
			currentGrocerySubCategoryFragment?.getCategoryProduct()
		}
	}

	private fun listViewMode() {
		isGridViewMode = false
		currentGrocerySubCategoryFragment?.listViewMode()
	}

	private fun gridViewMode() {
		isGridViewMode = true
		currentGrocerySubCategoryFragment?.gridViewMode()
	}

	/**
	 * Index 0 leaves sortBy and orderBy untouched, so it re-sorts with whatever fields the current
	 * page already holds.
	 */
	fun onDropDownItemClickListener(index: Int, orderName: String) {
		when (index) {
			0 -> currentGrocerySubCategoryFragment?.sortCategoryProduct()
			1 -> sortByPriceAsc()
			2 -> sortByPriceDesc()
			3 -> sortByDateAddedDesc()
			4 -> sortByNameAsc()
			5 -> sortByNameDesc()
		}
	}

	/**
	 * Each sort helper sets both fields before calling sortCategoryProduct, so the page sorts with
	 * the pair just chosen.
	 */
	private fun sortByNameAsc() {
		currentGrocerySubCategoryFragment?.let {
			it.sortBy = GroceryProductUtils.SortBy.ASC.value
			it.orderBy = GroceryProductUtils.OrderBy.NAME.value
			it.sortCategoryProduct()
		}
	}

	private fun sortByNameDesc() {
		currentGrocerySubCategoryFragment?.let {
			it.sortBy = GroceryProductUtils.SortBy.DESC.value
			it.orderBy = GroceryProductUtils.OrderBy.NAME.value
			it.sortCategoryProduct()
		}

	}

	private fun sortByPriceDesc() {
		currentGrocerySubCategoryFragment?.let {
			it.sortBy = GroceryProductUtils.SortBy.DESC.value
			it.orderBy = GroceryProductUtils.OrderBy.PRICE.value
			it.sortCategoryProduct()
		}
	}

	private fun sortByDateAddedDesc() {
		currentGrocerySubCategoryFragment?.let {
			it.sortBy = GroceryProductUtils.SortBy.DESC.value
			it.orderBy = GroceryProductUtils.OrderBy.DATE_ADDED.value
			it.sortCategoryProduct()
		}
	}

	private fun sortByPriceAsc() {
		currentGrocerySubCategoryFragment?.let {
			it.sortBy = GroceryProductUtils.SortBy.ASC.value
			it.orderBy = GroceryProductUtils.OrderBy.PRICE.value
			it.sortCategoryProduct()
		}
	}

	private fun getSubCategories(id: String) {
		// The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed; a
		// LOADING result is only logged.
		model.getSubCategories(id).observe(viewLifecycleOwner, Observer { resource ->
			when (resource?.status) {
				Status.SUCCESS -> {
					AppLogger.getInstance().d(TAG, "getSubCategories SUCCESS:: " + resource.data)
					resource.data?.let {
						setUpTabs(it)
					}
				}
				Status.ERROR -> {
					DialogManager.simpleDialog(
						requireContext(),
						getString(R.string.lykashop_default_dialog_title),
						resource.errorResponse?.getApiErrorMessage(requireContext()).toString(),
						null,
						null,
						getString(R.string.lykashop_ok)
					) {}

					AppLogger.getInstance().e(
						TAG,
						"error:: " + resource.errorResponse?.getApiErrorMessage(requireContext()),
						resource.errorResponse
					)
				}
				Status.LOADING -> AppLogger.getInstance().d(TAG, "getSubCategories LOADING:: " + resource)
				null -> Unit
			}
		})
	}

	/**
	 * Categories with a null name are skipped entirely, so tabs and pages are made only for named
	 * entries; a null category id is passed on as "".
	 */
	private fun setUpTabs(categoryList: List<GroceryCategoryModel?>) {
		tabTitle.clear()
		pagerAdapter = GroceryPagerAdapter(childFragmentManager)
		categoryList.forEachIndexed { index, category ->
			category?.name?.let { title ->
				tabTitle.add(title)
				pagerAdapter?.addFragment(
					GrocerySubCategoryDynamicFragment.newInstance(category.id ?: ""), title
				)
			}
		}
		requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
		requireView().findViewById<TabLayout>(R.id.tab)
			.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
		// Tabs are fixed width when there are exactly two and scrollable otherwise, for example
		// scrollable with one or three.
		requireView().findViewById<TabLayout>(R.id.tab)
			.setTabMode(if (requireView().findViewById<TabLayout>(R.id.tab).tabCount == 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE)
		// Tab selection and page changes both call refreshSelected, so either way of switching
		// pages updates the current fragment.
		requireView().findViewById<TabLayout>(R.id.tab)
			.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
				override fun onTabSelected(tab: TabLayout.Tab?) {
					refreshSelected(tab?.position ?: 0)
				}

				override fun onTabReselected(tab: TabLayout.Tab?) {
				}

				override fun onTabUnselected(tab: TabLayout.Tab?) {
				}
			})

		requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
			ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
			}

			override fun onPageSelected(position: Int) {
				refreshSelected(position)
			}
		})

		// Runs only when at least one page exists, making page 0 current before selecting the
		// matching page.
		pagerAdapter?.takeIf { it.count > 0 }?.run {
			currentGrocerySubCategoryFragment = getItem(0) as GrocerySubCategoryDynamicFragment
			// -1 when no category matches the requested sub category
			val index = categoryList.indexOfFirst { i ->
				(i?.id?.toLong() ?: 0) == (subCategoryId?.toLong() ?: 0)
			}
			selectPage(index)
		}
	}

	/**
	 * Moves the tab indicator and the pager together so the two stay aligned.
	 */
	private fun selectPage(pageIndex: Int) {
		requireView().findViewById<TabLayout>(R.id.tab)
			.setScrollPosition(pageIndex, 0f, true)
		requireView().findViewById<ViewPager>(R.id.viewPager)?.currentItem = pageIndex
	}

	fun refreshProduct() {
		// Does nothing once the fragment is detached or the activity is finishing; otherwise
		// refreshes the visible page, or page 0 if the pager is missing.
		if (isAdded && !requireActivity().isFinishing) {
			refreshSelected(requireView().findViewById<ViewPager>(R.id.viewPager)?.currentItem ?: 0)
		}
	}

	/**
	 * The sort fields are read from the outgoing page before the switch. Example: the old page
	 * sorted by price DESC and the new page has other values, so the new page takes price DESC and
	 * re-sorts. With no previous page both values are "".
	 */
	fun refreshSelected(position: Int) {
		val orderBy = currentGrocerySubCategoryFragment?.orderBy ?: ""
		val sortBy = currentGrocerySubCategoryFragment?.sortBy ?: ""

		pagerAdapter?.run {
			currentGrocerySubCategoryFragment =
				getItem(position) as GrocerySubCategoryDynamicFragment?
			currentGrocerySubCategoryFragment?.updateCategoryProduct()
		}
		if (orderBy != currentGrocerySubCategoryFragment?.orderBy || sortBy != currentGrocerySubCategoryFragment?.sortBy) {
			currentGrocerySubCategoryFragment?.orderBy = orderBy
			currentGrocerySubCategoryFragment?.sortBy = sortBy
			currentGrocerySubCategoryFragment?.sortCategoryProduct()
		}
		// The new page has not necessarily seen the last view-mode change, so the stored mode is
		// applied again.
		if (isGridViewMode) gridViewMode() else listViewMode()
	}

	companion object {
		val TAG: String = GrocerySubCategoryFragment::class.java.simpleName
		/**
		 * These argument keys are read back in onCreate.
		 */
		const val EXTRA_CATEGORY_TITLE = "Category_Title"
		const val EXTRA_CATEGORY_ID = "Category_ID"
		const val EXTRA_CATEGORY_SUB_ID = "EXTRA_CATEGORY_SUB_ID"
		const val EXTRA_PREVIOUS_FRAGMENT = "EXTRA_PREVIOUS_FRAGMENT"
	}
}
