/*
 * Binds paged RankingCycle items to RankingCycleViewHolder rows, each inflated from
 * RankingCycleItemBinding. Click handling is delegated by passing the listener to every holder.
 * Paging updates are diffed by id for identity and by full equality for content.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.belsarel.live.datamodel.RankingCycle

class RankingCycleAdapter(
    private val listener: OnRankingCycleClick
) :
    PagedListAdapter<RankingCycle, RankingCycleViewHolder>(RankingCycleAdapter.RankingCycleDiffCallback()) {

    override fun onBindViewHolder(holder: RankingCycleViewHolder, position: Int) = bindItem(holder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingCycleViewHolder = createItemViewHolder(parent, viewType)

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): RankingCycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RankingCycleItemBinding.inflate(inflater, parent, false)
        return RankingCycleViewHolder(binding, listener)
    }

    fun bindItem(holder: RankingCycleViewHolder, position: Int) {
        val item = getItem(position)
        // Paging placeholders arrive as null and leave the holder unbound.
        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * Same id with changed fields is treated as an update of one item rather than a removal and an
     * insert.
     */
    class RankingCycleDiffCallback : DiffUtil.ItemCallback<RankingCycle>() {
        override fun areItemsTheSame(oldItem: RankingCycle, newItem: RankingCycle): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: RankingCycle, newItem: RankingCycle): Boolean = oldItem == newItem
    }

}
