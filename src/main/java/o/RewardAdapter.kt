/*
 * Shows LiveRankingReward items in a RecyclerView and passes a tapped item to the onClickListener
 * given at construction. The adapter owns its private items list. clear, addAll and update change
 * that list and send the matching range notifications.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.live.datamodel.LiveRankingReward

class RewardAdapter (
    private val onClickListener: (LiveRankingReward) -> Unit
) : RecyclerView.Adapter<RewardAdapter.RewardViewHolder>() {

    private val items = mutableListOf<LiveRankingReward>()
    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val binding = ItemRewardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RewardViewHolder(binding).apply {
            // The listener is attached once per holder and reads adapterPosition at tap time, so
            // it follows rebinding; taps reporting NO_POSITION, as while a holder is being
            // removed, are skipped.
            itemView.setOnClickAction {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onClickListener(items[position])
            }
        }
    }

    fun clear() {
        // The size is read before clearing because it is zero afterwards; an empty list notifies a
        // zero-length range.
        val itemCount = items.size
        items.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    fun addAll(data: List<LiveRankingReward>) {
        val oldSize = items.size
        items.addAll(data)
        // New items go at the end, so the inserted range starts at the old size: with 3 items,
        // adding 2 inserts positions 3 and 4.
        notifyItemRangeInserted(oldSize, data.size)
    }

    // Replaces the entry of the same rank type when its reward has changed
    fun update(item: LiveRankingReward) {
        // Only the first entry with the same rankType and a different topGemReward is replaced; if
        // the reward is unchanged or no rank matches, nothing happens.
        val i = items.indexOfFirst { item.rankType == it.rankType && item.topGemReward != it.topGemReward }
        if (i != -1) {
            items[i] = item
            notifyItemChanged(i)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class RewardViewHolder(
        private val binding: ItemRewardBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(item: LiveRankingReward) {
            // A null rankTypeEnum passes null, so the name view gets no text.
            binding.rewardNameTextView.setTextOrHide(item.rankTypeEnum?.let {
                RankTypeFormatter.format(it, binding.getRoot().context)
            })
            binding.topRewardTextView.setTextOrHide()
            // A null display value is shown as "-".
            binding.rewardTextView.setTextOrHide(item.topGemRewardDisplay() ?: "-")
            binding.currentCountryImageView.loadImage()
        }
    }
}
