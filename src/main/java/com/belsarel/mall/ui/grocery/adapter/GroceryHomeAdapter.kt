/*
 * Feeds a vertical list where each row is either an aisle-category row or a horizontally scrolling
 * product row, chosen by the row model's viewType. Rows are appended one at a time through
 * insertCategoryItem, and later pages of products are merged into an existing row by category id
 * through submitProductCategories. Each product row watches its own scrolling: it clears
 * selections while the fragment's static cart-stepper flag is set, and it asks the listener for
 * the next page on reaching the end. The same optional listener is handed to every holder this
 * adapter creates.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.ui.grocery.GroceryHomeFragment
import com.belsarel.mall.ui.grocery.adapter.viewholder.GroceryAisleCategoryViewHolder
import com.belsarel.mall.ui.grocery.adapter.viewholder.GroceryHomeAdapterModel
import com.belsarel.mall.ui.grocery.adapter.viewholder.GroceryHomeCategoryType
import com.belsarel.mall.ui.grocery.adapter.viewholder.GroceryProductCategoryViewHolder

class GroceryHomeAdapter(private val actionListener: CategoryAction? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in adapter-position order; row models are mutated in place when more products arrive.
     */
    private val itemList = mutableListOf<GroceryHomeAdapterModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == GroceryHomeCategoryType.AISLE_CATEGORY.value) {
            GroceryAisleCategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.lykashop_nested_recycler_view_grocery_item, parent, false
                )
            ).apply {
                homeAisleListener = actionListener
            }

        } else {
            GroceryProductCategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.lykashop_grocery_nested_recycler_view, parent, false
                )
            ).apply {
                homeProductListener = actionListener
                this.rvProductCategory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // The flag is static and shared by all product rows, so the first scroll
                        // in any row with items clears that row's selections and resets the flag
                        // for everyone.
                        if (productAdapter?.itemCount ?: 0 > 0 && GroceryHomeFragment.isCartStepperVisible) {
                            productAdapter?.setAllUnselected()
                            productAdapter?.notifyDataSetChanged()
                            GroceryHomeFragment.isCartStepperVisible = false
                        }
                        // Assumes the inner list uses a LinearLayoutManager; any other manager
                        // type makes this cast throw.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // Example: itemCount 20, first visible 16 and 4 children attached gives 16
                        // + 4 == 20, so the end is reached and offset 20 is requested;
                        // firstVisible > 0 skips rows that fit without scrolling, and dx > 0
                        // limits this to forward scrolls.
                        val itemCount = layoutManager.itemCount

                        // Request the next page once the row is scrolled forward to its end
                        if (itemCount == firstVisibleItemPosition + layoutManager.childCount
                            && firstVisibleItemPosition > 0
                            && dx > 0
                        ) {
                            // The position is NO_POSITION while the holder is unbound or pending
                            // layout; indexing itemList with it would throw.
                            if (this@apply.adapterPosition == RecyclerView.NO_POSITION) return
                            val model = itemList[this@apply.adapterPosition]

                            if (model.hastNextPage)
                                actionListener?.onLoadMoreProductsWith(itemCount, model.categoryId.toString())
                        }
                    }

                })
            }
        }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return item.viewType.value
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroceryAisleCategoryViewHolder) {
            holder.bind(itemList[position])
        } else if (holder is GroceryProductCategoryViewHolder) {
            holder.setIsRecyclable(true)
            holder.bind(itemList[position])
        }
    }

    fun getItem(position: Int): GroceryHomeAdapterModel = itemList[position]

    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }

    fun insertCategoryItem(item: GroceryHomeAdapterModel) {
        // add always appends, so the new row's position is size - 1.
        itemList.add(item).let {
            notifyItemInserted(itemList.size - 1)
        }
    }

    /**
     * Does nothing when no row has this categoryId, and only the first matching row is updated.
     */
    fun submitProductCategories(categoryId: Long, productCategories: List<GroceryProduct>, hasNextPage: Boolean = false) {
        itemList.find { it.categoryId == categoryId }?.let { groceryProductItem ->
            groceryProductItem.hastNextPage = hasNextPage
            // Records the size before appending, e.g. 10 existing plus 10 new leaves lastCount 10
            // and 20 products.
            groceryProductItem.lastCount = groceryProductItem.categoryProductItem.size

            groceryProductItem.categoryProductItem.addAll(productCategories)

            val itemIndex = itemList.indexOf(groceryProductItem)

            itemList[itemIndex] = groceryProductItem

            // Rebinds the whole row so its holder picks up the appended products.
            notifyItemChanged(itemIndex)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is GroceryProductCategoryViewHolder) {
            val gridLayout: GroceryProductCategoryViewHolder = holder
            // Runs only for product rows when they leave the screen for reuse.
            gridLayout.refreshProduct()
        }
    }

    interface CategoryAction {
        fun onAisleCategoryItemSelected(position: Int, item: GroceryCategoryModel)
        fun onProductSelected(item: GroceryProduct)
        fun onReloadCategoryProduct(categoryId: Long)
        fun onSeeMoreClickListener(position: Int)
        fun onLoadMoreProductsWith(offset: Int, categoryId: String)
    }
}
