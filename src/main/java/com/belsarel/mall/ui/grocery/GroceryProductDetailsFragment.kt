/*
 * Shows one grocery product, lets the user choose a quantity, and writes that quantity into the
 * shared GroceryShoppingCart. onCreate takes a first product from the arguments. onViewCreated
 * hides the host's toolbar, search bar and cart button, wires the click handlers and the stockSum
 * observer, then fetches full details by id. The quantity lives only in the et_added_item_count
 * field: the observer and cart lookups write it, and every click handler reads it back through
 * quantity(). The host must be a GroceryActivity that implements GroceryActionListener, and the
 * seller id put in Session on display is removed in onDestroyView.
 */
package com.belsarel.mall.ui.grocery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.ui.grocery.viewmodel.GroceryProductViewModel
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.MallAnalyticsEvents
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.hasReachedMaxQuantity
import com.belsarel.mall.util.extensions.hideShimmerEffect
import com.belsarel.mall.util.extensions.invalidQuantity
import com.belsarel.mall.util.extensions.isGreaterThanMaxQuantity
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.showShimmerEffect
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import de.hdodenhof.circleimageview.CircleImageView
import o.Logger
import common.Tracker as Session

class GroceryProductDetailsFragment : Fragment() {
    private val model: GroceryProductViewModel by viewModels()
    /**
     * Starts as the argument product and is replaced by the fetched result on success; the price
     * check and the analytics event read whichever is current.
     */
    private var product: GroceryProduct? = null
    /**
     * Set from coverImageUrl each time details are displayed; the product image tap hands it to
     * the photo viewer.
     */
    private var productImageURl: String? = ""
    /**
     * Assigned in onAttach; the cast there throws ClassCastException if the host context does not
     * implement GroceryActionListener.
     */
    private lateinit var actionCallBack: GroceryActionListener

