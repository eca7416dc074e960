/*
 * Binds a mutable list of grocery cart items into RecyclerView rows, each showing images, name,
 * unit price, an editable quantity, plus and minus buttons and a selection checkbox. Plus and
 * minus presses go through reOrderItem, the companion property of GroceryActivity, and the row
 * then re-reads the shown count from it. Typed quantities are handed to the ActionListener through
 * onUpdateItemQuantity instead. Quantity changes refresh the row's item count and line total.
 * Deletions only ask for confirmation and notify the listener, since the list itself shrinks only
 * through removeItem.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belsarel.mall.R
import com.belsarel.mall.ui.grocery.GroceryActivity.Companion.reOrderItem
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.util.extensions.addAfterTextChange
import com.belsarel.mall.util.extensions.decreaseQuantity
import com.belsarel.mall.util.extensions.getItemQuantity
import com.belsarel.mall.util.extensions.hasReachedMaxQuantity
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.increaseQuantity
import com.belsarel.mall.util.extensions.invalidQuantity
import com.belsarel.mall.util.extensions.isGreaterThanMaxQuantity
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.widget.dialog.DialogManager

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.lykamall_grocery_item_shopping_cart.view.*

import common.AlertDialogController
import common.ImageOptions
import common.Logger

/**
 * The list is read and mutated in place by the selection and removal methods below. actionCallBack
 * may be null, in which case every callback is skipped.
 */
