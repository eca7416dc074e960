package o

import app.ActionResult
import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.ultrarate.model.UltraRateUser
import android.view.View
import android.widget.TextView

/** Every result the post view models post is for a call that has finished. */
fun <T> ActionResult<T>.isDone(): Boolean = true

/** The feed's post hooks: a screen that rates, deletes, hides or reports posts itself sets them; a post row calls them. */
object RateHandler {
    var onRatePost: ((postId: Long, rate: Int, ownerId: Long, campaignId: String?, campaignType: String?, onDone: () -> Unit) -> Unit)? = null
    var onDeletePost: ((postId: Long) -> Unit)? = null
    var onHidePost: ((postId: Long) -> Unit)? = null
    var onReportPost: ((postId: Long) -> Unit)? = null
}

/** A campaign post's rules as the post rows read them. */
object CampaignPostUtils {
    /** The gems a viewer gets for engaging with the post. */
    fun getRewardAmount(post: Post): Double = post.campaign?.rewardPerEngagement ?: 0.0

    /** A campaign that has paid its reward can't be rated again. */
    fun canRate(post: Post): Boolean = post.campaign?.isRewarded != true

    /** A watch campaign (its action "watch", o/CampaignUtils.kt) asks for its video to be watched before the post can be rated. */
    fun requiresVideoView(post: Post): Boolean = post.isWatchAction()

    /** A post with no active campaign (none, or a completed one) can be promoted. */
    fun isPromotable(post: Post): Boolean = post.hasNoActiveCampaign()
}

object ViewStyle {
    fun setBackground(view: View, drawableRes: Int) = view.setBackgroundResource(drawableRes)

    fun setTextColor(textView: TextView, color: Int) = textView.setTextColor(color)
}

fun View.setBackgroundDrawableRes(drawableRes: Int) = ViewStyle.setBackground(this, drawableRes)

fun TextView.setTextColorValue(color: Int) = ViewStyle.setTextColor(this, color)

object RewardFormatter {
    fun format(amount: Double): String = amount.formatRewards()
}

/** A post's owner as the ultra-rate sheet shows them. */
object UltraRateUserMapper {
    fun map(user: User): UltraRateUser = UltraRateUser(
        userId = user.id,
        username = user.username,
        image = user.profilePictureUrl,
        isUserVerified = user.isVerified,
        isMerchant = user.isMerchant,
        isFollowing = user.isFollowing,
        userFbId = user.fbId,
        hasMoment = !user.momentIds.isNullOrEmpty()
    )
}

/** A post as the campaign screens take it for a new ad. */
object PromotionMapper {
    fun fromPost(post: Post): CampaignPost = CampaignPost(
        id = post.id,
        parentId = post.parentId,
        title = post.title,
        content = post.content,
        rateSent = post.rateSent,
        commentCount = post.commentCount,
        rateCount = post.rateCount,
        rePostCount = post.rePostCount,
        mediaContents = post.postMedia.map {
            CampaignMediaContent(
                id = it.id, type = it.type, tags = it.tags, width = it.width, height = it.height, path = it.path,
                thumbnail = it.thumbnail, videoClipUrl = it.videoClipUrl, isStreaming = it.isStreaming,
                streamingUrl = it.streamingUrl, videoThumbnailUrl = it.videoThumbnailUrl
            )
        }
    )
}
