/*
 * Extends SmartRecyclerAdapter with a footer row that sits past the real items while hasMore is
 * true. The footer shows either a loading state or a retry button. getItemCount and
 * getItemViewType report the footer as one extra position, and bindItem skips it. When the footer
 * is attached, it either calls onRetry straight away (if loadingMore) or wires its retry button to
 * do so.
 */
package o

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import io.github.manneohlund.smartrecycleradapter.R

class LoadMoreAdapter(items: List<Any>) : SmartRecyclerAdapter(items) {

    var onRetry: ((LoadMoreViewHolder) -> Unit)? = null

    var loadingMore = false

    var hasMore: Boolean = true
        set(value) {
            field = value
            // itemCount is read after the field is set, so it already counts the footer or leaves
            // it out according to the new value.
            refreshItemAt(itemCount)
        }

    @LayoutRes
    var loadMoreLayout = R.layout.load_more_view

    private fun loadMoreCount(): Int {
        return if (hasMore) 1 else 0
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + loadMoreCount()
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 items and hasMore true, itemCount is 11 and position 10 is the footer.
        return if (hasMore && position == itemCount - loadMoreCount()) {
            VIEW_TYPE_LOAD_MORE
        } else {
            super.getItemViewType(position)
        }
    }

    override fun bindItem(holder: BaseViewHolder<Any>, position: Int) {
        if (position < itemCount - loadMoreCount()) {
            super.bindItem(holder, position)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return if (viewType == VIEW_TYPE_LOAD_MORE) {
            // The footer holder is given loadingMore at creation to set its initial state.
            LoadMoreViewHolder(parent, loadMoreLayout, loadingMore)
        } else {
            super.createItemViewHolder(parent, viewType)
        }
    }

    override fun attachItem(holder: BaseViewHolder<Any>) {
        super.attachItem(holder)
        if (holder is LoadMoreViewHolder) {
            if (loadingMore) {
                // load the next page as soon as the footer is shown
                holder.itemView.post {
                    onRetry?.invoke(holder)
                }
                return
            }
            holder.setLoading(false)
            holder.retryButton?.apply {
                setOnClickListener {
                    // Tapping retry calls onRetry and then switches the footer to its loading
                    // state.
                    holder.itemView.post {
                        onRetry?.invoke(holder)
                        holder.setLoading(true)
                    }
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_LOAD_MORE = Int.MAX_VALUE

        fun wrap(items: List<*>): ListWrapper {
            return ListWrapper(
                LoadMoreAdapter(
                    (if (items is MutableList<*>) items else items.toMutableList()) as MutableList<Any>
                )
            )
        }
    }
}
