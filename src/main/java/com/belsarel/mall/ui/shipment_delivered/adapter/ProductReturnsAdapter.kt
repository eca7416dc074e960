/*
 * Shows the products of a delivered order as rows the user can tick for return, each with a
 * quantity stepper capped at the number of units originally ordered. The list lives in an
 * AsyncListDiffer, and view holders write the checkbox and quantity edits straight into the
 * ProductReturns items they bind. Those same items are read later by hasSelected and
 * getSelectedProducts. Each checkbox change is reported through ProductReturnCallback, so the host
 * can ask hasSelected whether any row is still ticked.
 */
package com.belsarel.mall.ui.shipment_delivered.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.decWithLimit
import com.belsarel.mall.core.extensions.incWithLimit
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.invalidQuantity
import com.belsarel.mall.util.extensions.addAfterTextChange

import kotlinx.android.synthetic.main.lykashop_item_product_to_cancel.view.*

import logging.Logger

class ProductReturnsAdapter(private val productReturnCallback: ProductReturnCallback? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG: String = ProductReturnsAdapter::class.java.simpleName
    }

    /**
     * Rows match when their ordered product ids are equal, and their contents are compared with
     * equals on the whole ProductReturns item.
     */
    private val differCallBack = object : DiffUtil.ItemCallback<ProductReturns>() {
        override fun areItemsTheSame(oldItem: ProductReturns, newItem: ProductReturns): Boolean {
            return oldItem.orderedProduct.id == newItem.orderedProduct.id
        }

        override fun areContentsTheSame(oldItem: ProductReturns, newItem: ProductReturns): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Selection and quantity edits mutate the items held by the differ in place, so these edits
     * never reach it as a new list.
     */
    private val differ = AsyncListDiffer(this, differCallBack)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductReturnViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykashop_item_product_to_cancel, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Keeps this holder out of the recycled view pool, which stops its views and listeners
        // being handed to another row.
        holder.setIsRecyclable(false)
        if (holder is ProductReturnViewHolder) holder.bind(differ.currentList[position])
    }

    fun submitList(list: MutableList<ProductReturns>) {
        differ.submitList(list)
    }

    fun hasSelected(): Boolean {
        return differ.currentList.any { it.selected }
    }

    /**
     * The differ cannot see changes made in place, so a full rebind is forced; bind then sets each
     * checkbox without firing its listener.
     */
    fun selectAllProducts(selected: Boolean) {
        differ.currentList.forEach { it.selected = selected }
        notifyDataSetChanged()
    }

    /**
     * Returns the ordered product objects themselves, already trimmed: with quantity 2 and ids [a,
     * b, c], orderedProductIds becomes [a, b]. A null or zero quantity leaves the ids as they are.
     */
    fun getSelectedProducts(): List<OrderedProduct> {
        val produceIds = mutableListOf<OrderedProduct>()
        differ.currentList.forEach {
            if (it.selected) {
                // Keep only as many ordered product ids as the chosen quantity
                if ((it.orderedProduct.quantity ?: 0) > 0) it.orderedProduct.orderedProductIds =
                    it.orderedProductIds.take(it.orderedProduct.quantity ?: 0)
                produceIds.add(it.orderedProduct)
            }
        }
        return produceIds
    }

    inner class ProductReturnViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ProductReturns) {
            itemView.apply {
                priceFlagImageView.loadFlag()
                cb_to_cancel.isSelected = item.selected
                val orderedProduct = item.orderedProduct
                iv_image.loadPhysicalImage(orderedProduct.productImageDisplay)
                tv_name.text = orderedProduct.productName
                tv_price.text = "${orderedProduct.skuLykaPrice ?: 0.0}"

                // The old listener is removed before the state is set, so this bind neither writes
                // back into the item nor notifies the callback.
                cb_to_cancel.setOnCheckedChangeListener(null)
                cb_to_cancel.isSelected = item.selected
                cb_to_cancel.isChecked = item.selected
                cb_to_cancel.setOnCheckedChangeListener { _, isChecked ->
                    item.selected = isChecked
                    productReturnCallback?.isSelected()
                }

                // Tapping the row toggles the checkbox, which runs the checked listener above.
                itemView.setOnClickListener {
                    cb_to_cancel.isChecked = !cb_to_cancel.isChecked
                }

                // orderedQuantity is the original number of ordered units, taken from the item's
                // ordered product ids, so a rebind keeps the original upper limit while showing the
                // currently chosen quantity.
                val totalOrderedQuantity = item.orderedProductIds.size
                val orderedQuantity = totalOrderedQuantity
                // This local holds the displayed count, and both stepper click lambdas read and
                // update it.
                var totalQuantity = orderedProduct.quantity ?: 0
                setTotalQuantity(totalQuantity)

                fl_minus.setOnClickListener {
                    when {
                        // Unparseable text only resets the display to the ordered count;
                        // orderedProduct.quantity keeps its previous value.
                        invalidQuantity() -> totalQuantity = orderedQuantity
                        else -> {
                            // Passes 1 as the lower limit, and the new value is written through to
                            // the ordered product.
                            totalQuantity = totalQuantity.decWithLimit(minLimit = 1)
                            orderedProduct.quantity = totalQuantity
                        }
                    }
                    setTotalQuantity(totalQuantity)
                }
                fl_add.setOnClickListener {
                    when {
                        invalidQuantity() -> totalQuantity = orderedQuantity
                        else -> {
                            // Capped at orderedQuantity, so with 3 units ordered, a count of 3
                            // stays 3.
                            totalQuantity = totalQuantity.incWithLimit(maxLimit = orderedQuantity)
                            orderedProduct.quantity = totalQuantity
                        }
                    }
                    setTotalQuantity(totalQuantity)
                }
                // Only shown when options exist; option names that are null are joined as empty
                // strings.
                if (orderedProduct.variationOptions?.isNotEmpty() == true) {
                    tv_variationName.visibility = View.VISIBLE
                    tv_variationName.text = itemView.context.getString(
                        R.string.lykashop_order_review_variation,
                        orderedProduct.variationOptions?.joinToString(separator = ", ") { if (it.optionName == null) "" else it.optionName ?: "" }
                            ?: ""
                    )
                }
                // A typed value above the ordered count is stored as the ordered count, while the
                // field keeps the typed text. For example, with 3 ordered and 5 typed, the stored
                // quantity is 3.
                et_added_item_count.addAfterTextChange {
                    Logger.instance.d(TAG, "POSITION ($adapterPosition) :: $it")
                    if (!invalidQuantity()) orderedProduct.quantity = when {
                        quantity() <= orderedQuantity -> quantity()
                        else -> orderedQuantity
                    }
                }
            }
        }

        private fun setTotalQuantity(quantity: Int) {
            itemView.et_added_item_count.setText("$quantity")
        }

        fun invalidQuantity(): Boolean = itemView.et_added_item_count.text.toString()
            .invalidQuantity()

        /**
         * Parses the field as an Int, so callers check invalidQuantity first.
         */
        fun quantity(): Int = itemView.et_added_item_count.text.toString().toInt()
    }

    /**
     * Called with no arguments on every checkbox change; the receiver queries the adapter for the
     * current state.
     */
    interface ProductReturnCallback {
        fun isSelected()
    }
}
