/*
 * Shows the grocery cart as a selectable list where items can be deleted, their quantities changed
 * and the selection sent to checkout. The list comes from the CART_ITEM argument or, failing that,
 * from GroceryShoppingCart.cart, and onResume rebuilds the adapter around it each time. Deletions
 * and quantity changes are also written to the shared GroceryActivity.Companion.reOrderItem, whose
 * size drives the "all" label. After every change, updateCartSummary refreshes the totals, the
 * empty state, the select-all checkbox and the checkout button. When hosted by GroceryActivity,
 * the fragment configures that activity's toolbar and hands checkout to it; other hosts launch
 * GroceryActivity at its checkout screen instead.
 */
package com.belsarel.mall.ui.grocery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.ui.cart.LykaMallCartActivity
import com.belsarel.mall.ui.grocery.adapter.GroceryShoppingCartAdapter
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.extensions.getGroceryCartSize
import com.belsarel.mall.util.extensions.isOrderEmpty
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.removeItem
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.updateItem
import com.belsarel.mall.util.extensions.withComma
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen

import kotlinx.android.synthetic.main.fragment_grocery_shopping_cart.*

import common.AppLogger
import o.AnalyticsTracker
import common.AlertDialogController

class GroceryShoppingCartFragment: Fragment(), GroceryShoppingCartAdapter.ActionListener {

