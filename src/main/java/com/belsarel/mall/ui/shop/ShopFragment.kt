/*
 * Builds the shop home screen as one vertical RecyclerView whose sections are fed by several view
 * models. The sections live in homeItems, wrapped by a LoadMoreAdapter, and most sections host a
 * nested SmartRecyclerAdapter that holds their cards. Each loader or observer inserts its section
 * when data arrives non-empty, and removes it when the data is empty or the request fails, finding
 * sections by their title string. Discover products are appended after the sections as two-product
 * rows and paged by offset through the load-more retry. onViewCreated must run injection, then
 * adapter setup, before loading starts, because the observers write into those adapters.
 */
package com.belsarel.mall.ui.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.di.component.DaggerAnnouncementComponent
import com.belsarel.mall.model.Product
import com.belsarel.mall.repository.model.BillsPaymentService
import com.belsarel.mall.repository.model.FeatureCategoryService
import com.belsarel.mall.repository.model.GroceryItemModel
import com.belsarel.mall.repository.model.MedItemModel
import com.belsarel.mall.repository.model.SubCategory
import com.belsarel.mall.ui.billspayment.viewmodel.BillerListViewModel
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsCategoriesActivity
import com.belsarel.mall.ui.digitalgoods.adapter.DigitalGoodsCategoryViewHolderData
import com.belsarel.mall.ui.search.SearchActivity
import com.belsarel.mall.ui.shop.di.ShopComponent
import com.belsarel.mall.ui.shop.viewmodel.FeatureCategoryViewModel
import com.belsarel.mall.ui.shop.viewmodel.HomeProductsItem
import com.belsarel.mall.ui.shop.viewmodel.ProductType
import com.belsarel.mall.ui.shop.viewmodel.PurchasesProductViewModel
import com.belsarel.mall.ui.shop.viewmodel.ShopViewModel
import com.belsarel.mall.ui.shop.viewmodel.ShopViewModelFactory
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getErrorResponse
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.CustomGridLayoutManager
import com.belsarel.mall.R
import common.AppLogger
import o.PreferenceCache
import o.LoadMoreAdapter
import o.SmartRecyclerAdapter
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Product detail taps from every section end in onDetailClick, which forwards the product id to
 * the listener held in the companion object.
 */
class ShopFragment : Fragment(), ProductAdapterContract {

    private val shopComponent: ShopComponent by lazy(ShopComponentLambda)
    /**
     * The factory is read lazily on first access, so viewModel must not be touched before
     * shopComponent.inject(this) fills viewModelFactory.
     */
    private val viewModel: ShopViewModel by viewModels { viewModelFactory }
    private val billsViewModel: BillerListViewModel by viewModels()
    private val featureCategoryViewModel: FeatureCategoryViewModel by viewModels()
    private val purchasesViewModel: PurchasesProductViewModel by viewModels()

    /**
     * Each nested adapter holds the cards of one section and is attached to that section's view
     * holder through addNestedAdapter; observers replace its items with clear() and setItems().
     */
    private lateinit var groceryAdapter: SmartRecyclerAdapter
    private lateinit var medicalSuppliesAdapter: SmartRecyclerAdapter
    private lateinit var digitalGoodsAdapter: SmartRecyclerAdapter
    private lateinit var featuredCategoryAdapter: SmartRecyclerAdapter
    private lateinit var newForYouAdapter: SmartRecyclerAdapter
    private lateinit var mostPopularAdapter: SmartRecyclerAdapter
    private lateinit var featuredBrandsAdapter: SmartRecyclerAdapter
    /**
     * Outer adapter over the section models and the discover rows; its hasMore and loadingMore
     * flags drive endless scrolling of the discover list.
     */
    private lateinit var mainShopAdapter: LoadMoreAdapter
    @Inject
    lateinit var viewModelFactory: ShopViewModelFactory

    /**
     * Offset sent with each discover request. It grows by 10 on each load-more retry and returns
     * to 0 on refresh or when a page-1 result arrives.
     */
    private var discoverNewItemsOffset = 0
    /**
     * Every discover product shown so far across all pages, in order; the row click handlers index
     * into it at two products per row.
     */
    private var discoverNewItemsList: MutableList<Product> = mutableListOf()

    /**
     * Picks the end bound used when a page-1 result clears old discover rows: true uses itemCount,
     * false uses itemCount + 1. Set true after page 1 or any page with a next page, false after a
     * later final page, and on failure by comparing itemCount with the first-row position.
     */
    private var usedAdapterItemCount = false
    /**
     * Page number of the last successful discover result, or 1 when the result carries none.
     */
    private var discoverCurrentPage = 1
    /**
     * Products of the latest page only, rebuilt for each result and then paired into rows.
     */
    private var discoverProductList: MutableList<Product> = mutableListOf()

