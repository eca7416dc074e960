/*
 * Renders a follow button for another user's profile card inside a FrameLayout that inflates its
 * own binding. setUser is the entry point. It hides the view for a null user or for the signed-in
 * user. Otherwise it stores the user and reward ratio and switches between a "following" look and
 * a "follow" look. The follow look can also show a gem reward amount, but only when a ratio is
 * supplied and the app settings' follow status equals the ALLOW setting name; formatAmount
 * abbreviates large amounts with a letter suffix.
 */
package com.belsarel.explore.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.explore.R
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.ln
import kotlin.math.pow
import app.AppSettings
import app.CampaignSettings
import app.FollowUserButtonBinding
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import core.SessionManager
import o.ExploreCampaign as FollowRatio
import o.ImageUrls
import o.followStatus
import shared.ImageConfig

class ExploreFollowUserButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = FollowUserButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved once on first access and cached for the view's lifetime, including a null result,
     * so an existing view does not see later settings changes.
     */
    private val session: CampaignSettings? by lazy { AppSettings.get() }

    private val isAllowed: Boolean
        get() = session?.followStatus == AppSettingsType.ALLOW.name

    private var user: UserInfo? = null
    private var followRatio: FollowRatio? = null

    /**
     * Only used to pick the label text: while true, the follow state shows the "following" text
     * with a trailing ellipsis instead of the plain follow text.
     */
    private var following = false

    fun setUser(user: UserInfo?, followRatio: FollowRatio? = null) {
        if (user == null) {
            visibility = View.GONE
            return
        }

        // INVISIBLE, unlike the GONE used for a null user, still takes up layout space. The
        // previously stored user and ratio are left as they were. A null current id never matches
        // a non-null user id.
        if (currentUserId() == user.id) {
            visibility = View.INVISIBLE
            return
        }

        this.user = user
        this.followRatio = followRatio

        updateFollowState()
    }

    private fun updateFollowState() {
        // A null isFollowing counts as not following and shows the follow state.
        if (user?.isFollowing == true) {
            showFollowingState()
        } else {
            showFollowState()
        }
    }

    private fun showFollowingState() {
        visibility = View.VISIBLE

        binding.gemWithFlagFrameLayout.visibility = View.GONE
        binding.gemAmountTextView.visibility = View.GONE
        binding.followBackgroundLinearLayout.background = ContextCompat.getDrawable(context, R.drawable.explore_bg_following_user)
        binding.followLabelTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        binding.followLabelTextView.text = context.getString(R.string.explore_following_label)
    }

    private fun showFollowState() {
        visibility = View.VISIBLE

        // With no ratio or a disallowed setting, both gem views are hidden and only the follow
        // label remains.
        if (followRatio == null || !isAllowed) {
            binding.gemAmountTextView.visibility = View.GONE
            binding.gemWithFlagFrameLayout.visibility = View.GONE
        } else {
            // The gray placeholder and error color fill the flag image view while the gem image
            // loads or if loading fails.
            Glide.with(context)
                .load(ImageUrls.resolve(ImageConfig.config.gemImagePath))
                .placeholder(R.color.exploreGrayColor)
                .error(R.color.exploreGrayColor)
                .into(binding.countryFlagImageView)

            binding.gemAmountTextView.visibility = View.VISIBLE
            binding.gemWithFlagFrameLayout.visibility = View.VISIBLE
            // A missing reward falls back to 0.9, which the under-1000 branch formats as "0.90".
            binding.gemAmountTextView.text = formatAmount(followRatio?.rewardPerEngagement ?: 0.9)
        }

        binding.followBackgroundLinearLayout.background = ContextCompat.getDrawable(context, R.drawable.explore_bg_follow_user)
        binding.followLabelTextView.setTextColor(ContextCompat.getColor(context, R.color.exploreGoldColor))
        binding.followLabelTextView.text = if (following) {
            "${context.getString(R.string.explore_following_label)}..."
        } else {
            context.getString(R.string.explore_follow_label)
        }
    }

    private fun currentUserId(): String? {
        return SessionManager.getSession()?.userInfo?.id
    }

    // Values of 1000 and above are shortened with a K/M/B/T/P/E suffix.
    private fun formatAmount(amount: Number): String {
        // Values under 1000, negatives included, get grouping and exactly two decimals, e.g. 999.5
        // becomes "999.50".
        return if (amount.toDouble() < 1000) {
            val decimalFormat = DecimalFormat("#,##0.00")
            decimalFormat.format(amount.toDouble())
        } else {
            val formatPowerOf1000 = DecimalFormat("###.##")
            formatPowerOf1000.roundingMode = RoundingMode.DOWN
            // power counts whole thousands-groups. For 1,234,567 the log ratio is about 2.03, so
            // power is 2 and the value divided by 1,000,000 is 1.234567. RoundingMode.DOWN
            // truncates that to "1.23", and index power - 1 = 1 picks 'M', giving "1.23M".
            val power = (ln(amount.toDouble()) / ln(1000.0)).toInt()
            formatPowerOf1000.format(amount.toDouble() / 1000.0.pow(power.toDouble())) + "KMBTPE"[power - 1]
        }
    }
}
