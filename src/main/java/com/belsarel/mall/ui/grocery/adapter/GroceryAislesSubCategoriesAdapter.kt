/*
 * Shows subcategory rows, each with an image and a name, and forwards a tapped row's model to the
 * listener. insertProduct appends instead of replacing, so clear has to be called first to show a
 * fresh list. Both methods redraw every row. A model with a null or empty id is drawn as a shimmer
 * placeholder.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.util.extensions.loadPhysicalImage

class GroceryAislesSubCategoriesAdapter(
    private val onCategoryClickListener: OnSubCategoryClickListener
) : RecyclerView.Adapter<GroceryAislesSubCategoriesAdapter.ViewHolder>() {

    private val categoriesList: MutableList<GroceryCategoryModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykamall_grocery_seemore_sub_category_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return categoriesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(categoriesList[position])

        // The position is read when the tap happens, and taps on a row with no adapter position
        // are ignored.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onCategoryClickListener.onSubCategoryClick(categoriesList[holder.adapterPosition])
        }
    }

    /**
     * This empties the list that insertProduct appends to.
     */
    fun clear() {
        categoriesList.clear()
        notifyDataSetChanged()
    }

    /**
     * New models are added after the existing ones. For example, 4 rows plus 3 inserted models
     * give 7 rows.
     */
    fun insertProduct(categoriesList: List<GroceryCategoryModel>) {
        this.categoriesList.addAll(categoriesList)
        notifyDataSetChanged()
    }

    interface OnSubCategoryClickListener {
        fun onSubCategoryClick(data: GroceryCategoryModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCategoryLogo: ImageView = itemView.findViewById(R.id.iv_sub_category)
        private val tvCategoryName: TextView = itemView.findViewById(R.id.tv_category_name)
        private val sfShimmer: ShimmerFrameLayout = itemView.findViewById(R.id.sf_container)
        private val cvCategoryParent: LinearLayout = itemView.findViewById(R.id.rl_category_item_parent)

        fun bindData(item: GroceryCategoryModel) {
            // A non-empty id means the item is loaded: the shimmer stops, and the image and name
            // are shown.
            if (!item.id.isNullOrEmpty()) {
                sfShimmer.hideShimmer()
                ivCategoryLogo.loadPhysicalImage(item.imageUrl)
                tvCategoryName.text = item.name
            } else {
                // showShimmer(true) shows the shimmer and starts its animation for a placeholder
                // row.
                sfShimmer.showShimmer(true)
            }
        }
    }
}
