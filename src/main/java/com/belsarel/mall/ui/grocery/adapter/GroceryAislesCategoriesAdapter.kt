/*
 * Shows top-level grocery categories as a single-select list. The selection is held in each
 * model's isSelected flag, and the bound view is highlighted from that flag. A tap flags only the
 * tapped row, tells the listener, and redraws all rows. setCategorySelected changes the selection
 * by id and redraws only the rows whose flag flipped. Ids are numeric strings parsed with toLong,
 * and a null id counts as 0.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryCategoryModel

class GroceryAislesCategoriesAdapter(
    private val onCategoryClickListener: OnCategoryClickListener
) : RecyclerView.Adapter<GroceryAislesCategoriesAdapter.ViewHolder>() {

    /**
     * The list holds the caller's model objects themselves, so changing isSelected here also
     * changes those objects.
     */
    private val categoriesList: MutableList<GroceryCategoryModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykamall_grocery_catogery_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return categoriesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(categoriesList[position])

        holder.itemView.setOnClickListener {
            // Taps on a row that no longer has an adapter position are ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // Only the tapped index ends with isSelected true. Every other row is cleared, so at
            // most one row is selected after a tap.
            categoriesList.forEachIndexed { index, groceryCategoryModel ->
                groceryCategoryModel.isSelected = index == holder.adapterPosition
            }
            // The flags are updated first, so the model passed to the listener already has
            // isSelected set to true.
            onCategoryClickListener.onCategoryClick(categoriesList[holder.adapterPosition])
            // A full redraw is needed because the row that was selected before has to lose its
            // highlight too.
            notifyDataSetChanged()
        }
    }

    /**
     * The selection flags arrive with the models exactly as given. Nothing here resets them.
     */
    fun insertCategory(list: List<GroceryCategoryModel>) {
        categoriesList.clear()
        categoriesList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Scans in list order and returns the first index whose id matches. For example, with ids "3"
     * and "7", asking for 7 returns 1 and asking for 9 returns -1. A non-numeric id makes toLong
     * throw.
     */
    fun getCategoryCurrentPosition(categoryId: Long): Int {
        categoriesList.iterator().withIndex()
            .forEach { (index, item) ->
                if ((item.id?.toLong() ?: 0) == categoryId) {
                    // This returns from getCategoryCurrentPosition itself, which the inline
                    // forEach allows.
                    return index
                }
            }
        return -1
    }

    /**
     * Each row is notified only if its flag actually changes. For example, if "3" is selected and
     * this is called with 7, row "3" is cleared and row "7" is set, which gives two
     * notifyItemChanged calls.
     */
    fun setCategorySelected(id: Long) {
        categoriesList.iterator().withIndex()
            .forEach { (index, item) ->
                if (id == (item.id?.toLong() ?: 0) && !item.isSelected) {
                    item.isSelected = true
                    notifyItemChanged(index)
                }
                if (id != (item.id?.toLong() ?: 0) && item.isSelected) {
                    item.isSelected = false
                    notifyItemChanged(index)
                }
            }
    }

    /**
     * singleOrNull returns null both when no row is selected and when more than one is.
     */
    fun getItemSelected(): GroceryCategoryModel? {
        return categoriesList.singleOrNull { categoryModel ->
            categoryModel.isSelected
        }
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(data: GroceryCategoryModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCategoryName: TextView = itemView.findViewById(R.id.tv_category_name)
        val vIndicator: View = itemView.findViewById(R.id.v_indicator)
        val ivFeaturedCategory: ImageView = itemView.findViewById(R.id.iv_featured_category)
        val rlItemView: RelativeLayout = itemView.findViewById(R.id.rl_itemView)
        fun bindData(data: GroceryCategoryModel) {
            tvCategoryName.text = data.name
            // INVISIBLE keeps the indicator's space, so the layout does not shift when the
            // selection moves.
            vIndicator.visibility = if (data.isSelected) View.VISIBLE else View.INVISIBLE
            rlItemView.background =
                if (data.isSelected) ContextCompat.getDrawable(itemView.context, R.color.white)
                else ContextCompat.getDrawable(itemView.context, R.color.gray_bg)

            // The same color tints both the icon and the name text: green when selected, black
            // otherwise.
            val color1 =  if (data.isSelected){
                ContextCompat.getColor(itemView.context, R.color.grassy_green)
            }else{
                ContextCompat.getColor(itemView.context, R.color.black)
            }

            ivFeaturedCategory.setColorFilter(color1)
            tvCategoryName.setTextColor(color1)

            // Glide loads the model's resourceId into the icon. The color filter set above then
            // tints the result.
            Glide.with(itemView.context)
                .load(data.resourceId)
                .fitCenter()
                .into(ivFeaturedCategory)
        }
    }
}
