/*
 * Recycler adapter for top-rate ranking users that passes SizeKeySelector to BaseAdapter and
 * inflates one SizeBinding layout per holder.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belsarel.live.datamodel.LiveRankingTopRatesUser

class LiveRankingTopRatesAdapter(private val onClickListener: (LiveRankingTopRatesUser) -> Unit)
    : BaseAdapter<LiveRankingTopRatesUser, SizeViewHolder>(SizeKeySelector) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
        val binding: SizeBinding =
            SizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        //return our very awesome viewHolder
        val holder: SizeViewHolder = SizeViewHolder(binding)

        holder.itemView.onClick {
            // The position is read at click time, not bind time. A negative value, meaning the
            // holder has no current adapter position, is ignored.
            val position: Int = holder.adapterPosition
            if (position >= 0) {
                val itemAt: LiveRankingTopRatesUser = getItem(position)
                this.onClickListener.invoke(itemAt)
            }
        }
        return holder
    }
}
