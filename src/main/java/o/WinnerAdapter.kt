package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.Helpers
import app.LiveRankingTopRatesViewHolder
import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import com.belsarel.live.datamodel.LiveRankingTopViewsUser

/** A past cycle's most viewed streamers, paged; a tap on a loaded row hands on its streamer. Its flag is the row's hideTrendIndicator, as o.LiveRankingAdapter's is. */
class WinnerAdapter(
    private val emptyOnClick: Boolean,
    private val itemOnClick: (LiveRankingTopViewsUser) -> Unit
) : PagedListAdapter<LiveRankingTopViewsUser, TopViewsViewHolder>(ItemCallbackAdapter<LiveRankingTopViewsUser> { it.user?.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopViewsViewHolder(TopViewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), emptyOnClick).also { holder ->
            holder.itemView.setOnClickListener { getItem(holder.bindingAdapterPosition)?.let(itemOnClick) }
        }

    /** Rows not loaded yet are bound empty. */
    override fun onBindViewHolder(holder: TopViewsViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) } ?: holder.clear()
    }
}

/** A past cycle's most ultra-rated streamers, paged. Its flag is the row's hideTrendIndicator, as o.RankingUsersAdapter's is. */
class TopRatesWinnerAdapter(
    private val showUltraRating: Boolean,
    private val clickCallback: (LiveRankingTopRatesUser) -> Unit
) : PagedListAdapter<LiveRankingTopRatesUser, LiveRankingTopRatesViewHolder>(ItemCallbackAdapter<LiveRankingTopRatesUser> { it.user?.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LiveRankingTopRatesViewHolder(Helpers.inflate(LayoutInflater.from(parent.context), parent, false), showUltraRating).also { holder ->
            holder.itemView.setOnClickListener { getItem(holder.bindingAdapterPosition)?.let(clickCallback) }
        }

    override fun onBindViewHolder(holder: LiveRankingTopRatesViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) } ?: holder.clear()
    }
}
