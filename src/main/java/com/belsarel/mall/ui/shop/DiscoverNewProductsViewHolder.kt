/*
 * Shows new products as a two-column grid inside the horizontal section holder, with the more link
 * hidden.
 */
package com.belsarel.mall.ui.shop

import android.view.View
import android.view.ViewGroup

import com.belsarel.mall.R
import com.belsarel.mall.widget.CustomGridLayoutManager

import o.SmartRecyclerAdapter

class DiscoverNewProductsViewHolder(parentView: ViewGroup): HorizontalRecyclerViewHolder(parentView) {
    private val more: View = itemView.findViewById(R.id.moreLinearLayout)

    /**
     * Both views start GONE, and this class does not make either of them visible again.
     */
    init {
        more.visibility = View.GONE
        horizontalItemRecyclerView.visibility = View.GONE
    }

    /**
     * Each assignment installs a fresh CustomGridLayoutManager(2, 1) before setting the adapter,
     * replacing any earlier layout manager.
     */
    override var smartRecyclerAdapter: SmartRecyclerAdapter? = null
        set(value) {
            field = value

            horizontalItemRecyclerView.layoutManager = CustomGridLayoutManager(2, 1)
            horizontalItemRecyclerView.adapter = value
        }

}
