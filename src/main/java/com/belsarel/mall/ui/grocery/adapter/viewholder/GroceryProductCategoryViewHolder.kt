/*
 * Binds a home-list row that shows a header and a horizontal product list for one category, with
 * "see more", reload and empty-state views. bind copies the category id into a field that the
 * reload listener reads later. It also builds a fresh GroceryProductCategoryAdapter on each call
 * and reports whether the list was empty. Product taps flow from that adapter through
 * onProductSelected to homeProductListener. refreshProduct redraws the current adapter without
 * rebinding.
 */
package com.belsarel.mall.ui.grocery.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL

import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.ui.grocery.adapter.GroceryHomeAdapter
import com.belsarel.mall.ui.grocery.adapter.GroceryProductCategoryAdapter

class GroceryProductCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view),
    GroceryProductCategoryAdapter.CategoryProductAction {
    val title = itemView.findViewById<TextView>(R.id.title)

    val rvProductCategory = view.findViewById<RecyclerView>(R.id.nested_recycler_view)
    val seeMoreBtn = itemView.findViewById<LinearLayout>(R.id.ll_see_more_parent)
    private var hasNextPage = false
    /**
     * The reload tap sends this value, so it always refers to the category from the most recent
     * bind.
     */
    private var categoryId: Long = 0
    /**
     * Offset subtracted from lastCount when choosing the scroll position.
     */
    private val MAX_ITEMS_VISIBLE = 2
    val llEmpty = itemView.findViewById<LinearLayout>(R.id.ll_view_empty)
    var productAdapter: GroceryProductCategoryAdapter? = null
    val tvReload = view.findViewById<TextView>(R.id.tv_reload)

    var homeProductListener: GroceryHomeAdapter.CategoryAction? = null

    /**
     * Returns true when the category has no products, in which case the nested list is hidden.
     */
    fun bind(item: GroceryHomeAdapterModel): Boolean {
        itemView.apply {
            hasNextPage = item.hastNextPage
            categoryId = item.categoryId

            title.text = item.headerName
            val linearLayoutManager =
                LinearLayoutManager(context, HORIZONTAL, false)
            seeMoreBtn.setOnClickListener {
                homeProductListener?.onSeeMoreClickListener(adapterPosition)
            }
            tvReload.setOnClickListener {
                homeProductListener?.onReloadCategoryProduct(categoryId)
            }

            productAdapter = GroceryProductCategoryAdapter(this@GroceryProductCategoryViewHolder)
            rvProductCategory.layoutManager = linearLayoutManager
            rvProductCategory.adapter = productAdapter
            productAdapter?.submit(item.categoryProductItem)
            // Runs after submit so that the newly submitted products start unselected.
            productAdapter?.setAllUnselected()

            val isProductCategoryEmpty = item.categoryProductItem.isEmpty()
            rvProductCategory.visibility = if (isProductCategoryEmpty) View.GONE else View.VISIBLE
            // When the list is empty, llEmpty's visibility is left as it was before this call.
            if (!isProductCategoryEmpty) {
                llEmpty.visibility = View.GONE
                // Example: lastCount 10 scrolls to position 8.
                rvProductCategory.scrollToPosition(item.lastCount - MAX_ITEMS_VISIBLE)
            }
            return isProductCategoryEmpty
        }
    }

    /**
     * Redraws every product in the current adapter. Before the first bind productAdapter is null,
     * so this does nothing.
     */
    fun refreshProduct() {
        productAdapter?.notifyDataSetChanged()
    }

    /**
     * Only the product is forwarded; its position in the nested list is dropped.
     */
    override fun onProductSelected(position: Int, item: GroceryProduct) {
        homeProductListener?.onProductSelected(item)
    }

}
