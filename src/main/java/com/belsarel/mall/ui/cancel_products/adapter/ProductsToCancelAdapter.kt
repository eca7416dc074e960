package com.belsarel.mall.ui.cancel_products.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.cancel_products.CancelCallbackListener
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The products of an order that can still be cancelled, each with a check box; the listener hears
 * every change of the selection.
 */
class ProductsToCancelAdapter(
    private val items: MutableList<ProductsToCancel>,
    private val cancelCallbackListener: CancelCallbackListener
) : RecyclerView.Adapter<ProductsToCancelAdapter.ViewHolder>() {

    /** The picked products, each carrying the ordered-product ids it stands for. */
    @get:JvmName("selectedItemsList")
    val selectedItems: List<OrderedProduct>
        get() = items.filter { it.selected }.map { item ->
            item.orderedProduct.also { it.orderedProductIds = item.orderedProductIds }
        }

    fun getSelectedItems(): List<OrderedProduct> = selectedItems

    fun setData(data: List<ProductsToCancel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun selectAllProducts(selected: Boolean) {
        items.forEach { it.selected = selected }
        notifyDataSetChanged()
        cancelCallbackListener.isSelected()
    }

    fun hasSelected(): Boolean = items.any { it.selected }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lykashop_item_product_to_cancel, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ProductsToCancel) {
            val product = item.orderedProduct
            itemView.findViewById<CircleImageView>(R.id.priceFlagImageView).loadFlag()
            itemView.findViewById<ImageView>(R.id.iv_image).loadPhysicalImage(product.productImageDisplay)
            itemView.findViewById<TextView>(R.id.tv_name).text = product.productName
            itemView.findViewById<TextView>(R.id.tv_price).text = "${product.skuLykaPrice ?: 0.0}"
            val variations = product.variationOptions.orEmpty()
            itemView.findViewById<TextView>(R.id.tv_variationName).apply {
                visibility = if (variations.isEmpty()) View.GONE else View.VISIBLE
                text = context.getString(R.string.lykashop_order_review_variation,
                    variations.joinToString(separator = ", ") { it.optionName.orEmpty() })
            }
            itemView.findViewById<CheckBox>(R.id.cb_to_cancel).apply {
                setOnCheckedChangeListener(null)
                isChecked = item.selected
                setOnCheckedChangeListener { _, isChecked ->
                    item.selected = isChecked
                    cancelCallbackListener.isSelected()
                }
            }
            itemView.setOnClickListener {
                itemView.findViewById<CheckBox>(R.id.cb_to_cancel).toggle()
            }
        }
    }
}
