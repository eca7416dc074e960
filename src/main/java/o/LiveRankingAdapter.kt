/*
 * Adapts LiveRankingTopViewsUser items into rows through the paged base adapter, creating each
 * view holder with the shared selectable flag. A click on a row looks up the item at the holder's
 * current position and passes it to onClickListener. DiffCallback tells the base adapter which
 * items match by user id and which have changed content.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import app.PagedRankingsAdapter as BaseListAdapter

internal class LiveRankingAdapter(private val selectable: Boolean, private val onClickListener: (LiveRankingTopViewsUser) -> Unit) : BaseListAdapter<LiveRankingTopViewsUser, LiveRankingViewHolder>(
    DiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveRankingViewHolder {
        return LiveRankingViewHolder(
            LiveRankingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), selectable).apply {
                itemView.doOnClick {
                    // The position is read at click time, not at bind time; it is NO_POSITION
                    // while the item is being removed, and getItem can also return null, so such
                    // clicks are dropped.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        getItem(position)?.also { item ->
                            onClickListener.invoke(item)
                        }
                    }
                }
            }
    }

    internal class DiffCallback : DiffUtil.ItemCallback<LiveRankingTopViewsUser>() {

        override fun areItemsTheSame(oldItem: LiveRankingTopViewsUser, newItem: LiveRankingTopViewsUser): Boolean {
            // Two rows with null users, or with null ids, count as the same item.
            return oldItem.user?.id == newItem.user?.id
        }

        override fun areContentsTheSame(oldItem: LiveRankingTopViewsUser, newItem: LiveRankingTopViewsUser): Boolean {
            // Relies on the equals of LiveRankingTopViewsUser to decide whether the row must be
            // rebound.
            return oldItem == newItem
        }

    }
}
