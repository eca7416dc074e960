package com.belsarel.mall.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A grid of spanCount columns laid out in the given orientation (1 = vertical) whose rows take
 * the height of their own items, for product grids nested in the shop's scrolling page.
 */
class CustomGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    init {
        gapStrategy = GAP_HANDLING_NONE
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
}