    companion object {
        val TAG: String = GroceryShoppingCartFragment::class.java.simpleName
        const val IS_FROM_VIEW_PAGER = "IS_FROM_VIEW_PAGER"
        const val CART_ITEM = "CART_ITEM"

        /**
         * Only IS_FROM_VIEW_PAGER is stored here, so a fragment built this way has no CART_ITEM
         * and onCreate falls back to the shared cart.
         */
        fun newInstance(
            is_from_view_pager: Boolean
        ): GroceryShoppingCartFragment {
            return GroceryShoppingCartFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_FROM_VIEW_PAGER, is_from_view_pager)
                }
            }
        }
    }

    /**
     * Stays null until setUpList runs in onResume, so on first display the cartAdapter calls in
     * onViewCreated do nothing.
     */
    var cartAdapter: GroceryShoppingCartAdapter? = null
    private var isFromViewPager: Boolean = false
    /**
     * Assigned only when the host is GroceryActivity, and cleared in onDestroy.
     */
    private var actionCallBack: GroceryActionListener? = null
    /**
     * Non-null once onCreate has run, unless both the argument and GroceryShoppingCart.cart are
     * null; setUpList refills it whenever it is null or empty.
     */
    private var cart: List<GroceryCartItem>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // isFromGrocery relies on requireContext, which works here because super.onAttach has
        // already run.
        if (isFromGrocery()) {
            actionCallBack = context as GroceryActionListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A parcelable list passed in the arguments wins over the shared cart.
        cart = arguments?.getParcelableArrayList<GroceryCartItem>(CART_ITEM)
            ?: GroceryShoppingCart.cart
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen("Mall", "Grocery")
        // The adapter is recreated on every resume, so changes made to the shared cart while this
        // screen was hidden appear when the user returns.
        setUpList()
        updateCartSummary()
        ll_total_count_parent.isVisible = cart.isNullOrEmpty().not()
        cb_cancel_all.setOnCheckedChangeListener(checkListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLogger.instance.log(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_grocery_shopping_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countryFlagImageView.loadFlag()
        cartAdapter?.selectAllProducts(true)
        // Defaults to false when the fragment was created without arguments.
        isFromViewPager = arguments?.getBoolean(IS_FROM_VIEW_PAGER) ?: false
        if (!isFromViewPager) {
            // The screen name is sent only when the fragment is not embedded in a view pager: CART
            // when there is no re-order, RE_ORDER_CART otherwise.
            trackViewAppScreen(
                if (GroceryActivity.Companion.reOrderItem.isOrderEmpty()) {
                    GroceryScreen.CART
                } else {
                    GroceryScreen.RE_ORDER_CART
                }
            )
        }

        if (isFromGrocery()) {
            (requireActivity() as GroceryActivity).apply {
                setToolBarTitle(getString(R.string.lyka_grocery_shopping_cart_title))
                displaySearchBar(false)
                hideCityFromToolBar()
                hideDeleteButton(false)
                hideViewCartButton()
                cartAdapter?.hasSelected()?.let {
                    changeDeleteIconColor(it)
                }
            }
        } else {
            // Hosts other than GroceryActivity only get the empty-state location set.
            v_orders_empty_state.setScreenLocation(ShopWithEmptyState.SHOPPING_CART)
        }

        // Without a re-order, go back to shopping: the grocery screen if a city is set, else the city picker
        v_orders_empty_state.onSetTvShopProductsClickListener {
            if (GroceryActivity.Companion.reOrderItem.isOrderEmpty()) {
                val isCityAndProvinceFilled =
                    GroceryOrderLocalDataManager.getGroceryCity()
                        .isNotEmpty() && GroceryOrderLocalDataManager.getGroceryProvince()
                        .isNotEmpty()
                if (isCityAndProvinceFilled) {
                    GroceryActivity.openActivity(requireContext())
                } else {
                    GrocerySelectCityActivity.openActivity(
                        requireContext(),
                        isCityAndProvinceFilled,
                        false
                    )
                }
            }
            // When hosted by GroceryActivity, that activity is finished whether or not a new
            // screen was opened above.
            if (isFromGrocery()) {
                requireActivity().finish()
            }
        }

        ll_total_count_parent.isVisible = cart.isNullOrEmpty().not()
        cb_cancel_all.setOnCheckedChangeListener(checkListener)
        updateCartSummary()
        // Checkout first asks for a remark in a bottom sheet, then passes that remark with a
        // toList copy of the currently selected products.
        btn_checkout.setOnClickListener {
            UnavailableOptionBottomSheet.newInstance(
                object : UnavailableOptionBottomSheet.ActionCallback {
                    override fun onOptionSelected(remark: String) {
                        if (isFromGrocery()) {
                            (requireActivity() as GroceryActivity).goToCheckOutScreen(
                                true,
                                remark,
                                cartAdapter?.getAllSelectedProducts()?.toList()
                            )
                        } else {
                            // Outside GroceryActivity, checkout starts that activity directly at
                            // its CHECK_OUT screen.
                            GroceryActivity.openActivity(
                                context = requireContext(),
                                screen = GroceryActivity.Companion.GroceryScreen.CHECK_OUT.value,
                                remarks = remark,
                                reOrderItem = cartAdapter?.getAllSelectedProducts()?.toList()
                            )
                        }
                    }
                }
            ).show(childFragmentManager, UnavailableOptionBottomSheet.TAG)
        }
    }

    private fun setUpList() {
        // The shared cart is used when the current list is null or empty.
        cart = if (cart.isNullOrEmpty()) {
            GroceryShoppingCart.cart
        } else {
            cart
        }
        rv_cart_items?.apply {
            layoutManager = LinearLayoutManager(getAppContext())
            cartAdapter = GroceryShoppingCartAdapter(
                context = getAppContext(),
                cartItems = cart as MutableList<GroceryCartItem>,
                actionCallBack = this@GroceryShoppingCartFragment
            )
            adapter = cartAdapter
        }
    }

    fun closeFragment() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun getAppContext(): Context {
        return requireContext()
    }

    /**
     * Removes the item from both the shared re-order store and the adapter, then refreshes the
     * totals and toggles the empty state and the bottom total bar.
     */
    override fun onItemDeleted(item: GroceryCartItem) {
        GroceryActivity.Companion.reOrderItem.removeItem(item)
        cartAdapter?.removeItem(item)
        updateCartSummary()
        showCartEmptyStateAndValidation()
        ll_total_count_parent.isVisible = cart.isNullOrEmpty().not()
    }

    override fun onUpdateItemQuantity(
        position: Int,
        item: GroceryCartItem,
        quantity: Int
    ) {
        // Only the shared re-order store is updated here; the summary is then recomputed from it
        // and from the adapter.
        GroceryActivity.Companion.reOrderItem.updateItem(item, quantity)
        updateCartSummary()
    }

    /**
     * Keeps the select-all box and the host's delete icon in line with the adapter's selection;
     * hosts that are neither GroceryActivity nor LykaMallCartActivity get no icon update.
     */
    override fun onItemSelected() {
        updateCartSummary()
        cartAdapter?.let {
            checkAllCheckBox(it.hasAllSelected())
        }
        if (isFromGrocery()) {
            cartAdapter?.let {
                (requireActivity() as GroceryActivity).changeDeleteIconColor(
                    it.hasSelected()
                )
            }
        } else {
            if (requireActivity() is LykaMallCartActivity) {
                cartAdapter?.let {
                    (requireActivity() as LykaMallCartActivity).changeDeleteIconColor(
                        it.hasSelected()
                    )
                }
            }
        }
    }

    /**
     * The "all" count comes from the re-order store, while the price and checkout figures come
     * from the adapter's selection.
     */
    override fun updateCartSummary() {
        AppLogger.instance.log(TAG, "onCreateView ${isFromGrocery()}")
        tv_total_items.text = "${getString(R.string.lykashop_order_list_all)} (${
            GroceryActivity.Companion.reOrderItem.getGroceryCartSize().withComma()
        })"
        updatePriceCheckOutCount()
        showCartEmptyStateAndValidation()
        cartAdapter?.let {
            checkAllCheckBox(it.hasAllSelected())
        }
        disableAndEnableCheckout()
    }

    /**
     * The listener is detached while the box is set in code; otherwise setting it would call
     * selectAllProducts and onItemSelected, which calls back here again.
     */
    private fun checkAllCheckBox(isCheck: Boolean = true) {
        cb_cancel_all.setOnCheckedChangeListener(null)
        cb_cancel_all.isChecked = isCheck
        cb_cancel_all.setOnCheckedChangeListener(checkListener)
    }

    /**
     * A tap by the user selects or clears every product, then onItemSelected refreshes the summary
     * and the delete icon.
     */
    private val checkListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        cartAdapter?.selectAllProducts(isChecked)
        onItemSelected()
    }

    fun removeGrocerySelectedItem() {
        // A null adapter counts as zero selected, so the user gets the toast instead of the
        // dialog.
        if ((cartAdapter?.getProductSelectedCount() ?: 0) > 0) {
            AlertDialogController.show(
                requireContext(),
                null,
                getString(R.string.lykashop_delete_item_alert_message),
                getString(R.string.lykashop_yes),
                getString(R.string.lykashop_cancel),
                { _, _ ->
                    cartAdapter?.getAllSelectedProducts()?.forEach { orderProduct ->
                        onItemDeleted(orderProduct)
                    }
                },
                null
            ).show()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.lykashop_select_item_to_delete_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun updatePriceCheckOutCount() {
        // The total shows empty text while there is no adapter.
        tv_total.text = cartAdapter?.getTotalProductPrice()?.toTwoDecimal()
    }

    fun hasSelectedItem(): Boolean {
        return cartAdapter?.hasSelected() ?: false
    }

    internal fun isFromGrocery(): Boolean {
        // Calls requireContext, so it throws if the fragment is not attached.
        return requireContext() is GroceryActivity
    }

    private fun showCartEmptyStateAndValidation() {
        // The empty state and the list are always shown in opposite states.
        v_orders_empty_state.isVisible = cart.isNullOrEmpty()
        rv_cart_items.isVisible = cart.isNullOrEmpty().not()
    }

    private fun disableAndEnableCheckout() {
        cartAdapter?.apply {
            // Checkout is enabled only while at least one product is selected; for example, with
            // zero selected the button is both disabled and not clickable.
            btn_checkout.isEnabled = this.getProductSelectedCount() > 0
            btn_checkout.isClickable = this.getProductSelectedCount() > 0
            tv_checkout_count.text =
                getString(R.string.checkout_with_count, getTotalItemSelectedCount().withComma())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        actionCallBack = null
        // The shared re-order is reset to null, so the next cart opened starts without it; if it
        // is already null or empty, it is left as is.
        if (!GroceryActivity.Companion.reOrderItem.isNullOrEmpty()) {
            GroceryActivity.Companion.reOrderItem = null
        }
    }

}
