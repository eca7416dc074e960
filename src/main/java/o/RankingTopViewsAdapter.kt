/*
 * Adapter for top-viewer rows, keyed by UserIdSelector. Every holder it creates passes its current
 * item to the constructor's callback when clicked.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.live.datamodel.LiveRankingTopViewsUser

class RankingTopViewsAdapter(private val onClickListener: (LiveRankingTopViewsUser) -> Unit) : KeyedListAdapter<LiveRankingTopViewsUser, TopViewsViewHolder>(UserIdSelector) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopViewsViewHolder {
        val binding = TopViewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = TopViewsViewHolder(binding)
        viewHolder.itemView.onClick {
            val position = viewHolder.adapterPosition
            // Ignores clicks while the holder has no adapter position, so getItem never receives
            // NO_POSITION.
            if (position != RecyclerView.NO_POSITION) {
                onClickListener.invoke(getItem(position))
            }
        }
        return viewHolder
    }
}
