package com.belsarel.mall.ui.shop

/**
 * A class representing a nested RecyclerView. The [NestedRecyclerViewModel] basically houses the
 * properties of a nested RecyclerView.
 */
open class NestedRecyclerViewModel(var title: String) {
    /**
     * The title doubles as the display text, so whatever shows this model as a string prints only
     * the title.
     */
    override fun toString(): String {
        return title
    }
}
