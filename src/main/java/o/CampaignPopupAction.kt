/*
 * Runs as a no-argument callback when a post's video is watched, choosing whether to show the
 * campaign popup and reporting the view to the video tracker and the watch listener.
 */
package o

import android.view.View
import android.widget.FrameLayout
import com.belsarel.R

import com.belsarel.campaigns.ui.popups.CampaignVideoWatchedPopup
import com.belsarel.core_lib.model.Post
import kotlin.jvm.internal.Lambda

// Shows the campaign popup the first time the post's video counts as viewed.
internal class CampaignPopupAction(private val post: Post,
                         private val skipPopup: Boolean,
                         private val activity: PostActivity)
    : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        // Only a first view that is not told to skip lands here; a viewed post or a skip request
        // falls through to the tracker check below.
        if (!post.getVideoWasViewed() && !skipPopup) {
            // With the campaign feature off, the view is still marked, tracked by post id and
            // reported; only the popup is left out.
            if (CampaignFeature.Companion.isEnabled()) {
                (activity.findCachedViewById(R.id.campaignPopUpContainerFrameLayout) as FrameLayout).visibility = View.VISIBLE
                // The container is made visible first, and HidePopupLambda, handed to the popup,
                // sets that same container back to GONE.
                CampaignVideoWatchedPopup.Companion.show(activity.context(),
                        activity.findCachedViewById(R.id.campaignPopUpContainerFrameLayout) as FrameLayout,
                        PostCampaigns.popupData(post),
                        HidePopupLambda(activity))
            }
            post.setVideoWasViewed(true)
            PostActivity.videoTracker(activity).track(activity, post.getId())
            PostActivity.videoWatchListener(activity)?.onVideoWatched(PostCampaigns.hasCampaign(post))
        } else {
            // An already tracked key reports false instead of the campaign check and returns
            // without touching the post.
            if (PostActivity.videoTracker(activity).isTracked(activity, PostActivity.trackingKey(activity))) {
                PostActivity.videoWatchListener(activity)?.onVideoWatched(false)
                return
            }
            // An untracked repeat view is marked, tracked and reported.
            post.setVideoWasViewed(true)
            PostActivity.videoTracker(activity).track(activity, PostActivity.trackingKey(activity).toLong())
            PostActivity.videoWatchListener(activity)?.onVideoWatched(PostCampaigns.hasCampaign(post))
        }
    }
}
