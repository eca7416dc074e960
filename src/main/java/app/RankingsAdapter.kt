package app

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row of a live ranking: binds one ranked entry, or, with none (the current user's footer, a page's row not loaded yet),
 * the signed-in user unranked. The rows' holders name it o.BindingViewHolder.
 */
abstract class RankingViewHolder<in T, B : ViewBinding>(private val binding: B) : RecyclerView.ViewHolder(binding.root) {
    fun getBinding(): B = binding

    abstract fun bind(item: T)

    abstract fun bindEmpty()

    fun clear() = bindEmpty()
}

/** The most ultra-rated row's base, as it names it: its rows take any item and show the signed-in user as bindCurrentUser. */
object BaseBindingAdapter {
    abstract class BindingViewHolder(binding: ViewBinding) : RankingViewHolder<Any, ViewBinding>(binding) {
        abstract fun bindCurrentUser()

        override fun bindEmpty() = bindCurrentUser()
    }
}

/** A live ranking's rows, told apart by [key] (the ranked user's id). */
abstract class RankingsAdapter<T : Any, VH : RankingViewHolder<T, *>>(key: (T) -> String?) : ListAdapter<T, VH>(
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = key(oldItem) == key(newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
) {
    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(getItem(position))
}

/**
 * A past cycle's ranking rows, paged: each loaded row binds its entry on the rankings' row base, a row not loaded yet shows
 * the signed-in user unranked. The past winners' adapters (o.LiveRankingAdapter, o.RankingUsersAdapter) name it
 * BaseListAdapter, a name o.BaseListAdapter (the Context-taking list base) holds.
 */
abstract class PagedRankingsAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, VH>(diffCallback) {

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val row = holder as RankingViewHolder<T, *>
        getItem(position)?.let { row.bind(it) } ?: row.clear()
    }
}
