/*
 * Shows a list of categories, each with an icon and a name, and keeps one selection in the
 * isSelected flag of the shared data objects. Setting categoriesList redraws every row. A tap
 * marks only the tapped row as selected, reports it through OnCategoryClickListener and redraws.
 * setCategorySelected moves the selection by id and redraws only the rows whose flag changed.
 * bindData turns the flag into the indicator, the background and the tint.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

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

class DigitalGoodsCategoriesAdapter(private val onCategoryClickListener: OnCategoryClickListener) :
    RecyclerView.Adapter<DigitalGoodsCategoriesAdapter.ViewHolder>() {

    /**
     * The setter only notices when the whole list is replaced. In-place flag changes, made by the
     * click handler and setCategorySelected, need their own notify calls.
     */
    var categoriesList: List<DigitalGoodsCategoryViewHolderData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykashop_catogery_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categoriesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(categoriesList[position])
        holder.itemView.setOnClickListener {
            // NO_POSITION means the view is no longer tied to a row, so the tap is ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // One pass sets each flag to whether its index is the tapped one. With rows 0 to 3 and
            // a tap on 2, rows 0, 1 and 3 become false and row 2 becomes true.
            categoriesList.forEachIndexed { index, item ->
                item.isSelected = index == holder.adapterPosition
            }
            onCategoryClickListener.onCategoryClick(
                holder.adapterPosition,
                categoriesList[holder.adapterPosition]
            )
            notifyDataSetChanged()
        }
    }

    /**
     * Each flag becomes whether the item's id equals the argument, and only rows that flipped are
     * notified. Passing the already selected id redraws nothing. An unmatched id clears every row,
     * and duplicate ids all end up selected. The click listener is not called.
     */
    fun setCategorySelected(id: Int) {
        categoriesList.forEachIndexed { index, data ->
            if (id == data.id && !data.isSelected) {
                data.isSelected = true
                notifyItemChanged(index)
            }

            if (id != data.id && data.isSelected) {
                data.isSelected = false
                notifyItemChanged(index)
            }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivFeaturedCategory: ImageView = itemView.findViewById(R.id.iv_featured_category)
        val tvCategoryName: TextView = itemView.findViewById(R.id.tv_category_name)
        val vIndicator: View = itemView.findViewById(R.id.v_indicator)
        val rlItemView: RelativeLayout = itemView.findViewById(R.id.rl_itemView)

        fun bindData(data: DigitalGoodsCategoryViewHolderData) {
            tvCategoryName.text = data.name
            vIndicator.visibility = if (data.isSelected) View.VISIBLE else View.INVISIBLE
            rlItemView.background =
                if (data.isSelected) ContextCompat.getDrawable(itemView.context,R.color.lykashop_category_selected) else
                    ContextCompat.getDrawable(itemView.context,R.color.white)
            val color=
                if (data.isSelected) ContextCompat.getColor(itemView.context,R.color.lightblue) else ContextCompat.getColor(itemView.context,R.color.black)
            ivFeaturedCategory.setColorFilter(color)
            tvCategoryName.setTextColor(color)
            Glide.with(itemView.context)
                .load(data.resoureceId)
                .centerCrop()
                .into(ivFeaturedCategory)
        }
    }

    interface OnCategoryClickListener{
        fun onCategoryClick(
            selectedPosition: Int,
            data: DigitalGoodsCategoryViewHolderData
        )
    }
}
