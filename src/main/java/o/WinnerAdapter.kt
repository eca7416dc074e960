package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.bumptech.glide.Glide
import app.RankingViewHolder
import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import com.belsarel.live.datamodel.LiveRankingTopViewsUser

/** A past cycle's most viewed streamers, paged; a tap on a loaded row hands on its streamer. */
class WinnerAdapter(
    private val emptyOnClick: Boolean,
    private val itemOnClick: (LiveRankingTopViewsUser) -> Unit
) : PagedListAdapter<LiveRankingTopViewsUser, TopViewsViewHolder>(ItemCallbackAdapter<LiveRankingTopViewsUser> { it.user?.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopViewsViewHolder(TopViewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also { holder ->
            holder.itemView.setOnClickListener { getItem(holder.bindingAdapterPosition)?.let(itemOnClick) }
        }

    /** Rows not loaded yet are shown empty. */
    override fun onBindViewHolder(holder: TopViewsViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) } ?: holder.clear()
    }
}

/** A past cycle's most ultra-rated streamers, paged. */
class TopRatesWinnerAdapter(
    private val showUltraRating: Boolean,
    private val clickCallback: (LiveRankingTopRatesUser) -> Unit
) : PagedListAdapter<LiveRankingTopRatesUser, TopRatesViewHolder>(ItemCallbackAdapter<LiveRankingTopRatesUser> { it.user?.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopRatesViewHolder(LiveItemRankingsTopRatesBinding.inflate(LayoutInflater.from(parent.context), parent, false), showUltraRating).also { holder ->
            holder.itemView.setOnClickListener { getItem(holder.bindingAdapterPosition)?.let(clickCallback) }
        }

    override fun onBindViewHolder(holder: TopRatesViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) } ?: holder.clear()
    }
}

/** A row of the most ultra-rated streamers: rank, avatar, name, ultra ratings (when shown) and the rank's gem reward. */
class TopRatesViewHolder(binding: LiveItemRankingsTopRatesBinding, private val showUltraRating: Boolean = true) :
    RankingViewHolder<LiveRankingTopRatesUser, LiveItemRankingsTopRatesBinding>(binding) {

    override fun bind(item: LiveRankingTopRatesUser) {
        binding.placeNumberTextView.text = item.currentRank?.toString()
        Glide.with(itemView).load(item.user?.profilePictureUrl).into(binding.avatarImageView)
        binding.usernameTextView.text = item.user?.username
        binding.ratesNumberTextView.text = item.ratingAmount?.formatWithComma()
        binding.ratesNumberTextView.visibility = if (showUltraRating) View.VISIBLE else View.GONE
        // A zero reward hides the reward row; a missing one still shows it.
        val rewarded = item.gemReward != 0
        binding.rewardLinearLayout.visibility = if (rewarded) View.VISIBLE else View.INVISIBLE
        binding.plaqueImageView.visibility = if (rewarded) View.VISIBLE else View.INVISIBLE
        binding.rewardTextView.text = item.gemReward?.toString()
        binding.vipBadgeView.setBadgeLevel(item.badgeRank ?: 0)
        binding.vipBadgeView.visibility = if ((item.badgeRank ?: 0) != 0) View.VISIBLE else View.GONE
    }

    override fun clear() {
        binding.placeNumberTextView.text = null
        binding.avatarImageView.setImageDrawable(null)
        binding.usernameTextView.text = null
        binding.ratesNumberTextView.text = null
        binding.rewardLinearLayout.visibility = View.INVISIBLE
        binding.plaqueImageView.visibility = View.INVISIBLE
        binding.vipBadgeView.visibility = View.GONE
    }
}

/** The most ultra-rated streamers of the running cycle; a tap hands on the row's streamer. */
class TopRatesRankingAdapter(private val onClickListener: (LiveRankingTopRatesUser) -> Unit) : KeyedListAdapter<LiveRankingTopRatesUser, TopRatesViewHolder>({ it.user?.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopRatesViewHolder {
        val viewHolder = TopRatesViewHolder(LiveItemRankingsTopRatesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        viewHolder.itemView.setOnClickListener { onClickListener.invoke(getItem(viewHolder.bindingAdapterPosition)) }
        return viewHolder
    }
}