    companion object {
        private val TAG: String = GroceryProductDetailsFragment::class.java.simpleName
        fun getTAG(): String {
            return TAG
        }

        const val EXTRA_PRODUCT = "EXTRA_PRODUCT"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        actionCallBack = context as GroceryActionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If no arguments or no parcel were supplied, product stays null, so no details
            // request is made and the add buttons do nothing because hasZeroPrice() is true.
            product  = it.getParcelable(EXTRA_PRODUCT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.getInstance().d(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_grocery_product_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val groceryActivity = requireActivity() as GroceryActivity
        groceryActivity.hideToolBar()
        groceryActivity.displaySearchBar(false)
        groceryActivity.hideViewCartButton()
        val flag = requireView().findViewById<CircleImageView>(R.id.countryFlagImageView)
        flag.loadFlag()
        setListener()
        // The observer is registered before the fetch so that stockSum values produced while
        // loading details reach the quantity field.
        setObserver()
        product?.id?.let { getProductDetails(it) }
        // Track Product Screen
        trackViewAppScreen(GroceryScreen.PRODUCT_DETAIL)
    }

    private fun setListener() {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.iv_product_image).setOnClickListener {
            productImageURl?.let { url ->
                PhotoViewerActivity.openPhotoViewer(requireContext(), listOf(url), 0)
            }
        }

        requireView().findViewById<FrameLayout>(R.id.fl_minus).setOnClickListener {
            // The current quantity goes to the view model, and any value it posts to stockSum
            // comes back into the field through the observer. A non-numeric entry is replaced by 1
            // and a dialog is shown.
            if (!invalidQuantity()) {
                model.decreaseStock(quantity())
            } else {
                resetQuantity()
                showInvalidMessage()
            }
        }
        requireView().findViewById<FrameLayout>(R.id.fl_add).setOnClickListener {
            // Also true while product is null, so the plus button is inert until a priced product
            // is known.
            if (hasZeroPrice()){
                return@setOnClickListener
            }

            if (!invalidQuantity()) {
                // At the limit the tap is silently ignored. Add-to-cart instead writes the fixed
                // value from setMaxQuantity and shows a dialog.
                if (quantity().hasReachedMaxQuantity()) return@setOnClickListener
                model.increaseStock(quantity())
            } else {
                resetQuantity()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_add_to_cart).setOnClickListener {
            if (hasZeroPrice()){
                return@setOnClickListener
            }

            if (!invalidQuantity()) {

                if (quantity().isGreaterThanMaxQuantity()) {
                    setMaxQuantity()
                    showMaxMessage()
                    return@setOnClickListener
                }

                product?.let { mProduct->
                    val groceryCartItem = GroceryCartItem(mProduct)
                    val cartQuantity =
                        GroceryShoppingCart.getItemQuantity(groceryCartItem, requireContext())
                    val quantity = quantity()
                    Logger.getInstance().d(TAG, "cartQuantity:: $cartQuantity")
                    Logger.getInstance().d(TAG, "quantity:: $quantity")
                    // A cart write happens only when the quantity changed. For example, with 3 in
                    // the cart and 3 in the field it only navigates back. With 5 in the field it
                    // calls updateItem(item, 5). With nothing in the cart and 2 in the field it
                    // fires analytics, then calls addItem.
                    if (cartQuantity != quantity) {
                        // Uses the first SKU's id, or an empty string when there are no SKUs.
                        val skuID : String = mProduct.productSkus?.firstOrNull()?.skuId ?: ""
                        val item = GroceryCartItem(mProduct, quantity = quantity, productSkuId = skuID)
                        if (cartQuantity > 0) {
                            GroceryShoppingCart.updateItem(item, quantity)
                        } else {
                            //analytic
                            addToAnalyticEvent(quantity)
                            GroceryShoppingCart.addItem(item, quantity)
                        }
                        actionCallBack.displayCartSummary()
                    }
                    // Runs whether or not the cart changed, so confirming always closes the
                    // screen.
                    requireActivity().onBackPressed()
                }

            } else {
                resetQuantity()
                showInvalidMessage()
            }
        }
    }

    private fun hasZeroPrice(): Boolean {
        // A null product or null price counts as 0.0. For example, a price of 0.0 gives true and a
        // price of 2.5 gives false.
        return  (product?.productPrice ?: 0.0) <= 0.0
    }

    private fun displayProductDetail(item: GroceryProduct) {
        Logger.getInstance().d(TAG, "GroceryProduct:: $item")
        productImageURl = item.coverImageUrl
        requireView().findViewById<ImageView>(R.id.iv_product_image)
            .loadPhysicalImage(item.coverImageUrl)
        requireView().findViewById<TextView>(R.id.tv_rewardpoints)
            .text = item.productPrice.toTwoDecimal()
        requireView().findViewById<TextView>(R.id.tv_name).text = item.productName
        requireView().findViewById<TextView>(R.id.tv_description).text =
            item.productDescription
        // Keep the seller id in the session while this screen is shown
        Session.set("SID", item.humanizedSellerId)
        // Must run after the view is bound, because it writes the quantity field and the button
        // label.
        getAllowableQuantityStock(item)
    }

    override fun onDestroyView() {
        // Removed before super so the value set in displayProductDetail does not outlive the
        // screen's view.
        Session.remove("SID")
        super.onDestroyView()
    }

    private fun getAllowableQuantityStock(product: GroceryProduct) {
        Logger.getInstance().d(TAG, "getAllowableQuantityStock:: ${product.stockSum}")
        model.computeStockSumWithCartValue(product, requireContext())
        // set item already in cart, if any
        val groceryCartItem = GroceryCartItem(product)
        val cartQuantity =
            GroceryShoppingCart.getItemQuantity(groceryCartItem, requireContext())
        // An item already in the cart shows its cart quantity and an "update" label. Otherwise the
        // field is reset to 1 and the button reads "add to cart".
        if (cartQuantity > 0) {
            requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).setText(cartQuantity.toString())
            requireView().findViewById<TextView>(R.id.tv_add_to_cart)
                .text = requireContext().getString(R.string.lykashop_grocery_update)
        } else {
            resetQuantity()
            requireView().findViewById<TextView>(R.id.tv_add_to_cart)
                .text = requireContext().getString(R.string.lykashop_add_to_cart)
        }
    }

    private fun setObserver() {
        model.stockSum().observe(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and
            // requireView() is not reached afterwards.
            requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).setText(it.toString())
        }
    }

