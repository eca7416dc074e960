@file:JvmName("BindingAdapters")

package o

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.datamodel.userIsVIP
import java.text.SimpleDateFormat
import java.util.TimeZone

private val stringDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }

/**
 * shows the formatted date, or the placeholder when there is no date
 *
 */
@BindingAdapter(value = ["bindFormattedDate", "placeholder"], requireAll = false)
fun TextView?.bindFormattedDate(date: String?, placeholder: String?) {
    // A missing date shows the placeholder; a null placeholder falls back to an empty string.
    this?.text = if (date == null) {
        placeholder
    } else {
        val formatter = "MMM d, yyyy h:mm aa"
        val sdf = SimpleDateFormat(formatter)
        // The input is parsed with stringDate and re-rendered, e.g. as "Mar 5, 2021 3:07 PM".
        sdf.format(stringDate.parse(date))
    } ?: ""
}

/**
 * labels the selected posts. When no post has been selected a prompt is shown, for one post its title
 * (or the post count when the title is blank). Otherwise labeled as X posts
 *
 */
@BindingAdapter(value = ["bindPosts"])
fun TextView?.bindPosts(posts: List<CampaignPost>) {
    this?.apply {
        val postText = when (posts.size) {
            0 -> {
                context.getString(R.string.campaign_label_select_post)
            }
            1 -> {
                // A blank single title falls back to the quantity string for one post.
                if (!posts[0].title.isBlank()) {
                    posts[0].title
                } else {
                    val postsQuantity = context.resources.getQuantityString(R.plurals.campaign_label_x_posts, 1)
                    String.format(postsQuantity, posts.size)
                }
            }
            else -> {
                val postsQuantity = context.resources.getQuantityString(R.plurals.campaign_label_x_posts, posts.size)
                String.format(postsQuantity, posts.size)
            }
        } as CharSequence
        text = postText
    }
}

/**
 * labels the tags. When there are no tags labeled as no existing tags available.
 * Otherwise the tags are joined into one label
 *
 */
@BindingAdapter(value = ["bindTags"])
fun TextView?.bindTags(tags: List<String>) {
    this?.apply {
        // Tags are joined with the default ", " separator, e.g. "a, b".
        text = if (tags.size == 0) {
            context.getString(R.string.campaign_label_existing_tags_empty)
        } else {
            tags.joinToString(transform = { tag -> tag })
        }
    }
}

/**
 * sets the start margin
 *
 */
@BindingAdapter("layoutMarginStart")
fun View.setLayoutMarginStart(size: Float) {
    // Throws if the view's layout params are not margin params.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginStart = size.toInt()
    // Reassigning layoutParams triggers a relayout so the new margin applies.
    layoutParams = params
}

/**
 * sets the full name (or the user name) and, for verified users, the matching badge.
 *
 */
@SuppressLint("SetTextI18n")
@BindingAdapter(value = ["verifiedBadge"])
fun TextView.setVerifiedBadge(user: User?) {
    // Falls back to the user name when the full name is null or empty.
    val name = if (user?.fullName.isNullOrEmpty()) {
        user?.userName
    } else {
        user?.fullName
    }
    if (user?.isVerified == true) {
        // Trailing space separates the name from the badge drawable.
        text = "$name "
        val vipIds = CampaignConfig.campaignUserConfig?.vipUsers ?: emptyList<Long>()
        // VIP outranks merchant, which outranks plain verified; only one badge is shown.
        val badge: Drawable? = if (user.userIsVIP(vipIds)) {
            ActivityCompat.getDrawable(context, R.drawable.campaign_vip_verified_badge)
        } else if (user?.isMerchant == true) {
            ActivityCompat.getDrawable(context, R.drawable.campaign_verified_merchant)
        } else if (user?.isVerified == true) {
            ActivityCompat.getDrawable(context, R.drawable.campaign_verified_user)
        } else {
            null
        }
        // Badge is 12sp square so it scales with the user's font size setting.
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            context.resources.displayMetrics
        ).toInt()
        // Bounds must be set because setCompoundDrawables does not size drawables itself.
        badge!!.setBounds(0, 0, size, size)
        setCompoundDrawables(null, null, badge, null)
    } else {
        text = name
        // Clears any badge left from a recycled view.
        setCompoundDrawables(null, null, null, null)
    }
}

/**
 * loads the image at the url into this view, with the profile placeholder.
 *
 */
@BindingAdapter(value = ["circleImage"])
fun ImageView.setCircleImage(url: String?) {
    Glide
        .with(context)
        .load(url)
        .placeholder(R.drawable.campaign_profile_placeholder).circleCrop()
        .into(this)
}
