/*
 * Shows one product's detail screen: it reads a product id from the arguments, injects a
 * view-model factory, asks the view model for the product, and fills the views from several
 * LiveData streams (detail outcome, quantity, buy-bar stock state, reviews and review count). The
 * quantity in the edit field drives the buttons: the plus and minus buttons send it to the view
 * model, which writes the new value back through the stock-sum stream. Add-to-cart and checkout go
 * to the host activity through ProductDetailFragmentContract, or open the variation screen when
 * the product has variations. The review count is requested only once its header scrolls into
 * view. Injection must happen before the view model is created, and the host must implement the
 * contract.
 */
package com.belsarel.mall.ui.details

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState
import com.belsarel.mall.model.Product
import com.belsarel.mall.repository.model.ProductReview
import com.belsarel.mall.ui.details.adapter.CustomerReviewPagerAdapter
import com.belsarel.mall.ui.details.adapter.ImageSliderPagerAdapter
import com.belsarel.mall.ui.details.di.DaggerProductDetailComponent
import com.belsarel.mall.ui.details.di.ProductDetailComponent
import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModel
import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModelFactory
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.MallAnalyticsEvents
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.invalidQuantity
import com.belsarel.mall.util.extensions.hideShimmerEffect
import com.belsarel.mall.util.extensions.showShimmerEffect
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import com.willy.ratingbar.ScaleRatingBar
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject
import common.Logger
import common.Tracker

class ProductDetailFragment: Fragment(), CustomerReviewPagerAdapter.ClickListener, ImageSliderPagerAdapter.ProductMediaCallback {

    /**
     * Read from the PRODUCT_ID argument in onCreate; stays null when no arguments were given, and
     * then no detail request, review-count request or see-more screen is started.
     */
    private var productId: String? = null
    /**
     * Quantity handed to onPressCheckout; updated from the edit field by the stepper and checkout
     * handlers.
     */
    private var buyNowQuantity: Int = 1
    private lateinit var viewModel: ProductDetailViewModel
    /**
     * Host activity cast in onAttach; receives the add-to-cart and checkout presses.
     */
    private var productDetailFragmentContract: ProductDetailFragmentContract? = null

    /**
     * Null until displayData runs, so every button handler that starts with product?.let does
     * nothing before the detail has loaded.
     */
    var product: Product? = null

    @Inject
    lateinit var viewModelFactory: ProductDetailViewModelFactory

    private lateinit var imagesPagerAdapter: ImageSliderPagerAdapter
    private var pagerAdapter: CustomerReviewPagerAdapter? = null

    /**
     * Reused across loads: displayData clears it, then adds the cover image first and the gallery
     * images after it.
     */
    private val productImageList: MutableList<String> = ArrayList()

