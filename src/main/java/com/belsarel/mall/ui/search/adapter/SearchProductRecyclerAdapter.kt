/*
 * Lists search result products in a one-column list or a two-column grid, with an optional
 * trailing loading row. Products sit in a nullable list where null marks the loading row.
 * getItemViewType maps each entry to a SearchViewType ordinal, and onCreateViewHolder turns that
 * ordinal back into a list, grid or loading holder. Pages are appended with insertSearchProduct.
 * addLoadingView and removeLoadingView track the loading row through loadingPosition, where -1
 * means none.
 */
package com.belsarel.mall.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.model.Product
import com.belsarel.mall.ui.search.adapter.viewholder.SearchGridViewHolder
import com.belsarel.mall.ui.search.adapter.viewholder.SearchListViewHolder
import kotlinx.android.synthetic.main.load_more_view.view.*

class SearchProductRecyclerAdapter(
        private val context: Context,
        private val onSubCategoryClickListener: OnSubCategoryClickListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A null entry marks the loading row
    private var productsList: MutableList<Product?> = ArrayList()


    private var spanCount = GRID_SPAN_COUNT
    // Index of the loading row in productsList, or -1 when none was added.
    private var loadingPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        // Both product holders get the same optional click listener; any other type, in practice
        // LOADING, gets the load-more layout.
        val viewHolder = when {
            viewType == SearchViewType.LIST.ordinal -> {
                val v1 = layoutInflater.inflate(R.layout.lykashop_item_search_result_list, parent, false)
                val wishlistViewHolder = SearchListViewHolder(v1)
                wishlistViewHolder.actionListener = onSubCategoryClickListener
                wishlistViewHolder
            }
            viewType == SearchViewType.GRID.ordinal -> {
                val v2 = layoutInflater.inflate(R.layout.lykashop_item_search_result_grid, parent, false)
                val wishlistViewHolder = SearchGridViewHolder(v2)
                wishlistViewHolder.actionListener = onSubCategoryClickListener
                wishlistViewHolder
            }
            else -> {
                val v5 = layoutInflater.inflate(R.layout.load_more_view, parent, false)
               LoadingViewHolder(v5)
            }
        }


        return viewHolder
    }

    override fun getItemCount(): Int {
        return productsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The non-null asserts hold because null entries report LOADING and so get a
        // LoadingViewHolder, which needs no binding.
        if (holder is SearchListViewHolder) {
            holder.bind(productsList[position]!!)
        } else if (holder is SearchGridViewHolder) {
            holder.bind(productsList[position]!!)
        }
    }

    override fun getItemViewType(position: Int): Int =
            when {
                productsList[position] == null -> SearchViewType.LOADING.ordinal
                spanCount == LIST_SPAN_COUNT -> SearchViewType.LIST.ordinal
                spanCount == GRID_SPAN_COUNT -> SearchViewType.GRID.ordinal
                else -> SearchViewType.GRID.ordinal
            }

    // Only stores the mode without notifying; rows pick it up when their view type is next read.
    fun setSpanCount(spanCount: Int = GRID_SPAN_COUNT) {
        this.spanCount = spanCount
    }

    fun insertSearchProduct(newData:List<Product>) {

        if(newData.isEmpty()) return

        // New rows go after the current end, so with 20 rows, adding 10 notifies positions 20
        // through 29.
        val startIndex = productsList.size

        productsList.addAll(newData)
        notifyItemRangeInserted(startIndex, newData.size)
    }

    fun clearData(){
        // An empty list skips the full refresh, since nothing would change.
        if(!productsList.isEmpty()){
            productsList.clear()
            notifyDataSetChanged()
        }
    }

    enum class SearchViewType{
        LOADING,
        GRID,
        LIST
    }

    companion object {
        const val GRID_SPAN_COUNT = 2
        const val LIST_SPAN_COUNT = 1
    }

    interface OnSubCategoryClickListener {
        fun onItemClick(position: Int, product: Product)
    }

    fun addLoadingView() {
        // Adds at most one loading row at a time.
        if (!isLoading()) {
            productsList.add(null)
            loadingPosition = productsList.size - 1
            notifyItemInserted(loadingPosition)
        }
    }

    fun isLoading(): Boolean {
        // Also false once the list has shrunk to or below the stored index.
        return loadingPosition != -1 && loadingPosition < productsList.size
    }

    fun removeLoadingView() {
        if (isLoading()) {

            // Removes the entry only if that slot still holds the null marker; loadingPosition is
            // cleared either way.
            if (productsList[loadingPosition] == null) {
                productsList.removeAt(loadingPosition)
                notifyItemRemoved(loadingPosition)
            }

            loadingPosition = -1
        }
    }

    fun resetData() {
        if (!productsList.isEmpty()) {
            productsList.clear()
            notifyDataSetChanged()
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Hides the button so this row shows only the rest of the load-more layout.
            itemView.loadMoreButton.visibility = View.GONE
        }
    }
}
