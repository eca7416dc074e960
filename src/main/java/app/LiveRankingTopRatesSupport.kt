package app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belsarel.commons.widget.badge.BadgeView
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingsUser
import o.setVerifiedBadge

/** The most ultra-rated row's views (layout item_live_ranking_top_rates); its adapter names it o.SizeBinding. */
class Helpers private constructor(private val rootView: View) : ViewBinding {
    @JvmField val rankTextView: TextView = rootView.findViewById(R.id.rankTextView)
    @JvmField val currentCountryImageView: ImageView = rootView.findViewById(R.id.currentCountryImageView)
    @JvmField val avatarImageView: ImageView = rootView.findViewById(R.id.avatarImageView)
    @JvmField val usernameTextView: TextView = rootView.findViewById(R.id.usernameTextView)
    @JvmField val ratingTextView: TextView = rootView.findViewById(R.id.ratingTextView)
    @JvmField val rewardLinearLayout: LinearLayout = rootView.findViewById(R.id.rewardLinearLayout)
    @JvmField val rewardTextView: TextView = rootView.findViewById(R.id.rewardTextView)
    @JvmField val plaqueImageView: ImageView = rootView.findViewById(R.id.plaqueImageView)
    @JvmField val vipBadgeLottieAnimationView: BadgeView = rootView.findViewById(R.id.vipBadgeLottieAnimationView)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): Helpers {
            val root = inflater.inflate(R.layout.item_live_ranking_top_rates, parent, false)
            if (attachToParent) parent!!.addView(root)
            return Helpers(root)
        }
    }
}

/** A ranked user's name gets the verified (or verified merchant) mark. */
object UserStyles {
    fun bindUsername(view: TextView, user: LiveRankingsUser?) = view.setVerifiedBadge(user)
}

object ShadowUtils {
    fun setShadowText(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
