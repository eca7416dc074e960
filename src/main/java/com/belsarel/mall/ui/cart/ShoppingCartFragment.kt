/*
 * Shows the shared ShoppingCart as a list of selectable items and keeps the total price, the
 * checkout button, the counts and the select-all checkbox in step with what the adapter has
 * selected. Each resume builds a new adapter from ShoppingCart.getCart(), so earlier selections
 * are dropped. The adapter reports deletes, selection changes and quantity changes through the
 * contract methods, and each of these ends in renderCartSummary. The host activity must be
 * LykaMallCartActivity or PurchasesShoppingCartActivity, because onItemSelected casts to one of
 * them.
 */
package com.belsarel.mall.ui.cart

import android.content.DialogInterface
import android.content.Intent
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
import com.belsarel.mall.ui.checkout.CheckoutActivity
import com.belsarel.mall.ui.cart.adapter.ShoppingCartAdapter
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.withComma
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import common.AlertDialogController
import common.Analytics
import common.DebugLogger
import app.onClick
import kotlinx.android.synthetic.main.lykashop_fragment_shopping_cart.*
import java.io.Serializable
import java.util.ArrayList

class ShoppingCartFragment : Fragment(), ShoppingCartFragmentContract {

    /**
     * Stays null until the first onResume. Every use goes through ?., so calls made before then do
     * nothing.
     */
    private var cartAdapter: ShoppingCartAdapter? = null

    companion object {
        const val FRAGMENT_TAG = "ShoppingCartFragment"

        fun newInstance(): ShoppingCartFragment {
            return ShoppingCartFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lykashop_fragment_shopping_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackViewAppScreen(PurchasesScreen.CART)
        countryFlagImageView.loadFlag()
        btn_checkout.onClick {
            // Checkout opens only when at least one product is selected. The selection is copied
            // into an ArrayList so it can be sent as a Serializable extra.
            if ((cartAdapter?.getProductSelectedCount() ?: 0) > 0) {
                val checkout = Intent(context, CheckoutActivity::class.java)
                checkout.putExtra(
                    "CART_ITEM",
                    ArrayList(cartAdapter?.getAllSelectedProducts() ?: emptyList()) as Serializable
                )
                startActivity(checkout)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.lykashop_select_item_to_checkout_message),
                    Toast.LENGTH_SHORT
                ).show()
            }

            hideKeyboard()
        }

        // Event listeners
        v_orders_empty_state.setScreenLocation(ShopWithEmptyState.SHOPPING_CART)
        v_orders_empty_state.onSetTvShopProductsClickListener {
            ShopHomeActivity.openActivity(requireContext())
            // Finishing this activity after opening the shop home takes the cart screen off the
            // back stack.
            requireActivity().finish()
        }

