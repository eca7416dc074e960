/*
 * Fills one row of a top-rates ranking list, either from a LiveRankingTopRatesUser through
 * bindRankingItem or, through bindCurrentUser, from the session user as a placeholder row with no
 * ranking data. Both paths reset the country image, background, trend icon, reward row and badge,
 * so a recycled row keeps nothing from the item it showed before. bind is the untyped entry point
 * from the base adapter and hands off to bindRankingItem.
 */
package app

import android.view.View
import androidx.core.content.ContextCompat
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingTopRatesUser

class LiveRankingTopRatesViewHolder(
    private val binding: Helpers,
    private val hideTrendIndicator: Boolean = false
) : BaseBindingAdapter.BindingViewHolder(binding) {

    override fun bind(item: Any) {
        // The cast throws ClassCastException if the adapter passes any other item type.
        bindRankingItem(item as LiveRankingTopRatesUser)
    }

    fun bindRankingItem(item: LiveRankingTopRatesUser) {
        ViewUtils.clear(binding.currentCountryImageView)
        // Stripes alternate by position: 0 and 2 get alternate_2, while 1 and 3 get alternate_1.
        // NO_POSITION (-1) also gets alternate_1, because -1 % 2 is -1 in Kotlin.
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                if (adapterPosition % 2 == 0) R.color.live_rankings_bg_black_alternate_2
                else R.color.live_rankings_bg_black_alternate_1
            )
        )

        // Resource id 0 clears the left drawable. Any trendRemarks other than the two exact
        // strings, null included, shows the even indicator.
        binding.rankTextView.setCompoundDrawablesWithIntrinsicBounds(
            if (hideTrendIndicator) 0 else when (item.trendRemarks) {
                "increasing" -> R.drawable.live_rankings_icon_up_indicator
                "decreasing" -> R.drawable.live_rankings_icon_down_indicator
                else -> R.drawable.live_rankings_icon_even_indicator
            }, 0, 0, 0
        )

        binding.rankTextView.text = item.currentRank.toString()
        ImageLoader.load(binding.avatarImageView, item.user?.profilePictureUrl)
        // Falls back to the slot label when either the user or its username is null.
        binding.usernameTextView.text = item.user?.username
            ?: binding.root.resources.getString(R.string.live_rankingsListHeader_streamer_slot)

        UserStyles.bindUsername(binding.usernameTextView, item.user)
        // A null ratingAmount sets the text to null, which clears any rating left over from a
        // recycled row.
        binding.ratingTextView.text = item.ratingAmount?.let { ViewUtils.format(it) }

        // Only an explicit zero reward hides the reward row; a missing reward still shows it
        val reward = item.gemReward
        if (reward != null && reward == 0) {
            binding.rewardLinearLayout.visibility = View.INVISIBLE
            binding.plaqueImageView.visibility = View.INVISIBLE
        } else {
            binding.rewardLinearLayout.visibility = View.VISIBLE
            binding.plaqueImageView.visibility = View.VISIBLE
            ShadowUtils.setShadowText(binding.rewardTextView, item.gemReward?.let { ViewUtils.format(it) })
        }
        // A null badgeRank is treated like 0. The badge uses GONE, which collapses its space,
        // while the reward row only turns INVISIBLE.
        val badgeRankId = item.badgeRank ?: 0
        if (badgeRankId != 0) {
            binding.vipBadgeLottieAnimationView.setBadgeLevel(badgeRankId)
            binding.vipBadgeLottieAnimationView.visibility = View.VISIBLE
        } else {
            binding.vipBadgeLottieAnimationView.visibility = View.GONE
        }
    }

    override fun bindCurrentUser() {
        // With no session or user info the method returns before touching any view, so the row
        // keeps its previous content.
        val user = SessionStore.Holder.instance.getSession()?.getUserInfo() ?: return
        binding.usernameTextView.text = user.username
        ViewUtils.clear(binding.currentCountryImageView)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(itemView.context, R.color.live_rankings_bg_black_alternate_2)
        )
        // Passing all zeros removes any trend indicator that a ranked item set earlier.
        binding.rankTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.rankTextView.text = binding.root.resources.getString(R.string.live_ranking_rank_na)
        ImageLoader.load(binding.avatarImageView, user.profilePicture)
        binding.usernameTextView.text = user.username
        binding.ratingTextView.text = binding.root.resources.getString(R.string.live_ranking_0)
        binding.rewardLinearLayout.visibility = View.INVISIBLE
        binding.plaqueImageView.visibility = View.INVISIBLE
        binding.vipBadgeLottieAnimationView.visibility = View.GONE
    }
}