    /**
     * Built on first access, which is the inject call in onViewCreated, from the shared products
     * core component.
     */
    private val productDetailComponent: ProductDetailComponent by lazy {
        DaggerProductDetailComponent
            .builder()
            .productsCoreComponent(ShopModuleApp.productsCoreComponent)
            .build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // ProductDetailFragmentContract.
        productDetailFragmentContract = context as ProductDetailFragmentContract
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productId = it.getString(PRODUCT_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.lykashop_fragment_shop_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the ViewModelProvider call below, because viewModelFactory is lateinit
        // and unset until injected.
        productDetailComponent.inject(this)

        trackViewAppScreen(PurchasesScreen.PRODUCT_DETAIL)

        // Scoped to this fragment, so the same view model survives configuration changes while the
        // fragment is kept.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProductDetailViewModel::class.java)
        // The review pager adapter is created here, before the review observer below can deliver
        // data into it.
        setUpReviewList()
        getProductDetail()
        // With the default count of 0 this shows the plain header without a number until the real
        // count arrives.
        displayProductReviewCount()

        view.findViewById<CircleImageView>(R.id.countryFlagImageView).loadFlag()

        viewModel.productDetailOutcome.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Outcome.Progress -> {

                }

                is Outcome.Success -> displayData(it.data)

                is Outcome.Failure -> {
                    Logger.instance.error(FRAGMENT_TAG, "productDetailOutcome Failure : ${it.e}", it.e)
                    // On failure the product content is hidden and the empty state is shown; its
                    // shop-products button leaves the screen through the activity's back handling.
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hideShimmerEffect()
                    requireView().findViewById<RelativeLayout>(R.id.productDetailsRelativelayout).visibility = View.GONE
                    requireView().findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.productDetailsEmptyStateView).visibility = View.VISIBLE
                    requireView().findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.productDetailsEmptyStateView).setScreenLocation(ShopWithEmptyState.DETAILS)
                    requireView().findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.productDetailsEmptyStateView).onSetTvShopProductsClickListener {
                        requireActivity().onBackPressed()
                    }
                }
            }
        })

        viewModel.stockSum().observe(viewLifecycleOwner, Observer {
            // The view model reports the new quantity here after increaseStock or decreaseStock,
            // and that value becomes the text of the quantity field.
            requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).setText(it.toString())
        })

        viewModel.productDetailBuyBarQuantity().observe(viewLifecycleOwner, Observer { productDetailBuyBarQuantity ->
            // Display quantity based on the product detail buy bar quantity object.
            requireView().findViewById<TextView>(R.id.tv_items_left).text = productDetailBuyBarQuantity.tvItemsLeftValue
            requireView().findViewById<TextView>(R.id.tv_items_left).setTextColor(productDetailBuyBarQuantity.tvItemsLeftTextColor)


            // Out of stock: the stepper is hidden and both purchase buttons are disabled and
            // dimmed to half opacity.
            if (productDetailBuyBarQuantity.hasOutOfStock) {
                requireView().findViewById<LinearLayout>(R.id.stepper).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_checkout_item).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_checkout_item).alpha = 0.5F
                requireView().findViewById<TextView>(R.id.tv_add_to_cart).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_add_to_cart).alpha = 0.5F
            } else {
                requireView().findViewById<TextView>(R.id.tv_checkout_item).isEnabled = true
                requireView().findViewById<TextView>(R.id.tv_checkout_item).alpha = 1F
                requireView().findViewById<TextView>(R.id.tv_add_to_cart).isEnabled = true
                requireView().findViewById<TextView>(R.id.tv_add_to_cart).alpha = 1F

                product?.let {
                    // Products with variations pick their quantity on the variation screen, so the
                    // stepper is shown only for products without variations.
                    requireView().findViewById<LinearLayout>(R.id.stepper).visibility = if (it.hasProductVariations()) View.GONE else View.VISIBLE
                }
            }

            product?.let {
                requireView().findViewById<LinearLayout>(R.id.ll_variation_parent).visibility =
                    if (it.hasProductVariations()) View.VISIBLE else View.GONE
                // Replaces the listener setListener put on the same view, so from here on a tap
                // passes the loaded product to the variation screen.
                requireView().findViewById<LinearLayout>(R.id.ll_variation).setOnClickListener { _ ->
                    gotoProductVariation(it)
                }
            }

            // The shimmer placeholder stops once the first buy-bar state arrives, so the loading
            // effect covers both the detail and the stock lookup.
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hideShimmerEffect()
        })

        viewModel.productReviewLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Outcome.Progress -> {

                }

                is Outcome.Success -> {
                    // An empty review list marks the count as fetched, so the scroll listener
                    // never requests a count for a product without reviews.
                    viewModel.reviewCountHasFetched =  it.data.reviewData?.isEmpty() == true
                    requireView().findViewById<LinearLayout>(R.id.ll_comments_group).visibility =
                        if (it.data.reviewData == null || it.data.reviewData?.isEmpty() == true)
                            View.GONE else View.VISIBLE
                    // Clearing before adding replaces the old reviews instead of appending to
                    // them; a null list is treated as empty.
                    pagerAdapter?.clearData()
                    pagerAdapter?.addData(it.data.reviewData?: emptyList())
                }

                is Outcome.Failure -> {
                    Logger.instance.error(FRAGMENT_TAG, "Failure productReviewLiveData: ${it.e}", it.e)
                    requireView().findViewById<LinearLayout>(R.id.ll_comments_group).visibility = View.GONE
                }
            }
        })

        setListener()
        checkProductReviewsScrollBounds()
        observeProductReviewCountState()
    }

    private fun checkProductReviewsScrollBounds() {
        val scrollBounds = Rect()
        requireView()
            .findViewById<NestedScrollView>(R.id.productDetailsNestedScrollView)
            .getHitRect(scrollBounds)

        // Requests the review count lazily: on each scroll, if the count has not been fetched and
        // part of the header line is on screen, the flag is set first so later scrolls skip the
        // request.
        requireView().findViewById<NestedScrollView>(R.id.productDetailsNestedScrollView)
            .setOnScrollChangeListener { _, _, _, _, _ ->
                if (requireView().findViewById<View>(R.id.reviewCountTopLineView) == null) return@setOnScrollChangeListener

                if (!viewModel.reviewCountHasFetched) {
                    // getLocalVisibleRect fills scrollBounds with the visible part of the view and
                    // returns true only if some part of it is on screen.
                    if (requireView().findViewById<View>(R.id.reviewCountTopLineView).getLocalVisibleRect(scrollBounds)) {
                        viewModel.reviewCountHasFetched = true
                        Logger.instance.debug(FRAGMENT_TAG, "Review within the visible window")
                        productId?.let {
                            viewModel.getProductReviewCount(it)
                        }
                    } else Logger.instance.debug(FRAGMENT_TAG, "Review is not within the visible window")
                }
            }
    }

    private fun observeProductReviewCountState() {
        viewModel.productReviewCountLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Outcome.Progress -> {}
                is Outcome.Success -> {
                    viewModel.reviewCountHasFetched = true
                    // A null count becomes 0, which shows the header without a number.
                    displayProductReviewCount(it.data.productReviewCountData.reviewsCount ?: 0)
                    Logger.instance.debug(FRAGMENT_TAG, "observeProductReviewCountState :: ${it.data}")
                }

                is Outcome.Failure -> {
                    // Clearing the flag after a failure lets the next scroll that shows the header
                    // request the count again.
                    viewModel.reviewCountHasFetched = false
                    displayProductReviewCount()
                    Logger.instance.error(FRAGMENT_TAG, "observeProductReviewCountState :: ${it.e.localizedMessage}", it.e)
                }
            }
        })
    }

    private fun displayProductReviewCount(count: Int = 0) {
        // For example, a count of 12 fills the counted header string with 12, while 0 or less uses
        // the plain header.
        requireView().findViewById<TextView>(R.id.reviewCountHeaderTextView).text = if (count > 0) getString(R.string.lykashop_detail_review_header_count, count) else getString(R.string.lykashop_detail_review_header)
    }

    override fun onResume() {
        super.onResume()
        //refresh stock
        product?.let {
            // Refreshes the stock state whenever the screen comes back to the foreground, for
            // example after items were added from the variation screen.
            updateProductStock(it)
        }
    }

    override fun onDestroyView() {
        // Removes the seller id that displayData stored under "SID" when the product was shown.
        Tracker.instance.remove("SID")

        super.onDestroyView()
    }

    private fun setListener() {
        requireView().findViewById<FrameLayout>(R.id.fl_add).setOnClickListener {
            product?.let {
                // quantityOrNull is checked first because quantity() would throw
                // NumberFormatException on text that is not an integer.
                if (quantityOrNull() == null) {
                    showInvalidMessage()
                    resetQuantity()
                    return@setOnClickListener
                }
                when {
                    // Increases only while the allowed amount is above the current value; for
                    // example with allowableQuantity 7, a field showing 6 can go up, but a field
                    // showing 7 shows the maximum dialog.
                    viewModel.allowableQuantity > quantity() -> {
                        viewModel.increaseStock(quantity())
                        buyNowQuantity = quantity()
                    }
                    else -> showMaxMessage()
                }
            }
        }

        requireView().findViewById<FrameLayout>(R.id.fl_minus).setOnClickListener {
            product?.let {
                if (quantityOrNull() == null) {
                    showInvalidMessage()
                    resetQuantity()
                    return@setOnClickListener
                }
                // No lower bound is checked here; whatever minimum applies is left to
                // decreaseStock.
                viewModel.decreaseStock(quantity())
                buyNowQuantity = quantity()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_add_to_cart).setOnClickListener {
            product?.let { prod ->
                if (prod.hasProductVariations()) {
                    gotoProductVariation(prod)
                } else if (!invalidQuantity()) {
                    when {
                        // The quantity must not exceed the view model's stock-with-cart total, and
                        // that total must be positive.
                        quantity() <= viewModel.computeStockSumWithCartValue(prod) && viewModel.computeStockSumWithCartValue(prod) > 0 -> {

                            // Blocks the add when the product's stock total equals what the cart
                            // already holds; for example stockSum 5 with 5 already in the cart
                            // shows the maximum dialog.
                            if (!( prod.stockSum != null && prod.stockSum?.toInt() == ShoppingCart.getItemQuantity(CartItem(prod))) ) {
                                productDetailFragmentContract?.onPressAddToCart(prod, quantity())
                                Toast.makeText(requireContext(), getString(R.string.item_added), Toast.LENGTH_SHORT).show()
                                addToAnalyticEvent(quantity())
                                // After a successful add the field goes back to 1 for the next
                                // purchase.
                                resetQuantity()
                            } else {
                                showMaxMessage()
                            }
                        }
                        else -> showMaxMessage()
                    }
                } else {
                    showInvalidMessage()
                    resetQuantity()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_checkout_item).setOnClickListener {
            product?.let { prod ->
                if (prod.hasProductVariations()) {
                    // Passing false tells the variation screen this is a checkout rather than an
                    // add to cart.
                    gotoProductVariation(prod, false)
                } else if (!invalidQuantity()) {
                    when {
                        // Unlike add to cart, this check does not also require the stock-with-cart
                        // total to be positive.
                        quantity() <= viewModel.computeStockSumWithCartValue(prod) -> {
                            buyNowQuantity = quantity()
                            productDetailFragmentContract?.onPressCheckout(prod, buyNowQuantity)
                        }
                        else -> showMaxMessage()
                    }
                } else {
                    showInvalidMessage()
                    resetQuantity()
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.ll_variation).setOnClickListener {
            // Until the buy-bar observer sets its own listener on this view, a tap opens the
            // variation screen with no extras.
            startActivity(Intent(requireContext(), ProductVariationActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.tv_see_more).setOnClickListener {
            openSeeMoreReview()
        }

        requireView().findViewById<ImageView>(R.id.iv_see_more).setOnClickListener {
            openSeeMoreReview()
        }

        requireView().findViewById<ProductReviewViewPager>(R.id.vp_customer_review).setOnClickListener {
            openSeeMoreReview()
        }
    }

    private fun getProductDetail() {
        // The shimmer starts before the request and is stopped by the buy-bar observer or by the
        // failure branch of the detail observer.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).showShimmerEffect()
        productId?.let { viewModel.getProductDetails(it) }
    }

    private fun openSeeMoreReview() {
        productId?.let { id ->
            ProductReviewSeeMoreActivity.openActivity(requireContext(), id)
        }
    }

    private fun displayData(product: Product) {
        this.product = product

        // A missing stock total is stored as 0.
        viewModel.stockLeft = product.stockSum ?: 0

        // Update the product stock.
        updateProductStock(product)

        requireView().findViewById<TextView>(R.id.tv_name).text = product.productName
        val productSkus = product.productSku
        val minLykaPriceSkus = product.minProductSku

        // The suggested retail price is taken from the cheapest SKU only when the product has SKUs
        // and a cheapest SKU; otherwise it is 0.0.
        val srpPrice = if (!productSkus.isNullOrEmpty() && minLykaPriceSkus != null) minLykaPriceSkus.getSRPPrice() else 0.0

        // A positive discount shows the crossed-out retail price and a label such as "-20%" for a
        // discount of 20; otherwise both views are hidden.
        if ((minLykaPriceSkus?.discountPercentage ?: 0) > 0 ) {
            requireView().findViewById<TextView>(R.id.tv_srp).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_percent_discount).visibility = View.VISIBLE

            // OR-ing the flag adds strike-through and keeps the text view's other paint flags.
            requireView().findViewById<TextView>(R.id.tv_srp).paintFlags = requireView().findViewById<TextView>(R.id.tv_srp).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tv_srp).text = srpPrice.toTwoDecimal()
            requireView().findViewById<TextView>(R.id.tv_percent_discount).text = "-${minLykaPriceSkus?.discountPercentage}%"

        } else {
            requireView().findViewById<TextView>(R.id.tv_srp).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_percent_discount).visibility = View.GONE
        }
        // The "starts at" label appears only when the minimum and maximum prices differ, meaning
        // SKUs have different prices.
        requireView().findViewById<TextView>(R.id.tv_start_at_label).visibility = if (product.minLykaPrice == product.maxLykaPrice) View.GONE else View.VISIBLE

        var currentQ = 0
        // Allowed quantity is the stock total minus what the cart already holds for the cheapest
        // SKU; for example stock 10 with 3 in the cart gives 7. Without SKUs or a stock total it
        // stays 0.
        if (!productSkus.isNullOrEmpty() && product.stockSum != null) currentQ = product.stockSum!! - ShoppingCart.getItemQuantity(CartItem(product=product, productSkuId = product.minProductSku?.skuId?: ""))

        viewModel.allowableQuantity = currentQ

        resetQuantity()

        productImageList.clear()

        // Added at index 0 so the cover image is the first page of the slider.
        product.coverImageUrl?.let { productImageList.add(0, it) }

        if (!product.productImages.isNullOrEmpty()) {
            // Empty gallery URLs are skipped so the slider gets no blank pages.
            for (url in product.productImages) if (url.isNotEmpty()) productImageList.add(url)
        }

        imagesPagerAdapter = ImageSliderPagerAdapter(this, requireContext(), productImageList)
        requireView().findViewById<ViewPager>(R.id.vp_images).adapter = imagesPagerAdapter

        /**
         * Shows the indicator for the initial page, since the page change listener
         * below is only called once the page changes.
         */
        showIndicator(currentPos = requireView().findViewById<ViewPager>(R.id.vp_images).currentItem, total = imagesPagerAdapter.count)
        // From here the indicator follows each page change; the listener relies on
        // imagesPagerAdapter, which was assigned just above.
        requireView().findViewById<ViewPager>(R.id.vp_images).addOnPageChangeListener(imageChangeListener)

        Logger.instance.newTree().debug(FRAGMENT_TAG, "imagesPagerAdapter : ${imagesPagerAdapter.count}")

        // Left null when the product has no cheapest SKU.
        requireView().findViewById<TextView>(R.id.tv_rewardpoints).text = product.minProductSku?.getLYKAPrice()?.toTwoDecimal()

        // Keeps the seller id under "SID" while this screen is shown; removed in onDestroyView.
        Tracker.instance.set("SID",product.humanizedSellerId)

        requireView().findViewById<TextView>(R.id.tv_description).text = product.prodDescription

        // Missing sold count or rating counts as zero, which hides that part of the rating row.
        val sold = product.stockSold ?: 0
        val rating = product.averageRating ?: 0.0
        displayRating(sold, rating)
    }

    private fun updateProductStock(product: Product) {
        // A missing stock total is sent as 0; this same call runs from displayData and again from
        // onResume.
        viewModel.updateProductDetailBuyBarQuantity(requireActivity() as Context, product.stockSum ?: 0)
    }

    private fun resetQuantity() {
        // Sets the field to 1; this is the default after loading, after a successful add, and
        // after invalid input.
        requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).setText("1")
    }

    private fun addToAnalyticEvent(quantity: Int) {
        product?.let {
            // Logs the add with the product's category (id 0 when missing), seller, brand, id,
            // cheapest SKU id and the quantity added.
            MallAnalyticsEvents(requireContext())
                .trackAddToCart(
                    ShopModuleApp.userRealId, MallAnalyticsEvents.MallModule.PURCHASES,
                    it.productCategory?.name, it.productCategory?.id?: 0,
                    it.sellerId, it.productBrand, it.id,
                    it.minProductSku?.skuId, quantity
                )
        }
    }

    private fun displayRating(sold: Int, rating: Double) {
        val isSoldVisible = sold > 0
        val isRatingVisible = rating > 0.0

        // Texts are set even when their views end up hidden, so the values are ready if visibility
        // changes.
        requireView().findViewById<TextView>(R.id.tv_item_sold).text = getString(R.string.lykashop_detail_sold, sold)
        // The average is shown with one decimal, for example 3.46 becomes "3.5".
        requireView().findViewById<TextView>(R.id.tv_average).text = String.format("%.1f", rating)
        requireView().findViewById<ScaleRatingBar>(R.id.rb_rating).rating = rating.toFloat()

        ratingVisibility(requireView().findViewById(R.id.tv_item_sold), isSoldVisible)
        ratingVisibility(requireView().findViewById(R.id.tv_average), isRatingVisible)
        ratingVisibility(requireView().findViewById(R.id.rb_rating), isRatingVisible)
        // The divider is shown only when both the sold count and the rating are visible, and the
        // container shows when either one is.
        ratingVisibility(requireView().findViewById(R.id.v_rating_divider), isSoldVisible && isRatingVisible)
        ratingVisibility(requireView().findViewById(R.id.ll_avarage_rating), isSoldVisible || isRatingVisible)
    }

    private fun ratingVisibility(view: View, isVisibile: Boolean) {
        view.visibility = if (isVisibile) View.VISIBLE else View.GONE
    }

    private fun showIndicator(currentPos: Int, total: Int) {
        // Positions start at 0, so the first of four images reads "1/4".
        requireView().findViewById<TextView>(R.id.tv_image_indicator).text = (currentPos+1).toString()+"/"+total
    }

    //==============================================================================================
    //
    // Variation Logic
    //
    //==============================================================================================

    private fun gotoProductVariation(product: Product, willAddToCart: Boolean = true) {
        startActivity(Intent(requireContext(), ProductVariationActivity::class.java).apply {
            // The whole product travels in the intent, so Product must be a type putExtra accepts;
            // the flag tells the variation screen whether to add to the cart or check out.
            putExtra("ProductExtra", product)
            putExtra("AddToCartExtra", willAddToCart)
        })
    }

    //==============================================================================================
    //
    // Views
    //
    //==============================================================================================

    private fun setUpReviewList() {
        pagerAdapter = CustomerReviewPagerAdapter(requireContext())
        // The fragment itself receives review taps through onClicked.
        pagerAdapter!!.clickListener = this
        // Turning off padding clipping lets neighbouring review pages show inside the pager's
        // padding.
        requireView().findViewById<ProductReviewViewPager>(R.id.vp_customer_review).clipToPadding = false
        requireView().findViewById<ProductReviewViewPager>(R.id.vp_customer_review).adapter = pagerAdapter
    }

    /**
     * Tapping any review opens the full review list rather than that single review.
     */
    override fun onClicked(review: ProductReview) {
        openSeeMoreReview()
    }

    override fun onItemSelected(position: Int, mediaPath: String, mediaList: List<String>) {
        // Opens the photo viewer on the tapped image, with the whole media list available for
        // swiping.
        PhotoViewerActivity.openPhotoViewer(requireContext(), mediaList, position)
    }

    /**
     * Only onPageSelected does any work; it keeps the "n/total" indicator in step with the slider.
     */
    private val imageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

        override fun onPageSelected(position: Int) {
            showIndicator(currentPos = position, total = imagesPagerAdapter.count)
        }

        override fun onPageScrollStateChanged(state: Int) { }
    }

    //==============================================================================================
    //
    // Utilities
    //
    //==============================================================================================

    private fun quantity(): Int = requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).text.toString().toInt()

    /**
     * Returns null instead of throwing when the text is empty or not an integer, so click handlers
     * can show the invalid-quantity dialog.
     */
    private fun quantityOrNull(): Int? = requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).text.toString().toIntOrNull()

    /**
     * Delegates the check on the field's text to the invalidQuantity string extension.
     */
    private fun invalidQuantity(): Boolean = requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).text.toString().invalidQuantity()

    /**
     * Shows a single-button dialog whose OK action does nothing beyond closing it.
     */
    private fun showMaxMessage() {
        DialogManager.simpleDialog(
            requireContext(), null, getString(R.string.lykamall_reached_maximum_item_msg),
            null, null, getString(R.string.lykashop_ok), {}
        )
    }

    /**
     * Same single-button dialog, used whenever the quantity field holds an unusable value.
     */
    private fun showInvalidMessage() {
        DialogManager.simpleDialog(
            requireContext(), null, getString(R.string.lykamall_purchases_invalid_quantity_msg),
            null, null, getString(R.string.lykashop_ok), {}
        )
    }

    companion object {
        /**
         * Argument key under which the caller passes the product id, read in onCreate.
         */
        const val PRODUCT_ID = "PRODUCT_ID"
        /**
         * Tag used for every log line written by this fragment.
         */
        const val FRAGMENT_TAG = "ProductDetailFragment"
    }
}
