package o

import android.app.Activity
import android.content.Context
import android.view.View
import shared.ExploreLive
import shared.ExploreMoment
import shared.ExploreUserItem
import shared.ExploreUserListener

/** The screens the explore screens open, as the app hands them over (ExploreManager's listener). */
interface ExploreNavigator {
    fun exploreSectionActivity(context: Context, exploreSection: ExploreSection<ExploreItem>, clickedIndex: Int, containerView: View)
    fun exploreMomentsActivity(context: Context, exploreMoments: MutableList<ExploreMoment>, clickedIndex: Int, containerView: View?)
    fun exploreLiveActivity(context: Context, exploreLive: MutableList<ExploreLive>, clickedIndex: Int)
    fun toggleFollow(context: Context, exploreUser: ExploreUserItem, isFollowing: Boolean, listener: ExploreUserListener)
    fun profileActivity(context: Context, exploreUser: ExploreUserItem)
    fun openPost(activity: Activity, explorePost: ExplorePost)
    fun openUser(activity: Activity, exploreUser: ExploreUser)
}

/** What a tap on the hashtag screen's posts and users asks for. */
interface ExploreItemListener {
    fun onPostClick(explorePost: ExplorePost)
    fun onUserClick(exploreUser: ExploreUser)
}

/** What an explore entry hands on as JSON. */
interface Explorable {
    fun toJsonString(): String
}

typealias Campaign = com.belsarel.explore.data.repository.model.response.ExploreCampaignResponse

object PostUtils {
    fun firstPost(posts: List<ExplorePost>): ExplorePost? = posts.firstOrNull()
}
