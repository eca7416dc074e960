package app

import com.belsarel.commons.model.UserInfo

/**
 * A post as an explore section's post list shows it: the post and its owner, its counts, whether it
 * is highlighted on the owner's profile (null when unknown) and the campaign it runs in, if any.
 */
class ExplorePost(
    val id: Long,
    val postType: String,
    val postData: PostData,
    var isHighlighted: Boolean?,
    val campaign: Campaign?,
    var rateCount: Long,
    var commentCount: Long,
    var shareCount: Long
) {
    class PostData(val owner: UserInfo)

    /** The campaign a post runs in: its id, the code a rate of it sends, where it came from and its reward. */
    class Campaign(val campaignId: String?, val campaignCode: String?, val source: String?, val reward: Double?)
}
