package app

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of a live ranking: binds one ranked entry, or clears itself when there is none (the current user's footer). */
abstract class RankingViewHolder<T, B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)

    abstract fun clear()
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
