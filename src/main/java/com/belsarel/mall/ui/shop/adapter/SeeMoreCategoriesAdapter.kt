/*
 * Shows categories in a RecyclerView, where each row has a name, an icon picked by category id and
 * a highlight for the selected item. Assigning categoriesList replaces the data and redraws every
 * row. A tap marks only that row's item as selected in the shared list, passes the item to the
 * constructor's listener, then redraws so every row's highlight matches. Each ViewHolder fills its
 * views from one CategoryViewHolderData and loads the icon through Glide from a drawable built by
 * CategoriesIconFactory.
 */
package com.belsarel.mall.ui.shop.adapter

import android.content.Context
import android.graphics.drawable.Drawable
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

/**
 * One listener, given at construction, receives the taps from every row.
 */
class SeeMoreCategoriesAdapter(private val onCategoryClickListener: OnCategoryClickListener) : RecyclerView.Adapter<SeeMoreCategoriesAdapter.ViewHolder>() {

    /**
     * The setter redraws all rows because there is no diff of old and new lists; changing
     * isSelected on the current list does not call it.
     */
    var categoriesList: List<CategoryViewHolderData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lykashop_catogery_item,
            parent,
            false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = categoriesList.size
    /**
     * The click listener is replaced on every bind, so a recycled view no longer reports taps for
     * its previous position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(categoriesList[position])
        holder.itemView.setOnClickListener {
            // Uses adapterPosition at tap time, not the bound position, because the row may have
            // moved or been removed since binding; NO_POSITION means it is gone, so the tap is
            // ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // Leaves exactly one item selected: with three items and a tap on index 1, the flags
            // become false, true, false.
            categoriesList.forEachIndexed { index, item ->
                item.isSelected = index == holder.adapterPosition
            }
            // Runs after the loop, so the listener receives the item already marked selected.
            onCategoryClickListener.onCategoryClick(categoriesList[holder.adapterPosition])
            // Redraws all rows so both the new and the previously selected row update their
            // indicator and background.
            notifyDataSetChanged()
        }
    }

    /**
     * Builds a category icon by looking up a drawable resource by its name at run time.
     */
    class CategoriesIconFactory(private val context: Context) {
        /**
         * Any id without its own branch, such as 0, goes to the else branch and gets the same
         * handbag icon as 3604.
         */
        fun make(id: Int): Drawable {
            return when (id) {
                1994 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_shirt", context))!!
                }
                1993 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_dress", context))!!
                }
                3604 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_women_handbag", context))!!
                }
                2254 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_groceries_bag", context))!!
                }
                23183 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_white_paw_print", context))!!
                }
                1997 -> {

                    ContextCompat.getDrawable(context,
                        mapToResourceId("ic_diamond_ring", context))!!
                }
                1998 -> {

                    ContextCompat.getDrawable(context,
                        mapToResourceId("ic_medication", context))!!
                }
                4646 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_watches", context))!!
                }
                2000 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_phone", context))!!
                }
                17400 -> {

                    ContextCompat.getDrawable(context,
                        mapToResourceId("ic_washing_machine", context))!!
                }
                2003 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_chair", context))!!
                }
                17471 -> {

                    ContextCompat.getDrawable(context,
                        mapToResourceId("ic_credit_card", context))!!
                }
                22609 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_console", context))!!
                }
                20487 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_laptop", context))!!
                }
                20420 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_smart_tv", context))!!
                }
                20451 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_camera", context))!!
                }
                17707 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_cosmetic", context))!!
                }
                2006 -> {

                    ContextCompat.getDrawable(context,
                        mapToResourceId("ic_toys_hobbies", context))!!
                }
                2004 -> {

                    ContextCompat.getDrawable(context, mapToResourceId("ic_bottle", context))!!
                }
                17660 -> ContextCompat.getDrawable(context, mapToResourceId("ic_tires", context))!!
                2014 -> ContextCompat.getDrawable(context, mapToResourceId("ic_shoes", context))!!
                2920 -> ContextCompat.getDrawable(context, mapToResourceId("ic_sports", context))!!
                2422 -> ContextCompat.getDrawable(context, mapToResourceId("ic_heels", context))!!
                else -> ContextCompat.getDrawable(context,
                    mapToResourceId("ic_women_handbag", context))!!
            }
        }

        /**
         * Looks the name up in the app's own package with Resources.getIdentifier, which returns 0
         * when no drawable has that name.
         */
        private fun mapToResourceId(name: String, context: Context): Int {
            return context.resources.getIdentifier(name, "drawable", context.packageName)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvCategoryName: TextView = itemView.findViewById(R.id.tv_category_name)
        val vIndicator: View = itemView.findViewById(R.id.v_indicator)
        val ivFeaturedCategory: ImageView = itemView.findViewById(R.id.iv_featured_category)
        val rlItemView: RelativeLayout = itemView.findViewById(R.id.rl_itemView)

        /**
         * Built on the first bind, then reused for every later bind of this holder.
         */
        private val categoriesIconFactory: CategoriesIconFactory by lazy {
            CategoriesIconFactory(itemView.context)
        }

        /**
         * Must run again after isSelected changes, since only this method sets the row's look.
         */
        fun bindData(data: CategoryViewHolderData) {
            tvCategoryName.text = data.name
            // INVISIBLE rather than GONE keeps the indicator's space, so a row's layout is the
            // same whether it is selected or not.
            vIndicator.visibility = if (data.isSelected) View.VISIBLE else View.INVISIBLE
            rlItemView.background = if (data.isSelected) {
                ContextCompat.getDrawable(itemView.context, R.color.fade_gray)
            } else ContextCompat.getDrawable(itemView.context, R.color.white_dark_gray)

            // Glide gets a drawable that is already built, so the icon depends only on the id.
            Glide.with(itemView.context)
                .load(categoriesIconFactory.make(data.id))
                .fitCenter()
                .into(ivFeaturedCategory)
        }
    }

    /**
     * Called once per accepted tap, with the item already marked selected and before the list is
     * redrawn.
     */
    interface OnCategoryClickListener {
        fun onCategoryClick(data: CategoryViewHolderData)
    }
}
