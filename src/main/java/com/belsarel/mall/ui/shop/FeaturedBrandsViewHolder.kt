/*
 * Reuses the grid holder's layout and behavior, but hides the more view once, at construction.
 */
package com.belsarel.mall.ui.shop

import android.view.View
import android.view.ViewGroup
import com.belsarel.mall.R

//viewHolder 2 grid recyclerview
class FeaturedBrandsViewHolder(parentView: ViewGroup) : GridRecyclerViewHolder(parentView) {
    private val more: View = itemView.findViewById(R.id.moreLinearLayout)

    init {
        more.visibility = View.GONE
    }
}
