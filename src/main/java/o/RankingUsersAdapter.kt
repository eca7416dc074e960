/*
 * Shows ranking users in a paged list and reports a tap on a row to onClickListener with that
 * row's item. The diff callback treats rows as the same entry when their user ids match, and it
 * compares whole items to decide whether a row needs redrawing.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import app.PagedRankingsAdapter as BaseListAdapter

/**
 * An adapter to render users of the live streaming ranking.
 */
internal class RankingUsersAdapter(
  private val isSelectable: Boolean,
  private val onClickListener: (item: LiveRankingTopRatesUser) -> Unit
) : BaseListAdapter<LiveRankingTopRatesUser, ViewHolder>(DiffCallback()) {

  class DiffCallback : DiffUtil.ItemCallback<LiveRankingTopRatesUser>() {
    override fun areItemsTheSame(
      oldItem: LiveRankingTopRatesUser,
      newItem: LiveRankingTopRatesUser
    ): Boolean {
      // Two items whose user is null both give null, so they count as the same entry.
      return oldItem.user?.id == newItem.user?.id
    }

    override fun areContentsTheSame(
      oldItem: LiveRankingTopRatesUser,
      newItem: LiveRankingTopRatesUser
    ): Boolean {
      // Decided by the item type's equals. When it returns false, the matching row is rebound.
      return oldItem == newItem
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return createItemViewHolder(parent, viewType)
  }

  fun createItemViewHolder(parent: ViewGroup, viewType: Int): RankingUserViewHolder {
    val binding = RankingUserItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    val holder = RankingUserViewHolder(binding, isSelectable)
    holder.itemView.doOnClick {
      // The position is read when the tap happens, not when the holder is created, so rows that
      // have moved still report the right item.
      val position = holder.adapterPosition
      if (position != RecyclerView.NO_POSITION) {
        // A tap on a position with no item is ignored.
        getItem(position)?.let { user ->
          onClickListener.invoke(
            user
          )
        }
      }
    }
    return holder
  }
}
