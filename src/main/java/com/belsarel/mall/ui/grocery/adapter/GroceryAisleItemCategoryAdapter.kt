/*
 * Lists aisle categories as rows, each with an image and a name. A tap on a row is forwarded to an
 * optional listener with the row position and its model. insertAisleCategory replaces the whole
 * data set and redraws every row. A model whose id is null or empty is drawn as a running shimmer
 * placeholder instead of real content.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.util.extensions.loadPhysicalImage

class GroceryAisleItemCategoryAdapter(
    private val actionListener: AisleActionListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AisleActionListener {
        fun onAisleCategoryItemSelected(position: Int, item: GroceryCategoryModel)
    }

    /**
     * This list is public, but only insertAisleCategory also tells the RecyclerView that the data
     * changed. Editing the list directly leaves the rows stale until the next notify.
     */
    var aisleCategoryItem = mutableListOf<GroceryCategoryModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroceryAislesItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykamall_grocery_home_aisle_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return aisleCategoryItem.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is created as GroceryAislesItemViewHolder, so this branch handles all rows.
        when (holder) {
            is GroceryAislesItemViewHolder -> holder.bind(aisleCategoryItem[position])
        }
    }

    /**
     * The passed items are copied into this adapter's own list. Later changes to the caller's list
     * therefore do not change the rows.
     */
    fun insertAisleCategory(aisleCategoryItem: List<GroceryCategoryModel>) {
        this.aisleCategoryItem.clear()
        this.aisleCategoryItem.addAll(aisleCategoryItem)
        notifyDataSetChanged()
    }

    inner class GroceryAislesItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val ivGroceryImage = itemView.findViewById<ImageView>(R.id.iv_category_image)
        private val tvGroceryName = itemView.findViewById<TextView>(R.id.tv_category_name)
        private val sfShimmer = itemView.findViewById<ShimmerFrameLayout>(R.id.sf_container)

        fun bind(item: GroceryCategoryModel) {
            // The listener is set again on every bind, and it reads adapterPosition when the tap
            // happens rather than when the row was bound.
            itemView.setOnClickListener {
                actionListener?.onAisleCategoryItemSelected(adapterPosition, item)
            }

            // A non-empty id marks a loaded item: the shimmer stops, and the image and name are
            // filled in.
            if (!item.id.isNullOrEmpty()) {
                sfShimmer.hideShimmer()
                ivGroceryImage.loadPhysicalImage(item.imageUrl)
                tvGroceryName.text = item.name
            } else {
                sfShimmer.showShimmer(true)
            }
        }

    }

}
