package o

import android.content.Context
import app.CampaignPrefs
import app.PostDetailActivity
import com.belsarel.core_lib.model.Post

/*
 * What the post screen's watched-video action (o.CampaignPopupAction) names: the campaign switch and a
 * post's campaign rules (on the feed's FeatureFlags and CampaignPostUtils, under the names it gives them), the videos already
 * counted as viewed (kept in the campaign preferences, as the feed's post rows keep them) and the screen's listener.
 */

/** The campaign switch of the cached app settings (FeatureFlags'): off while no app settings are cached. */
class CampaignFeature {
    companion object {
        fun isEnabled(): Boolean = FeatureFlags.isCampaignEnabled() == true
    }
}

/** A post's campaign rules, as the post rows read them. */
typealias PostCampaigns = CampaignPostUtils

/** The reward the watched-video pop-up shows. */
fun CampaignPostUtils.popupData(post: Post): Double = getRewardAmount(post)

fun CampaignPostUtils.hasCampaign(post: Post): Boolean = post.hasCampaign

fun Post.getVideoWasViewed(): Boolean = videoWasViewed

fun Post.setVideoWasViewed(viewed: Boolean) {
    videoWasViewed = viewed
}

fun Post.getId(): Long = id

/** Told whether a watched video counts for its campaign. */
interface VideoWatchListener {
    fun onVideoWatched(campaign: Boolean)
}

/** The post ids whose video has been counted as viewed, in the campaign preferences. */
object ViewedVideos {
    fun track(context: Context, postId: Long) = CampaignPrefs(context).addViewedVideo(postId.toString())

    fun isTracked(context: Context, key: String): Boolean = CampaignPrefs(context).getViewedVideos().any { it == key }
}

/** The listener a screen that opens the post leaves for it (none is set in the app). */
var postVideoWatchListener: VideoWatchListener? = null

fun PostDetailActivity.context(): Context = this

fun PostDetailActivity.Companion.videoTracker(activity: PostDetailActivity): ViewedVideos = ViewedVideos

fun PostDetailActivity.Companion.videoWatchListener(activity: PostDetailActivity): VideoWatchListener? = postVideoWatchListener

/** The post's id as the viewed videos keep it. */
fun PostDetailActivity.Companion.trackingKey(activity: PostDetailActivity): String = activity.intent.getLongExtra("postId", 0L).toString()