    /**
     * Full digital-goods category list handed to DigitalGoodsCategoriesActivity; the nested card
     * grid shows only its first ten entries.
     */
    private var billsCategoriesList: MutableList<DigitalGoodsCategoryViewHolderData> = mutableListOf()

    /**
     * Section models in display order. Each entry's toString() is compared with a title string to
     * find where a section sits.
     */
    private val homeItems: ArrayList<Any> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lykashop_fragment_shop, container, false)
    }

    /**
     * Each resume attaches the gem observer and starts a fetch. The balance listener is registered
     * only while resumed and is removed in onPause. The cached balance is written to
     * ShopModuleApp, with 0.0 when the cache has no total.
     */
    override fun onResume() {
        super.onResume()
        observeGemsOutcome()
        ShopModuleApp.onAddUpdateGemBalanceListener { updateGemBalanceTextview(it) }
        ShopModuleApp.gemBalance = PreferenceCache().getGem().totalGem ?: 0.0
    }

    /**
     * Uses two fixed decimals with grouping, so 1234.5 shows as 1,234.50, with the separator
     * symbols of the default locale.
     */
    internal fun updateGemBalanceTextview(gemBalance: Double) {
        val formatter = DecimalFormat("#,##0.00")
        requireView().findViewById<TextView>(R.id.shopHomeGemBalanceTextView).text = formatter.format(gemBalance)
    }

    override fun onPause() {
        super.onPause()
        ShopModuleApp.removeOnUpdateGemBalanceListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first because the viewModel delegate reads viewModelFactory on first
        // use, and reading a lateinit before it is set throws.
        shopComponent.inject(this)
        DaggerAnnouncementComponent.create().inject(viewModel)
        trackViewAppScreen(PurchasesScreen.HOME)

        initView()
        observeAddressOutcome()
        // The nested adapters must exist before initSmartRecyclerAdapters registers them. Both
        // must exist before initialLoading, whose observers write into them.
        initNestedSmartRecyclerAdapters()
        initSmartRecyclerAdapters()
        initialLoading()

        observeMostPopular()
        observeNewForYou()
        observeFeaturedCategories()
        observeDiscoverNewItems()

        viewModel.showAnnouncementBanner(childFragmentManager)
    }

    /**
     * Starts every home request and also serves as the pull-to-refresh handler. The discover
     * offset is reset so the reload asks for the first page, and the page-1 branch in
     * observeDiscoverNewItems then replaces the old rows.
     */
    private fun initialLoading() {
        discoverNewItemsOffset = 0

        getDigitalGoodsList()
        getFeatureCategory()
        getMedicalSupplies()

        viewModel.getMostPopular()
        viewModel.getNewForYou(context)
        viewModel.getSubCategories(context, 9999)
        viewModel.getDiscoverNewItems(discoverNewItemsOffset)
        viewModel.getGems()
    }

    private fun initView() {
        requireView().findViewById<CircleImageView>(R.id.countryFlagImageView).loadFlag()

        requireView().findViewById<RecyclerView>(R.id.shopRecyclerView).layoutManager = CustomGridLayoutManager(2, 1)

        // Tapping the balance only requests gems again; the result is handled by the observer set
        // up in observeGemsOutcome.
        requireView().findViewById<LinearLayout>(R.id.gemBalanceContainerLinearLayout).setOnClickListener {
            viewModel.getGems()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            initialLoading()
        }
    }

    private fun initNestedSmartRecyclerAdapters() {
        // Grocery and medical supplies each show one fixed banner item. For medical supplies, the
        // fetched data only decides whether the outer section is present.
        groceryAdapter = SmartRecyclerAdapter.items(listOf(GroceryItemModel("grocery", "")))
            .map(GroceryItemModel::class, SmartGroceryItemBannerViewHolder::class)
            .create()

        medicalSuppliesAdapter = SmartRecyclerAdapter.items(listOf(MedItemModel("med", "")))
            .map(MedItemModel::class, SmartMedItemBannerViewHolder::class)
            .create()

        // Starts with ten placeholders, which getDigitalGoodsList replaces. A tap opens the
        // category screen at the tapped position and passes the whole category list, not only the
        // ten shown.
        digitalGoodsAdapter = SmartRecyclerAdapter.items(digitalPlaceHolder())
            .map(DigitalGoodsCategoryViewHolderData::class, SmartBillsPaymentServiceViewHolder::class)
            .add(object : SmartBillsPaymentServiceViewHolder.OnItemClickListener {
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    DigitalGoodsCategoriesActivity.openActivity(requireContext(), position, billsCategoriesList)
                }
            })
            .create()

        // Six placeholder products fill the row until observeMostPopular supplies real data; taps
        // open the detail of the product at that position.
        mostPopularAdapter = SmartRecyclerAdapter.items(productPlaceHolder())
            .map(Product::class, SmartProductViewHolder::class)
            .add(object : SmartProductViewHolder.OnItemClickListener {
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    onDetailClick(mostPopularAdapter.getItem(position) as Product)
                }
            })
            .create()

        newForYouAdapter = SmartRecyclerAdapter.items(productPlaceHolder())
            .map(Product::class, SmartProductViewHolder::class)
            .add(object : SmartProductViewHolder.OnItemClickListener {
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    onDetailClick(newForYouAdapter.getItem(position) as Product)
                }
            })
            .create()

        // Two listeners are registered on the category holder. One opens search filtered by the
        // subcategory id; the other opens SeeMoreCategoriesActivity with the subcategory's id and
        // parent id.
        featuredCategoryAdapter = SmartRecyclerAdapter.items(categoryPlaceHolder())
            .map(SubCategory::class, SmartFeaturedCategoryViewHolder::class)
            .add(object : SmartFeaturedCategoryViewHolder.OnItemClickListener {
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    onSearchCategoryClick((featuredCategoryAdapter.getItem(position) as SubCategory))
                }
            })
            .add(object : SmartFeaturedCategoryViewHolder.OnItemClickListener {
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    val subCategory = featuredCategoryAdapter.getItem(position) as SubCategory
                    AppLogger.getInstance().debug(TAG, "SUBCATEGORY$subCategory")
                    startActivity(Intent(requireContext(), SeeMoreCategoriesActivity::class.java).apply {
                        putExtra("CATEGORY_ID", subCategory.id)
                        putExtra("PARENT_ID", subCategory.parentId)
                    })
                }
            })
            .create()

        initFeaturedBrandsBravoTor()
    }

    private fun initFeaturedBrandsBravoTor() {
        // The placeholders from FeatureBrandsUtils stay until getFeatureCategory supplies brand
        // data.
        featuredBrandsAdapter = SmartRecyclerAdapter.items(FeatureBrandsUtils.getPlaceHolders())
            .map(FeatureBrandsBravoTorData::class, SmartFeaturedBrandsViewHolder::class)
            .add(object : SmartFeaturedBrandsViewHolder.OnItemClickListener {
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    // The safe cast and the id check skip entries without an id, so a tap does
                    // nothing unless a brand with an id sits at that position.
                    val featureBrand = featuredBrandsAdapter.getItem(position) as? FeatureBrandsBravoTorData
                    if (featureBrand?.id != null) {
                        onSearchFeatureBrandClick(featureBrand)
                    }
                }
            })
            .create()
    }

    private fun initSmartRecyclerAdapters() {
        // Each section is inserted at its HomeProductsItem ordinal. ArrayList.add(index, …) throws
        // when the index exceeds the current size, so the order of these calls must keep each
        // ordinal within the size at that moment.
        homeItems.add(HomeProductsItem.GROCERY_ITEM.ordinal, GroceryProductBannerModel(getString(R.string.lykamall_grocery_title)))
        homeItems.add(HomeProductsItem.MEDICAL_SUPPLIES_ITEM.ordinal, MedicalSuppliesProductsModel(getString(R.string.lykamall_medical_supplies_title)))
        homeItems.add(HomeProductsItem.DIGITAL_GOODS_ITEM.ordinal, DigitalGoodsServiceModel(getString(R.string.lykamall_digital_goods_title)))
        homeItems.add(HomeProductsItem.FEATURE_BRANDS_ITEM.ordinal, FeaturedBrandsModel(getString(R.string.lykamall_feature_brands_title)))
        homeItems.add(HomeProductsItem.NEW_FOR_YOU_ITEM.ordinal, NewForYouProductsModel(getString(R.string.lykamall_for_you_title)))
        homeItems.add(HomeProductsItem.MOST_POPULAR_ITEM.ordinal, MostPopularProductsModel(getString(R.string.lykamall_most_popular_title)))
        homeItems.add(HomeProductsItem.CATEGORIES_ITEM.ordinal, FeaturedCategoryModel(getString(R.string.lykamall_categories_title)))
        homeItems.add(HomeProductsItem.DISCOVER_ITEM.ordinal, DiscoverProductsModel(getString(R.string.lykamall_discover_new_items_title)))

        // Every section model maps to a view holder, and each holder that shows cards gets its
        // nested adapter. DiscoverItemModel rows are appended after the sections as pages arrive.
        val bravoTor = LoadMoreAdapter.wrap(homeItems)
            .map(GroceryProductBannerModel::class, SmartGroceryBannerViewHolder::class)
            .map(MedicalSuppliesProductsModel::class, SmartMedBannerViewHolder::class)
            .map(DigitalGoodsServiceModel::class, DigitalGoodsServiceViewHolder::class)
            .map(FeaturedBrandsModel::class, FeaturedBrandsViewHolder::class)
            .map(NewForYouProductsModel::class, NewForYouViewHolder::class)
            .map(MostPopularProductsModel::class, MostPopularViewHolder::class)
            .map(FeaturedCategoryModel::class, FeaturedCategoriesViewHolder::class)
            .map(DiscoverProductsModel::class, DiscoverNewProductsViewHolder::class)
            .map(DiscoverItemModel::class, DiscoverItemProductViewHolder::class)
            .addNestedAdapter(SmartGroceryBannerViewHolder::class, groceryAdapter)
            .addNestedAdapter(SmartMedBannerViewHolder::class, medicalSuppliesAdapter)
            .addNestedAdapter(DigitalGoodsServiceViewHolder::class, digitalGoodsAdapter)
            .addNestedAdapter(FeaturedCategoriesViewHolder::class, featuredCategoryAdapter)
            .addNestedAdapter(NewForYouViewHolder::class, newForYouAdapter)
            .addNestedAdapter(MostPopularViewHolder::class, mostPopularAdapter)
            .addNestedAdapter(FeaturedBrandsViewHolder::class, featuredBrandsAdapter)
            .add(object : DiscoverItemProductViewHolder.OnFirstItemClickListener {
                // The row's offset from the first discover row, doubled, gives the first product.
                // Example: with the discover title at 7, rows start at 8, so a tap on position 9
                // opens discoverNewItemsList[2].
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    // Each discover row holds two products
                    onDetailClick(discoverNewItemsList[(position - lastItemProductsPosition) * 2])
                }
            })
            .add(object : DiscoverItemProductViewHolder.OnSecondItemClickListener {
                // The second product of a row sits at the doubled offset plus one. With rows
                // starting at 8, position 9 opens index 3. The log lines print the position and
                // the offsets.
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    AppLogger.getInstance().debug(TAG, "OnSecondItemClickListener:: $position")
                    AppLogger.getInstance().debug(TAG, "OnSecondItemClickListener:: ${getItemPosition(getString(R.string.lykamall_discover_new_items_title))}")
                    AppLogger.getInstance().debug(TAG, "OnSecondItemClickListener:: ${((position - getItemPosition(getString(R.string.lykamall_discover_new_items_title))) * 2)}")
                    onDetailClick(discoverNewItemsList[(position - lastItemProductsPosition) * 2 + 1])
                }
            })
            .add(object : HorizontalRecyclerViewHolder.OnMoreButtonClickListener {
                // Only the most popular and new for you headers react. Positions are looked up on
                // every tap because sections can be inserted or removed at any time.
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    when (position) {
                        getItemPosition(getString(R.string.lykamall_most_popular_title)) -> {
                            onShowSearchPage(productType = ProductType.MOST_POPULAR)
                        }
                        getItemPosition(getString(R.string.lykamall_for_you_title)) -> {
                            onShowSearchPage(productType = ProductType.NEW_FOR_YOU)
                        }
                    }
                }
            })
            .add(object : GridRecyclerViewHolder.SeeMoreButtonClickListener {
                // Digital goods opens the category screen at index 0 with the full list.
                // Categories opens SeeMoreCategoriesActivity without extras. Any other position is
                // ignored.
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    when (position) {
                        getItemPosition(getString(R.string.lykamall_digital_goods_title)) -> {
                            DigitalGoodsCategoriesActivity.openActivity(requireContext(), 0, billsCategoriesList)
                        }
                        getItemPosition(getString(R.string.lykamall_categories_title)) -> {
                            startActivity(Intent(requireContext(), SeeMoreCategoriesActivity::class.java))
                        }
                    }
                }
            })

        // into() is cast to LoadMoreAdapter because the load-more and remove calls below need that
        // type.
        mainShopAdapter = bravoTor.into(requireView().findViewById<RecyclerView>(R.id.shopRecyclerView)) as LoadMoreAdapter
        // Endless scrolling starts enabled. Each retry adds 10 to the offset before requesting, so
        // the first retry asks for offset 10.
        mainShopAdapter.apply {
            hasMore = true
            loadingMore = true
            onRetry = {
                discoverNewItemsOffset += 10
                viewModel.getDiscoverNewItems(discoverNewItemsOffset)
            }

            // Shown again once medical supplies are loaded
            removeItem(getItemPosition(getString(R.string.lykamall_medical_supplies_title)))
        }
    }

    /**
     * Index of the first entry whose string form equals the title, or -1 when none does. The
     * string list is rebuilt on every call.
     */
    private fun getItemPosition(feature: String) = getHomeItems().indexOf(feature)

    private fun getHomeItems() = homeItems.map { it.toString() }

    /**
     * True when a section with this title is present; the observers use it so that a section is
     * never inserted twice.
     */
    private fun hasFeatureAlreadyAdded(feature: String) = getHomeItems().contains(feature)

    /**
     * Position of the first discover row, directly after the discover title.
     */
    private val lastItemProductsPosition
        get() = getItemPosition(getString(R.string.lykamall_discover_new_items_title)) + 1

    /**
     * Success with non-empty results inserts the brands section if absent and fills it from
     * featureBrandsList; the emptiness test reads results, while the cards come from
     * featureBrandsList. Empty results remove the section. An error removes it only when present.
     * Other statuses are ignored.
     */
    private fun getFeatureCategory() {
        featureCategoryViewModel.getFeatureCategory().observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val result = resource.data
                    if (!result?.results.isNullOrEmpty()) {
                        if (!hasFeatureAlreadyAdded(getString(R.string.lykamall_feature_brands_title))) {
                            mainShopAdapter.insertItem(HomeProductsItem.FEATURE_BRANDS_ITEM.ordinal, FeaturedBrandsModel(getString(R.string.lykamall_feature_brands_title)), true)
                        }
                        // The adapter is cleared before new items are set, so a null
                        // featureBrandsList leaves the section present but with no cards.
                        featuredBrandsAdapter.clear()

                        resource.data?.featureBrandsList?.let { data ->
                            featuredBrandsAdapter.setItems(mapToFeatureBrandsBravoTorData(data))
                        }
                    } else {
                        mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_feature_brands_title)), true)
                    }
                }
                Status.ERROR -> {
                    AppLogger.getInstance().error(TAG, "ERROR : ${resource.errorResponse}")
                    if (hasFeatureAlreadyAdded(getString(R.string.lykamall_feature_brands_title))) {
                        mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_feature_brands_title)), true)
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        })
    }

    /**
     * Requests the medical supplies bundle ordered by createdAt, ascending. The products only
     * decide whether the section shows; the nested adapter keeps its single banner.
     */
    private fun getMedicalSupplies() {
        val options = hashMapOf<String, Any>(
                "bundle" to "medical_supplies",
                "orderBy" to "createdAt",
                "sortBy" to "ASC"
        )

        purchasesViewModel.getMedicalSupplies(options).observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    AppLogger.getInstance().debug(TAG, "getMedicalSupplies : ${resource.data?.products}")
                    val result = resource.data?.products

                    if (!result.isNullOrEmpty()) {
                        if (!hasFeatureAlreadyAdded(getString(R.string.lykamall_medical_supplies_title))) {
                            mainShopAdapter.insertItem(HomeProductsItem.MEDICAL_SUPPLIES_ITEM.ordinal, MedicalSuppliesProductsModel(getString(R.string.lykamall_medical_supplies_title)), true)
                        }
                    } else {
                        mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_medical_supplies_title)), true)
                    }
                }
                Status.ERROR -> {
                    AppLogger.getInstance().error(TAG, "ERROR : ${resource.errorResponse}")
                    if (hasFeatureAlreadyAdded(getString(R.string.lykamall_medical_supplies_title))) {
                        mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_medical_supplies_title)), true)
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        })
    }

    /**
     * Builds one entry per service in input order, keeping only the id, name and logo URL.
     */
    private fun mapToFeatureBrandsBravoTorData(list: List<FeatureCategoryService>): MutableList<FeatureBrandsBravoTorData> {
        return mutableListOf<FeatureBrandsBravoTorData>().apply {
            list.forEach { item ->
                this.add(FeatureBrandsBravoTorData(item.id, item.name, item.logoUrl))
            }
        }
    }

    /**
     * Shows the built-in categories at once so the section has content while loading. On success
     * it rebuilds the list: built-in categories first, then each result with id index + 2,
     * lower-cased and then capitalized. Example: results AIRTIME and WATER become ids 2 and 3,
     * named Airtime and Water. Errors and loading states keep the built-in list.
     */
    private fun getDigitalGoodsList() {
        val digitalGoodsCategories = DigitalGoodsCategoriesActivity.getInitialDigitalGoodsCategory(requireContext())
        digitalGoodsAdapter.setItems(digitalGoodsCategories)
        billsCategoriesList.clear()
        billsCategoriesList.addAll(digitalGoodsCategories)

        billsViewModel.getBillersCategories().observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    billsCategoriesList.clear()
                    digitalGoodsAdapter.clear()
                    billsCategoriesList.addAll(DigitalGoodsCategoriesActivity.getInitialDigitalGoodsCategory(requireContext()))

                    resource.data?.results?.forEachIndexed { index, item ->
                        val categoryIcon = DigitalGoodsCategoriesActivity.getDigitalGoodsIcon(requireContext(), item)
                        val categoryName = item.lowercase(Locale.getDefault()).capitalize()
                        billsCategoriesList.add(DigitalGoodsCategoryViewHolderData(index + 2, categoryIcon, categoryName))
                    }

                    // Only the first ten categories go to the card grid; billsCategoriesList keeps
                    // them all for the category screen.
                    digitalGoodsAdapter.setItems(billsCategoriesList.take(10).toMutableList())
                }
                else -> {
                    // Do nothing
                }
            }
        })
    }

    /**
     * Non-empty data inserts the section if absent and replaces its cards. Empty data removes the
     * section. Failure removes it only when present. Progress is ignored.
     */
    private fun observeMostPopular() {
        viewModel.mostPopularOutcome.observe(viewLifecycleOwner, { outcome ->
            when (outcome) {
                is Outcome.Progress -> {
                }
                is Outcome.Success -> {
                    AppLogger.getInstance().debug(TAG, "MostPopular ${outcome.data}")
                    if (!outcome.data.isNullOrEmpty()) {
                        if (!hasFeatureAlreadyAdded(getString(R.string.lykamall_most_popular_title))) {
                            mainShopAdapter.insertItem(HomeProductsItem.MOST_POPULAR_ITEM.ordinal, MostPopularProductsModel(getString(R.string.lykamall_most_popular_title)), true)
                        }
                        mostPopularAdapter.apply {
                            clear()
                            setItems(outcome.data.toMutableList())
                        }
                    } else {
                        mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_most_popular_title)), true)
                    }
                }
                is Outcome.Failure -> {
                    AppLogger.getInstance().logException(TAG, "MostPopular ERROR ${outcome.e}", outcome.e)
                    if (hasFeatureAlreadyAdded(getString(R.string.lykamall_most_popular_title))) {
                        mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_most_popular_title)), true)
                    }
                }
            }
        })
    }

    /**
     * Applies the most popular rules to the new for you list: insert and fill on non-empty data,
     * remove on empty data or failure. Other outcome types are ignored.
     */
    private fun observeNewForYou() {
        viewModel.newForYouOutcome.observe(viewLifecycleOwner, { outcome ->
            if (outcome is Outcome.Success) {
                if (!outcome.data.isNullOrEmpty()) {
                    if (!hasFeatureAlreadyAdded(getString(R.string.lykamall_for_you_title))) {
                        mainShopAdapter.insertItem(HomeProductsItem.NEW_FOR_YOU_ITEM.ordinal, NewForYouProductsModel(getString(R.string.lykamall_for_you_title)), true)
                    }
                    newForYouAdapter.apply {
                        clear()
                        setItems(outcome.data.toMutableList())
                    }
                } else {
                    mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_for_you_title)), true)
                }
            } else if (outcome is Outcome.Failure) {
                AppLogger.getInstance().logException(TAG, "NEW_FOR_YOU ERROR ${outcome.e}", outcome.e)

                if (hasFeatureAlreadyAdded(getString(R.string.lykamall_for_you_title))) {
                    mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_for_you_title)), true)
                }
            }
        })
    }

    /**
     * Follows the same rules for categories, except that failure removes the section without
     * checking that it is present.
     */
    private fun observeFeaturedCategories() {
        viewModel.featuredCategoryOutcome.observe(viewLifecycleOwner, { outcome ->
            if (outcome is Outcome.Success) {
                if (!outcome.data.isNullOrEmpty()) {
                    if (!hasFeatureAlreadyAdded(getString(R.string.lykamall_categories_title))) {
                        mainShopAdapter.insertItem(HomeProductsItem.CATEGORIES_ITEM.ordinal, FeaturedCategoryModel(getString(R.string.lykamall_categories_title)), true)
                    }
                    featuredCategoryAdapter.apply {
                        clear()
                        setItems(outcome.data.toMutableList())
                    }
                } else {
                    mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_categories_title)), true)
                }
                // The refresh spinner is stopped here when the featured categories succeed, and in
                // the failure branch below.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).hideProgress()
            } else if (outcome is Outcome.Failure) {
                AppLogger.getInstance().logException(TAG, "NEW_FOR_YOU ERROR ${outcome.e}", outcome.e)
                mainShopAdapter.removeItem(getItemPosition(getString(R.string.lykamall_categories_title)), true)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).hideProgress()
            }
        })
    }

    /**
     * Handles every discover page. A page-1 result, on first load or after a refresh, first
     * removes the rows from the previous run. Each result then appends its products as two-product
     * rows and sets endless scrolling from hasNextPage.
     */
    private fun observeDiscoverNewItems() {
        viewModel.discoverNewItemsOutcome.observe(viewLifecycleOwner, { outcome ->

            val productLastItemPosition = lastItemProductsPosition + 1
            if (outcome is Outcome.Success) {
                val result = outcome.data
                AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS itemCount A == ${mainShopAdapter.itemCount}")
                AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS discoverNewItemsList  == ${discoverNewItemsList.size}")
                AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS discoverproductList  == ${discoverProductList.size}")
                AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS meta.currentPage == ${result.meta?.currentPage}")
                AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS usedAdapterItemCount == ${result.meta?.currentPage}")

                // Only a page-1 result resets the offset and lists; later pages only append.
                if (result.meta?.currentPage == 1) {
                    discoverNewItemsOffset = 0
                    if (discoverNewItemsList.isNotEmpty()) {
                        if (mainShopAdapter.itemCount > productLastItemPosition) {
                            val endItemCount = if (usedAdapterItemCount) {
                                mainShopAdapter.itemCount
                            } else {
                                mainShopAdapter.itemCount + 1
                            }

                            // Remove the previously added discover rows, starting from the end
                            val progression = (productLastItemPosition until endItemCount).reversed()
                            // Example: with the title at 7, rows start at 8 and
                            // productLastItemPosition is 9. With itemCount 14 and
                            // usedAdapterItemCount true, r runs from 13 down to 9, removing
                            // positions 12 to 8. With it false the bound is 15, so position 13 is
                            // removed too.
                            for (r in progression) {
                                AppLogger.getInstance().debug(TAG, " ROW : $r")
                                AppLogger.getInstance().debug(TAG, " ROW minus : ${r-1}")
                                mainShopAdapter.removeItem(r - 1, true)
                            }
                            AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS greater than 10  == ${mainShopAdapter.itemCount}")
                        } else {
                            AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS less than 10  == ${mainShopAdapter.itemCount}")
                            // When the adapter holds no more than productLastItemPosition items,
                            // only the single entry at the first-row position is removed.
                            mainShopAdapter.removeItem(lastItemProductsPosition, true)
                        }
                    }
                    discoverNewItemsList.clear()
                    discoverProductList.clear()
                }

                discoverCurrentPage = result.meta?.currentPage ?: 1

                // A next page turns endless scrolling on, unless a load is already flagged; the
                // last page turns it off.
                if (result.meta?.hasNextPage == true) {
                    enableEndlessScroll()
                } else {
                    disableEndlessScroll()
                }

                // True after page 1 or after any later page that has a next page; false only after
                // a later page that is the last one.
                usedAdapterItemCount = if (discoverCurrentPage != 1) {
                    if (result.meta?.hasNextPage == true) {
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }

                // The full list grows with each page, so the row click indices stay valid across
                // pages.
                discoverNewItemsList.addAll(result.productResults ?: listOf())

                discoverProductList.clear()
                discoverProductList.addAll(result.productResults ?: listOf())

                // Even indices hold the left product and an odd index completes the pair. A final
                // unpaired product gets a row of its own: five products give (0,1), (2,3) and (4,
                // none).
                var a: Product? = null
                discoverProductList.forEachIndexed { index, item ->
                    if (index % 2 == 0) {
                        a = discoverProductList[index]
                        if (index == discoverProductList.size - 1) {
                            mainShopAdapter.addItem(DiscoverItemModel(a, null))
                        }
                    } else {
                        val b = discoverProductList[index]
                        if (a != null && b != null) {
                            mainShopAdapter.addItem(DiscoverItemModel(a, b))
                        }
                    }
                }

                AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS itemCount == ${mainShopAdapter.itemCount}")
            } else if (outcome is Outcome.Failure) {
                AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS itemCount Error == ${mainShopAdapter.itemCount}")
                AppLogger.getInstance().debug(TAG, " DISCOVER NEW ITEMS Failed Load Products")
                AppLogger.getInstance().logException(TAG, " DISCOVER NEW ITEMS Failed message ${outcome.e.getErrorResponse()}", outcome.e)
                // On failure the flag is false once the adapter already reaches the first discover
                // row's slot, and true otherwise.
                usedAdapterItemCount = if (mainShopAdapter.itemCount >= productLastItemPosition) {
                    false
                } else {
                    true
                }

                // A failed page turns endless scrolling off; the flags return only through a later
                // successful page that reports a next page.
                disableEndlessScroll()
            }
        })
    }

    /**
     * Saves any returned gem data to PreferenceCache, then starts a fetch. This is called from
     * onResume, so a fetch runs on each resume.
     */
    private fun observeGemsOutcome() {
        viewModel.getGemsOutcome.observe(viewLifecycleOwner, { outcome ->
            if (outcome is Outcome.Success) {
                val res = outcome.data.data
                if (res != null) {
                    PreferenceCache().saveGem(res)
                    // Only a positive balance is pushed to the listener. A zero balance is still
                    // saved to PreferenceCache.
                    if ((res.totalGem ?: 0.0) > 0.0) {
                        ShopModuleApp.gemBalance = res.totalGem!!
                    }
                }
            }
        })
        viewModel.getGems()
    }

    /**
     * Reads addresses from the local database first; when that returns an empty list, it fetches
     * them with getAddresses. Failures are only logged.
     */
    private fun observeAddressOutcome() {
        viewModel.addressOutcome.observe(viewLifecycleOwner, { addressOutcome ->
            if (addressOutcome is Outcome.Success) {
                if (addressOutcome.data.isEmpty()) {
                    viewModel.getAddresses()
                }
            } else if (addressOutcome is Outcome.Failure) {
                AppLogger.getInstance().logException(TAG, " observeAddressOutcome Failed message ${addressOutcome.e.getErrorResponse()}", addressOutcome.e)
            }
        })
        viewModel.getAddressFromDb()
    }

    /**
     * Clears both load-more flags on the outer adapter.
     */
    private fun disableEndlessScroll() {
        mainShopAdapter.hasMore = false
        mainShopAdapter.loadingMore = false
    }

    /**
     * Sets both flags only when no load is flagged, so a load that is already running is left as
     * it is.
     */
    private fun enableEndlessScroll() {
        if (!mainShopAdapter.loadingMore) {
            mainShopAdapter.hasMore = true
            mainShopAdapter.loadingMore = true
        }
    }

    /**
     * Ten default services, shown until getDigitalGoodsList sets real categories.
     */
    private fun digitalPlaceHolder(): MutableList<BillsPaymentService> = Array(10) {
        BillsPaymentService()
    }.toMutableList()

    private fun productPlaceHolder(): MutableList<Product> = Array(6) {
        Product("")
    }.toMutableList()

    private fun categoryPlaceHolder() = Array(6) {
        SubCategory(0)
    }.toMutableList()

    override fun onItemClick(product: Product) {
    }

    /**
     * Forwards the product id to the listener stored by newInstance; reading that lateinit throws
     * if newInstance never ran.
     */
    override fun onDetailClick(product: Product) {
        onDetailClickListener.onClickDetail(product.id)
    }

    private fun onSearchCategoryClick(subCategory: SubCategory) {
        onShowSearchPage(extraId = subCategory.id.toString(), productType = ProductType.SEE_MORE_CATEGORY)
    }

    private fun onSearchFeatureBrandClick(featureBrand: FeatureBrandsBravoTorData) {
        onShowSearchPage(productBrand = featureBrand.name ?: "", productType = ProductType.FEATURE_BRAND)
    }

    /**
     * Opens SearchActivity. The category name extra falls back to productBrand when categoryName
     * is null. No caller here passes categoryName, so that extra carries the brand or its empty
     * default, and the keyword extra stays null.
     */
    private fun onShowSearchPage(
        extraId: String? = "",
        categoryName: String? = null,
        productBrand: String? = "",
        productType: ProductType = ProductType.NONE
    ) {
        startActivity(Intent(requireContext(), SearchActivity::class.java).apply {
            putExtra("EXTRA_CATEGORY_ID", extraId)
            putExtra("EXTRA_CATEGORY_NAME", categoryName ?: productBrand)
            putExtra("EXTRA_PRODUCT_BRAND", productBrand)
            putExtra("EXTRA_SEARCH_KEYWORD", categoryName)
            putExtra("EXTRA_PRODUCT_TYPE",productType.value)
        })
    }

    companion object {
        /**
         * Kept in the companion, so every instance shares it and each newInstance call replaces
         * it.
         */
        private lateinit var onDetailClickListener: OnDetailClickListener
        const val TAG = "ShopFragment"
        fun newInstance(onDetailClickListener: OnDetailClickListener): ShopFragment {
            this.onDetailClickListener = onDetailClickListener
            return ShopFragment()
        }

        fun getTAG(): String {
            return TAG
        }
    }
}
