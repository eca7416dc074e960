/*
 * Fills one live-ranking row from a LiveRankingTopViewsUser: flag, striped background, rank with
 * trend arrow, avatar, username, view count, gem reward and VIP badge. bindEmpty instead fills the
 * row for the signed-in user when there is no ranking entry. Each branch sets visibility both
 * ways, because a recycled holder would otherwise keep the previous row's state.
 */
package o

import android.view.View

import androidx.core.content.ContextCompat

import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingTopViewsUser

class LiveRankingViewHolder(binding: ItemLiveRankingBinding, private val hideTrendIndicator: Boolean = false): BindingViewHolder<LiveRankingTopViewsUser, ItemLiveRankingBinding>(binding){
    override fun bind(item: LiveRankingTopViewsUser) {
        with(getBinding()) {
            with(this.currentCountryImageView) {
                DisplayUtils.loadCountryFlag(this)
            }

            // Rows alternate by position parity: positions 0 and 2 use alternate_2, positions 1
            // and 3 use alternate_1.
            root.setBackgroundColor(ContextCompat.getColor(itemView.context, (if (adapterPosition % 2 == 0) R.color.live_rankings_bg_black_alternate_2 else R.color.live_rankings_bg_black_alternate_1)))

            // A resource id of 0 sets no left drawable, so hideTrendIndicator drops the arrow. Any
            // remark other than "increasing" or "decreasing", null included, shows the even
            // indicator.
            this.rankTextView.setCompoundDrawablesWithIntrinsicBounds(if (hideTrendIndicator) 0 else {
                when(item.getTrendRemarks()) {
                    "increasing" -> R.drawable.live_rankings_icon_up_indicator
                    "decreasing" -> R.drawable.live_rankings_icon_down_indicator
                    else -> R.drawable.live_rankings_icon_even_indicator
                }
            },0,0,0)

            this.rankTextView.text = item.getCurrentRank().toString()
            AvatarLoader.load(this.avatarImageView, item.getUser()?.getProfilePictureUrl())

            // If the user or their username is null, the streamer-slot placeholder string is
            // shown.
            this.usernameTextView.text = (item.getUser()?.getUsername() ?: root.resources.getString(R.string.live_rankingsListHeader_streamer_slot))
            UsernameDecorator.decorate(this.usernameTextView,item.getUser())
            // A null views count leaves the text empty.
            this.viewsTextView.text = item.getViewsCount()?.let { DisplayUtils.formatCount(it) }

            // Only an explicit zero hides the reward: 0 hides it, while 5 or null shows it.
            // INVISIBLE keeps the reward's space in the row.
            if (item.getGemReward() == null || item.getGemReward() != 0) {
                this.rewardLinearLayout.visibility = View.VISIBLE
                this.plaqueImageView.visibility = View.VISIBLE
                TextViewUtils.showText(
                    this.rewardTextView,
                    item.getGemReward()?.let { DisplayUtils.formatCount(it) }
                )
            } else {
                this.rewardLinearLayout.visibility = View.INVISIBLE
                this.plaqueImageView.visibility = View.INVISIBLE
            }

            (item.getBadgeRank() ?: 0).let {
                // A null badge rank counts as 0, and GONE removes the badge from the layout.
                if (it != 0) {
                    this.vipBadgeLottieAnimationView.setBadgeRank(it)
                    this.vipBadgeLottieAnimationView.visibility =  View.VISIBLE
                } else {
                    this.vipBadgeLottieAnimationView.visibility =  View.GONE
                }
            }
        }
    }

    override fun bindEmpty() {
        with(getBinding()) {
            // With no current session or user info, the whole block is skipped and the views keep
            // what they last held.
            UserSessionManager.currentSession()?.userInfo()?.also {
                this.usernameTextView.text = it.getUsername()
                with(this.currentCountryImageView) {
                    DisplayUtils.loadCountryFlag(this)
                }
                // Uses the even-row colour, whatever the holder's position.
                this.root.setBackgroundColor(
                    ContextCompat.getColor(itemView.context,
                        R.color.live_rankings_bg_black_alternate_2)
                )

                // No trend icon, because the user has no rank to compare.
                this.rankTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                this.rankTextView.text = getBinding().root.resources.getString(R.string.live_ranking_rank_na)
                AvatarLoader.load(this.avatarImageView, it.getProfilePicture())
                this.usernameTextView.text = it.getUsername()
                this.viewsTextView.text =
                    getBinding().root.resources.getString(R.string.live_ranking_0)

                this.rewardLinearLayout.visibility = View.INVISIBLE
                this.plaqueImageView.visibility = View.INVISIBLE
                this.vipBadgeLottieAnimationView.visibility =  View.GONE
            }
        }
    }
}
