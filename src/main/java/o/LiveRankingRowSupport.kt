package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.widget.badge.BadgeView
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import com.belsarel.live.datamodel.LiveRankingsUser

/** The most viewed row's views (layout item_live_ranking). */
class ItemLiveRankingBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val rankTextView: TextView = rootView.findViewById(R.id.rankTextView)
    @JvmField val currentCountryImageView: ImageView = rootView.findViewById(R.id.currentCountryImageView)
    @JvmField val avatarImageView: ImageView = rootView.findViewById(R.id.avatarImageView)
    @JvmField val usernameTextView: TextView = rootView.findViewById(R.id.usernameTextView)
    @JvmField val viewsTextView: TextView = rootView.findViewById(R.id.viewsTextView)
    @JvmField val rewardLinearLayout: LinearLayout = rootView.findViewById(R.id.rewardLinearLayout)
    @JvmField val rewardTextView: TextView = rootView.findViewById(R.id.rewardTextView)
    @JvmField val plaqueImageView: ImageView = rootView.findViewById(R.id.plaqueImageView)
    @JvmField val vipBadgeLottieAnimationView: BadgeView = rootView.findViewById(R.id.vipBadgeLottieAnimationView)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLiveRankingBinding {
            val root = inflater.inflate(R.layout.item_live_ranking, parent, false)
            if (attachToParent) parent!!.addView(root)
            return ItemLiveRankingBinding(root)
        }
    }
}

/** A ranked user's name gets the verified (or verified merchant) mark. */
object UsernameDecorator {
    fun decorate(view: TextView, user: LiveRankingsUser?) = view.setVerifiedBadge(user)
}

object TextViewUtils {
    fun showText(view: TextView, text: CharSequence?) = TextViewHelper.applyText(view, text)
}

fun BadgeView.setBadgeRank(rank: Int) = setBadgeLevel(rank)

/** The most viewed row reads its data in getter form. */
fun LiveRankingTopViewsUser.getTrendRemarks() = trendRemarks

fun LiveRankingTopViewsUser.getCurrentRank() = currentRank

fun LiveRankingTopViewsUser.getUser() = user

fun LiveRankingTopViewsUser.getViewsCount() = viewsCount

fun LiveRankingTopViewsUser.getGemReward() = gemReward

fun LiveRankingTopViewsUser.getBadgeRank() = badgeRank

fun LiveRankingsUser.getUsername() = username

fun LiveRankingsUser.getProfilePictureUrl() = profilePictureUrl

fun UserInfo.getUsername() = username

fun UserInfo.getProfilePicture() = profilePicture