        // checkAllCheckBox removes this listener for a moment and then attaches it again, so it
        // has to be attached here first.
        cb_cancel_all.setOnCheckedChangeListener(checkListener)
    }

    /**
     * Created when the fragment is constructed. Toggling select-all changes every row and then
     * runs the same refresh as a single row change.
     */
    private val checkListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        cartAdapter?.selectAllProducts(isChecked)
        onItemSelected()
    }

    override fun onResume() {
        super.onResume()

        Analytics.sendCategory("Mall", "Purchases")
        // The adapter is rebuilt on every resume so edits made in checkout or elsewhere to
        // ShoppingCart.getCart() are shown; selections from before are not kept.
        showShoppingCart()
    }

    private fun showShoppingCart() {
        val filteredCart = ShoppingCart.getCart()

        cartAdapter = ShoppingCartAdapter(
            requireContext(),
            filteredCart,
            this
        )

        rv_cart_items.adapter = cartAdapter

        val layoutManager = LinearLayoutManager(requireContext())
        rv_cart_items.layoutManager = layoutManager

        renderCartSummary()

        // Uncheck the CB
        cb_cancel_all.isChecked = false
    }

    private fun showCartEmptyStateAndValidation() {
        // Emptiness is read from ShoppingCart rather than the adapter, so a delete only shows here
        // once the item has also left ShoppingCart.
        val shoppingCartIsEmpty = ShoppingCart.getCart().isEmpty()
        v_orders_empty_state.isVisible = shoppingCartIsEmpty
        rv_cart_items.isVisible = !shoppingCartIsEmpty
        ll_total_count_parent.isVisible = !shoppingCartIsEmpty
    }

    /**
     * Removes the item only from the adapter. removeSelectedItem takes it out of ShoppingCart
     * before calling this. Setting the same adapter again makes the list bind all its rows afresh.
     */
    override fun onItemDeleted(item: CartItem) {
        cartAdapter?.removeItem(item)
        rv_cart_items.adapter = cartAdapter

        renderCartSummary()

        showCartEmptyStateAndValidation()
    }

    fun removeSelectedItem() {
        if ((cartAdapter?.getProductSelectedCount() ?: 0) > 0) {
            AlertDialogController.show(requireContext(), null, getString(R.string.lykashop_delete_item_alert_message), getString(R.string.lykashop_yes), getString(R.string.lykashop_cancel), DialogInterface.OnClickListener { _, _ ->
                cartAdapter?.getAllSelectedProducts()?.forEach {
                    ShoppingCart.removeItem(it)

                    onItemDeleted(it)
                }
            }, null).show()
        } else {
            Toast.makeText(requireContext(), getString(R.string.lykashop_select_item_to_delete_message), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Redraws the price, the checkout state and the empty state. The count label uses the size of
     * the whole cart, not the selection.
     */
    override fun renderCartSummary() {
        updatePriceCheckOutCount()
        disableAndEnableCheckout()
        showCartEmptyStateAndValidation()

        tv_total_items.text = getString(R.string.lykashop_order_list_all) + " (${ShoppingCart.getShoppingCartSize().withComma()})"
    }

    override fun onItemSelected() {
        renderCartSummary()

        // Syncs the select-all box with hasAllSelected and lets the host recolor its delete icon.
        // A host of any other type fails the cast.
        cartAdapter?.let { cartAdapter ->
            checkAllCheckBox(cartAdapter.hasAllSelected())

            if (isMainShoppingCart()) {
                (requireActivity() as LykaMallCartActivity).changeDeleteIconColor(cartAdapter.hasSelected())
            } else {
                (requireActivity() as PurchasesShoppingCartActivity).changeDeleteIconColor(cartAdapter.hasSelected())
            }
        }
    }

    /**
     * Update the cart in the shopping cart model
     */
    override fun onUpdateItemQuantity(position: Int, cart: CartItem, quantity: Int) {
        // Saves the new quantity to ShoppingCart before redrawing. position is not used.
        ShoppingCart.updateItem(cart, quantity)

        renderCartSummary()
    }

    private fun isMainShoppingCart(): Boolean {
        return requireActivity() is LykaMallCartActivity
    }

    fun hasSelectedItem(): Boolean {
        return cartAdapter?.hasSelected() ?: false
    }

    private fun checkAllCheckBox(isCheck: Boolean = true) {
        // Set the checkbox without calling its listener
        cb_cancel_all.setOnCheckedChangeListener(null)
        cb_cancel_all.isChecked = isCheck
        cb_cancel_all.setOnCheckedChangeListener(checkListener)
    }

    private fun updatePriceCheckOutCount() {
        // With no adapter the text is set to null.
        tv_total.text = cartAdapter?.getTotalProductPrice()?.toTwoDecimal()
    }

    private fun disableAndEnableCheckout() {
        cartAdapter?.let {
            DebugLogger.getInstance().log(FRAGMENT_TAG, "Selected Count: ${cartAdapter?.getProductSelectedCount()}")
            // Enabled only when at least one product is selected, and a null adapter count counts
            // as 0. The label shows getTotalItemSelectedCount, which is a separate count.
            btn_checkout.isEnabled = cartAdapter?.getProductSelectedCount() ?: 0 > 0
            btn_checkout.isClickable = cartAdapter?.getProductSelectedCount() ?: 0 > 0
            tv_checkout_count.text = getString(R.string.checkout_with_count, it.getTotalItemSelectedCount().withComma())
        }
    }
}