class GroceryShoppingCartAdapter(
        val context: Context,
        private val cartItems: MutableList<GroceryCartItem>,
        val actionCallBack: ActionListener? = null
) : RecyclerView.Adapter<GroceryShoppingCartAdapter.ShoppingCartViewHolder>() {

    companion object {
        /**
         * Quantity written back when the field is left invalid or a zero is typed.
         */
        const val DEFAULT_QUANTITY = 1
        /**
         * Exact text compared against the typed quantity in the invalid branch of the text
         * watcher.
         */
        const val ZERO_VALUE = "0"
        private val TAG = GroceryShoppingCartAdapter::class.java.simpleName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.lykamall_grocery_item_shopping_cart, parent, false)
        return ShoppingCartViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cartItems.size
    }

    override fun onBindViewHolder(holder: ShoppingCartViewHolder, position: Int) {
        // A non-recyclable holder is kept out of the recycled pool, so the listeners attached in
        // bind, which capture this row's item, are not carried onto another position's data.
        holder.setIsRecyclable(false)
        holder.bind(getItem(position))
    }

    inner class ShoppingCartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: GroceryCartItem) {
            itemView.findViewById<CircleImageView>(R.id.countryFlagImageView).loadFlag()
            itemView.findViewById<CircleImageView>(R.id.countryFlag2ImageView).loadFlag()
            Glide.with(itemView.context).load(item.product.coverImageUrl)
                    .apply(ImageOptions().buildOptions()).into(itemView.findViewById<ImageView>(R.id.iv_image))
            itemView.findViewById<TextView>(R.id.tv_name).text = item.product.productName
            // This setText runs before setListener attaches the text watcher at the end of bind.
            itemView.et_added_item_count.setText(item.quantity.toString())
            itemView.tv_rewardpoints.text = item.product.productPrice.toTwoDecimal()
            updateTotalItems(item.product.productPrice, item.quantity)
            itemView.fl_add.run {
                setOnClickListener {
                    // An invalid quantity turns the plus button into a delete prompt rather than
                    // an increment.
                    if (!invalidQuantity()) {
                        // At the maximum the press is ignored, with no message shown.
                        if (quantity().hasReachedMaxQuantity()) {
                            return@setOnClickListener
                        }
                        reOrderItem.increaseQuantity(item)
                        // The shown count and the totals come from reOrderItem, not from
                        // item.quantity, which the log lines below print side by side.
                        itemView.et_added_item_count.setText(reOrderItem.getItemQuantity(item, itemView.context).toString())
                        updateTotalItems(item.product.productPrice, reOrderItem.getItemQuantity(item, itemView.context))
                        actionCallBack?.updateCartSummary()
                        Logger.instance.d(TAG, "fl_add ITEM ($adapterPosition) :: ${item.quantity}")
                        Logger.instance.d(TAG, "fl_add ITEM ($adapterPosition) :: ${reOrderItem.getItemQuantity(item, itemView.context)}")
                    } else {
                        deleteItem(item)
                    }
                }
            }
            itemView.fl_minus.run {
                setOnClickListener {
                    if (!invalidQuantity()) {
                        Logger.instance.d(TAG, "fl_minus ITEM ($adapterPosition) :: ${item.quantity}")
                        Logger.instance.d(TAG, "fl_minus ITEM ($adapterPosition) :: ${reOrderItem.getItemQuantity(item, itemView.context)}")
                        // Only counts of 1 or more are handled: for example, 3 is decremented to
                        // 2, while 1 asks to delete. A count of 0 or below matches no branch and
                        // does nothing.
                        when (reOrderItem.getItemQuantity(item, itemView.context)) {
                            1 -> deleteItem(item)
                            in 2..Integer.MAX_VALUE -> decreaseQuantityAndUpdateScreen(item)
                        }
                    } else {
                        deleteItem(item)
                    }
                }
            }
            itemView.cb_to_cancel.run {
                // The old listener is removed first so that setting isChecked from the model does
                // not fire onItemSelected or write the value back.
                setOnCheckedChangeListener(null)
                isSelected = item.isSelected
                isChecked = item.isSelected
                setOnCheckedChangeListener { _, isChecked: Boolean ->
                    item.isSelected = isChecked
                    actionCallBack?.onItemSelected()
                }
            }
            setListener()
        }

        fun setListener() {
            Logger.instance.d(TAG, "POSITION ($adapterPosition)")
            // Without an adapter position the row's item cannot be looked up, so the watcher and
            // focus listener are not attached for this bind.
            if (this.adapterPosition == RecyclerView.NO_POSITION) return
            // The item is fixed here and captured by both closures below.
            val item = getItem(this.adapterPosition)
            this.itemView.et_added_item_count.addAfterTextChange {
                Logger.instance.d(TAG, "POSITION ($adapterPosition) :: $it")
                Logger.instance.d(TAG, "POSITION ITEM ($adapterPosition) :: $item")
                if (!invalidQuantity()) {
                    // Typed quantities above the maximum are clamped to 10000
                    when {
                        (it.toString().toInt().isGreaterThanMaxQuantity()) -> {
                            showMaximumMessage()
                            itemView.et_added_item_count.setText("10000")
                            updateItemQuantity(item, 10000)
                        }
                        // Typing exactly 10000 keeps the value but still shows the maximum
                        // message.
                        it.toString() == "10000" -> {
                            showMaximumMessage()
                            updateItemQuantity(item, 10000)
                        }
                        else -> {
                            updateItemQuantity(item, it.toString().toInt())
                        }
                    }
                } else {
                    // Of the invalid inputs, only the text "0" is handled here; it is reset to 1.
                    // Any other invalid text stays until the field loses focus.
                    if (it.toString() == ZERO_VALUE) {
                        showInvalidQuantityMessage()
                        updateItemQuantity(item, DEFAULT_QUANTITY)
                    }
                }
            }
            this.itemView.et_added_item_count.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    itemView.et_added_item_count.clearFocus()
                    context.hideKeyboard(itemView.et_added_item_count)
                    // Leaving the field with invalid text restores the default quantity of 1 and
                    // reports it.
                    if (invalidQuantity()) {
                        itemView.et_added_item_count.setText(DEFAULT_QUANTITY.toString())
                        updateItemQuantity(item, DEFAULT_QUANTITY)
                    }
                }
            }
        }

        private fun updateItemQuantity(item: GroceryCartItem, quantity: Int) {
            // The current adapterPosition is passed, not the position seen when the listener was
            // attached.
            actionCallBack?.onUpdateItemQuantity(this.adapterPosition, item, quantity)
            updateTotalItems(item.product.productPrice,quantity)
        }

        private fun invalidQuantity(): Boolean {
            return itemView.et_added_item_count.text.toString().invalidQuantity()
        }

        private fun quantity(): Int {
            return itemView.et_added_item_count.text.toString().toInt()
        }

        private fun showInvalidQuantityMessage() {
            DialogManager.simpleDialog(context, msg = context.getString(
                R.string.lykamall_purchases_invalid_quantity_msg),
                    positiveText = context.getString(R.string.lykashop_ok), onClickCallback = {})
            // The message also resets the field to 1, so the caller's update with DEFAULT_QUANTITY
            // matches the shown text.
            itemView.et_added_item_count.setText(DEFAULT_QUANTITY.toString())
        }

        private fun showMaximumMessage() {
            DialogManager.simpleDialog(context, msg = context.getString(
                R.string.lykamall_reached_maximum_item_msg),
                    positiveText = context.getString(R.string.lykashop_ok), onClickCallback = {})
        }

        private fun updateTotalItems(price: Double, quantity: Int) {
            // quantity both selects the plural form and fills the format argument.
            itemView.tv_totalQuantity.text = context.resources.getQuantityString(
                R.plurals.lykashop_total_items, quantity, quantity)
            // For example, a price of 2.5 and a quantity of 4 show 10.00, assuming toTwoDecimal
            // formats to two places.
            itemView.tv_totalQuantityPrice.text = (price*quantity).toTwoDecimal()
        }

        /**
         * The listener is called only on the positive button. Cancel passes null and leaves the
         * item untouched.
         */
        private fun deleteItem(item: GroceryCartItem) {
            (AlertDialogController.show(
                    context, null, context.getString(R.string.lykashop_delete_item_alert_message),
                    context.getString(R.string.lykashop_yes),
                    context.getString(R.string.lykashop_cancel),
                    { _, _ ->
                        actionCallBack?.onItemDeleted(item)
                    },
                    null
            )).show()
        }

        private fun decreaseQuantityAndUpdateScreen(item: GroceryCartItem) {
            reOrderItem.decreaseQuantity(item)
            itemView.et_added_item_count.setText(reOrderItem.getItemQuantity(item, context).toString())
            // A count that reaches 0 deletes without the confirmation dialog, and the totals and
            // summary below are still updated.
            if (reOrderItem.getItemQuantity(item, context) == 0) {
                actionCallBack?.onItemDeleted(item)
            }
            updateTotalItems(item.product.productPrice, reOrderItem.getItemQuantity(item, context))
            actionCallBack?.updateCartSummary()
        }
    }

    fun getItem(position: Int): GroceryCartItem {
        // An out-of-range position throws IndexOutOfBoundsException.
        return cartItems[position]
    }

    fun getAllSelectedProducts(): List<GroceryCartItem> {
        return cartItems.filter { it.isSelected }
    }

    fun getProductSelectedCount() = cartItems.count { it.isSelected }

    /**
     * Sums item.quantity, not reOrderItem counts; for example, selected quantities of 2 and 3 give
     * 5.
     */
    fun getTotalItemSelectedCount() = cartItems.filter { it.isSelected }
            .sumBy { it.quantity }

    /**
     * For example, 2 × 1.5 plus 3 × 2.0 gives 9.0 over the selected items only.
     */
    fun getTotalProductPrice() = cartItems.filter { it.isSelected }
            .sumByDouble { it.product.productPrice * it.quantity }

    /**
     * On an empty list this returns true, while hasSelected returns false.
     */
    fun hasAllSelected() = cartItems.all { it.isSelected }

    fun hasSelected() = cartItems.any { it.isSelected }

    fun selectAllProducts(selected: Boolean) {
        cartItems.forEach { it.isSelected = selected }
        // The rebind re-applies each checkbox with its listener detached, so onItemSelected is not
        // fired once per item.
        notifyDataSetChanged()
    }

    fun removeItem(item: GroceryCartItem) {
        // Matching is by product id, so every entry sharing that id is removed, not just the given
        // instance.
        cartItems.removeAll { it.product.id == item.product.id }
        notifyDataSetChanged()
    }

    /**
     * Callbacks through which the rows report deletions, selection changes, typed quantities and
     * button-driven summary refreshes to the host.
     */
    interface ActionListener {
        fun onItemDeleted(item: GroceryCartItem)
        fun onItemSelected()
        fun onUpdateItemQuantity(position: Int, item: GroceryCartItem, quantity: Int)
        fun updateCartSummary()
    }
}