    private fun getProductDetails(productId: String) {
        // Each call creates a new observation on viewLifecycleOwner; LOADING starts the shimmer,
        // and SUCCESS and ERROR stop it.
        model.getProductDetails(productId).observe(viewLifecycleOwner) { response ->
            response?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hideShimmerEffect()
                        val result = it.data?.result
                        // A null result leaves the shimmer hidden with nothing filled in.
                        result?.let {item ->
                            product = item
                            // Storing the fetched item first makes later price checks and cart
                            // entries use server data rather than the argument parcel.
                            displayProductDetail(item)
                        }
                    }
                    Status.ERROR -> {
                        // Falls back to the argument product so the screen still shows something
                        // behind the error dialog, whose OK button leaves the screen.
                        product?.let { local ->
                            displayProductDetail(local)
                        }
                        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hideShimmerEffect()
                        val errorMsg = it.errorResponse?.let {error->
                            error.getApiErrorMessage(requireContext())
                        }
                        DialogManager.simpleDialog(
                            context = requireContext(),
                            title = getString(R.string.lykamall_error_occurred_title),
                            msg = errorMsg.toString(),
                            positiveText = getString(R.string.lykashop_ok),
                            onClickCallback = {
                                requireActivity().onBackPressed()
                            }
                        )
                        Logger.getInstance().e(
                            GroceryHomeFragment.TAG,
                            "error:: $errorMsg",
                            it.errorResponse
                        )
                    }

                    Status.LOADING -> {
                        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).showShimmerEffect()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun addToAnalyticEvent(quantity: Int) {
        product?.let {
            val analytic =
                MallAnalyticsEvents(requireContext())
            // Fields come from the current product. The category id falls back to 0 when the
            // category or its id is null, and the SKU id is the first SKU's id, or null when there
            // are no SKUs.
            analytic.trackAddToCart(
                ShopModuleApp.getUserRealId(),
                MallAnalyticsEvents.MallModule.GROCERY,
                productCategory = it.productCategory?.name,
                categoryId = it.productCategory?.id?.toInt() ?: 0,
                merchantId = it.sellerId,
                productId = it.id,
                skuId = it.productSkus?.firstOrNull()?.skuId,
                quantity = quantity
            )
        }
    }

    private fun showMaxMessage(){
        val message = getString(R.string.lykamall_reached_maximum_item_msg)
        DialogManager.simpleDialog(
            context = requireContext(),
            msg = message,
            positiveText = getString(R.string.lykashop_ok),
            onClickCallback = {
            }
        )
    }

    private fun showInvalidMessage(){
        val message = getString(R.string.lykamall_grocery_invalid_quantity_msg)
        DialogManager.simpleDialog(
            context = requireContext(),
            msg = message,
            positiveText = getString(R.string.lykashop_ok),
            onClickCallback = {
            }
        )
    }

    /**
     * 1 is the value the field falls back to after invalid input and when the product is not yet
     * in the cart.
     */
    private fun resetQuantity(){
        requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).setText("1")
    }

    private fun setMaxQuantity(){
        requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count)
            .setText("10000")
    }

    /**
     * String.toInt throws NumberFormatException on empty or non-numeric text, so every click
     * handler checks invalidQuantity() before calling this.
     */
    private fun quantity() =
        requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).text.toString().toInt()

    /**
     * Delegates the validity rule to the String extension invalidQuantity and reads the same field
     * that quantity() parses.
     */
    private fun invalidQuantity() =
        requireView().findViewById<AppCompatEditText>(R.id.et_added_item_count).text.toString().invalidQuantity()
}
