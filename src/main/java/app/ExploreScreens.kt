package app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.CoreLykaService
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.live.ui.viewer.LivePostDetails
import explore.toMomentDataModels
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import o.AppLogger
import o.ExploreItem
import o.ExploreNavigator
import o.ExplorePost
import o.ExploreSection
import o.ExploreUser
import o.NetworkConfig
import o.ScreenNavigator
import o.StreamViewerActivity
import o.mapMoments
import shared.ExploreLive
import shared.ExploreMoment
import shared.ExploreUserItem
import shared.ExploreUserListener

/**
 * What the app hands the explore feature (ExploreManager.initialize): the screens its lists open. A
 * section opens its post list at the tapped post, a moment the moments viewer, a live the viewer.
 */
object ExploreScreens : ExploreListener, ExploreNavigator {
    private const val TAG = "ExploreScreens"

    override fun exploreSectionActivity(context: Context, exploreSection: ExploreSection<ExploreItem>, clickedIndex: Int, containerView: View) =
        ExplorePostListActivity.start(context, exploreSection, clickedIndex)

    /** Opens the moments viewer at the tapped moment, through the two moment mappers. */
    override fun exploreMomentsActivity(context: Context, exploreMoments: MutableList<ExploreMoment>, clickedIndex: Int, containerView: View?) =
        ScreenNavigator.openMoments(context, Bundle().apply {
            putParcelableArrayList("Moment_Data", ArrayList(exploreMoments.mapMoments().toMomentDataModels()))
            putInt("Position_Start", clickedIndex)
        })

    /** Opens the viewer on the section's streams at the tapped one, as the live list (LiveDetailsAdapter) hands them on. */
    override fun exploreLiveActivity(context: Context, exploreLive: MutableList<ExploreLive>, clickedIndex: Int) =
        StreamViewerActivity.start(context, exploreLive.map { live ->
            LivePostDetails(id = live.id, title = live.title, streamKey = live.streamKey,
                mediaPath = live.mediaContents?.firstOrNull()?.thumbnail.orEmpty(), streamerCount = live.streamerCount)
        }, clickedIndex)

    /** Follows or unfollows the user at the server, then hands the user back with the new state. */
    override fun toggleFollow(context: Context, exploreUser: ExploreUserItem, isFollowing: Boolean, listener: ExploreUserListener) {
        val service = NetworkConfig.retrofit(NetworkConfig.endpoint()).create(CoreLykaService::class.java)
        val data = FollowUserData().apply { userId = exploreUser.exploreGroup.id ?: 0L }
        val call = if (isFollowing) service.getUnFollowUser(body = data).singleOrError().map { it.isSuccessful }
        else service.getFollowUser(body = data).map { true }
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ done ->
            if (done) {
                exploreUser.exploreGroup.isFollowing = !isFollowing
                listener.onUserSelected(exploreUser)
            }
        }, { AppLogger.e(TAG, "follow failed", it) })
    }

    /** The explore tab reads the profile's answer (1010) as JSON, so the profile is told it comes from explore. */
    override fun profileActivity(context: Context, exploreUser: ExploreUserItem) =
        Navigator.openProfile(context, User().apply {
            id = exploreUser.exploreGroup.id ?: 0L
            username = exploreUser.exploreGroup.username
            isMerchant = exploreUser.exploreGroup.isMerchant == true
        }, fromExplore = true)

    override fun openPost(activity: Activity, explorePost: ExplorePost) = Navigator.openPost(activity, explorePost.post.id)

    override fun openUser(activity: Activity, exploreUser: ExploreUser) =
        Navigator.openProfile(activity, User().apply {
            id = exploreUser.userInfo.id.toLongOrNull() ?: 0L
            username = exploreUser.userInfo.username
            isMerchant = exploreUser.userInfo.isMerchant
        })
}
