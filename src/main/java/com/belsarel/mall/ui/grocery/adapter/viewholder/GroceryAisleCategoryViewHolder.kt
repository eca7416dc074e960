/*
 * Binds one home-list row that shows a header over a two-row, sideways-scrolling grid of aisle
 * categories. Each bind builds a new GroceryAisleItemCategoryAdapter with this holder as its
 * listener, so a category tap flows from that adapter through onAisleCategoryItemSelected to
 * homeAisleListener. "See more" taps go to the same listener; while it is null, taps are dropped.
 */
package com.belsarel.mall.ui.grocery.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL

import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.ui.grocery.adapter.GroceryAisleItemCategoryAdapter
import com.belsarel.mall.ui.grocery.adapter.GroceryHomeAdapter

class GroceryAisleCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view),
    GroceryAisleItemCategoryAdapter.AisleActionListener {

    val title = view.findViewById<TextView>(R.id.title)
    val recyclerView = view.findViewById<RecyclerView>(R.id.nested_recycler_view)
    private lateinit var aisleAdapter: GroceryAisleItemCategoryAdapter
    val seeMoreBtn = view.findViewById<LinearLayout>(R.id.ll_see_more_parent)

    var homeAisleListener: GroceryHomeAdapter.CategoryAction? = null

    /**
     * Returns the result of the final let chain: null when the model has no aisle list, otherwise
     * the insert call's Unit.
     */
    fun bind(item: GroceryHomeAdapterModel): Unit? {
        return itemView.run {
            seeMoreBtn.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it tracks the
                // row's current place in the outer list.
                homeAisleListener?.onSeeMoreClickListener(adapterPosition)
            }

            title.text = item.headerName
            // Span count 2 with HORIZONTAL orientation fills two rows that scroll sideways; a new
            // manager is set on every bind.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2, HORIZONTAL, false)
            item.let {
                aisleAdapter =
                    GroceryAisleItemCategoryAdapter(this@GroceryAisleCategoryViewHolder).also { category ->
                    recyclerView.adapter = category
                }
                // A null list leaves the fresh adapter empty.
                it.aisleCategoryItem?.let { aisleAdapter.insertAisleCategory(aisleCategoryItem = it) }
            }
        }

    }


    /**
     * The position is the index inside the aisle grid, not this row's index in the home list.
     */
    override fun onAisleCategoryItemSelected(position: Int, item: GroceryCategoryModel) {
        homeAisleListener?.onAisleCategoryItemSelected(position, item)
    }


}
