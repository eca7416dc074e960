package o

import android.view.View
import app.RankingViewHolder
import com.bumptech.glide.Glide
import com.belsarel.live.datamodel.LiveRankingTopViewsUser

/** A most viewed streamer's row (layout live_item_rankings_most_views). */
typealias TopViewsItemBinding = core.RankingsMostViewsItemBinding

/** A row of the most viewed streamers: rank, avatar, name, views and the rank's gem reward. */
class TopViewsViewHolder(binding: TopViewsItemBinding) : RankingViewHolder<LiveRankingTopViewsUser, TopViewsItemBinding>(binding) {

    override fun bind(item: LiveRankingTopViewsUser) {
        binding.placeNumberTextView.text = item.currentRank?.toString()
        Glide.with(itemView).load(item.user?.profilePictureUrl).into(binding.avatarImageView)
        binding.usernameTextView.text = item.user?.username
        binding.viewsNumberTextView.text = item.viewsCount?.toString()
        // A zero reward hides the reward row; a missing one still shows it.
        val rewarded = item.gemReward != 0
        binding.rewardLinearLayout.visibility = if (rewarded) View.VISIBLE else View.INVISIBLE
        binding.plaqueImageView.visibility = if (rewarded) View.VISIBLE else View.INVISIBLE
        binding.rewardTextView.text = item.gemReward?.toString()
        binding.vipBadgeLottieAnimationView.setBadgeLevel(item.badgeRank ?: 0)
        binding.vipBadgeLottieAnimationView.visibility = if ((item.badgeRank ?: 0) != 0) View.VISIBLE else View.GONE
    }

    override fun clear() {
        binding.placeNumberTextView.text = null
        binding.avatarImageView.setImageDrawable(null)
        binding.usernameTextView.text = null
        binding.viewsNumberTextView.text = null
        binding.rewardLinearLayout.visibility = View.INVISIBLE
        binding.plaqueImageView.visibility = View.INVISIBLE
        binding.vipBadgeLottieAnimationView.visibility = View.GONE
    }
}
