/*
 * Turns network feed items into app Post models, replacing most missing values with empty strings,
 * zeros, false or empty lists. parseData maps a list item by item through parseFeed. When parentId
 * is positive and originalPost is present, parseFeed takes the title, content, counts, owner,
 * location, campaign and media from the embedded original. Otherwise it takes them from the item
 * itself. The item's own title, content and owner go to newTitle, newContent and newOwner, and the
 * helper parsers build a fresh model object on each call with no shared state.
 */
package com.belsarel.core_lib.service.repository.post

import com.belsarel.core_lib.model.CampaignPostData
import com.belsarel.core_lib.model.Location
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import common.FeedState
import util.Logger

class PostResponseParser {

    /**
     * Output keeps input order and length, so an empty list gives an empty list; the same
     * feedState is applied to every item.
     */
    fun parseData(
        data: List<PostFeed>,
        feedState: FeedState = FeedState.RECENT
    ): List<Post> {
        val posts =
            mutableListOf<Post>()
        for (postFeed in data) {
            posts.add(parseFeed(postFeed, feedState))
        }

        return posts
    }

    fun parseFeed(
        postFeed: PostFeed,
        feedState: FeedState = FeedState.RECENT
    ): Post {
        val media = processMediaData(postFeed)

        val post = Post()
        post.id = postFeed.id ?: 0

        post.parentId = postFeed.parentId ?: 0
        // Example: parentId 5 with originalPost set takes this repost branch, while parentId 5
        // with originalPost null, or parentId 0, falls to the else branch and reads everything
        // from the item itself.
        if (post.parentId > 0 && postFeed.originalPost != null) {
            val originalPost = postFeed.originalPost!!
            //  original post
            post.title = originalPost.title ?: ""
            post.content = originalPost.content ?: ""
            post.hashtags = postFeed.hashtags ?: "" // NOTE: hashtags comes from current post
            post.rateSent = originalPost.count?.rateSent ?: 0
            post.commentCount = originalPost.count?.comment ?: 0
            post.rateCount = originalPost.count?.rate ?: 0
            post.rePostCount = originalPost.count?.repost ?: 0
            post.postMedia =
                media
            // owner is the author of the original post; newOwner below is the author of the
            // current item.
            post.owner = parseOwner(originalPost.owner)
            // current post
            post.newTitle = postFeed.title ?: ""
            post.newContent = postFeed.content ?: ""
            post.newOwner = parseOwner(postFeed.owner)
            //parse location
            Logger.value.log("general", "originalLoction :: " + originalPost.location)
            post.location = parseLocation(originalPost.location)
            // campaign is assigned only when present, otherwise post.campaign keeps the value
            // Post() starts with.
            originalPost.campaign?.let {
                post.campaign = parseCampaignPostData(it)
            }
        } else {
            post.title = postFeed.title ?: ""
            post.content = postFeed.content ?: ""
            post.hashtags = postFeed.hashtags ?: ""
            post.rateSent = postFeed.count?.rateSent ?: 0
            post.commentCount = postFeed.count?.comment ?: 0
            post.rateCount = postFeed.count?.rate ?: 0
            post.rePostCount = postFeed.count?.repost ?: 0
            post.postMedia =
                media
            post.owner = parseOwner(postFeed.owner)
            //parse location
            post.location = parseLocation(postFeed.location)

            postFeed.campaign?.let {
                post.campaign =
                    parseCampaignPostData(it)
            }
        }
        //parse link
        if (postFeed.url != null) {
            // Link fields are set only when url is present and always come from the current item,
            // even for reposts.
            val url = postFeed.url!!
            post.url = url.link ?: ""
            post.urlTitle = url.title ?: ""
            post.urlDescription = url.description ?: ""
            post.urlImage = url.imageUrl ?: ""
        }
        // Comments and highlight also come from the current item in both branches.
        post.comments = postFeed.comments
        // Only RECENT maps to "recent"; every other FeedState value gives "random".
        post.postType = when (feedState) {
            FeedState.RECENT -> "recent"
            else -> "random"

        }
        post.highlight = postFeed.isHighlight

        return post
    }

    /**
     * The source test here mirrors the one in parseFeed, so media come from the same post as the
     * text; if the two tests diverged, a repost could pair the original's text with the wrong
     * media.
     */
    private fun processMediaData(postFeed: PostFeed): ArrayList<MediaContent> {
        val mediaList =
            ArrayList<MediaContent>()
        // Get media content of original post or current post
        val data: List<PostMedia>? = if (postFeed.parentId ?: 0 > 0 && postFeed.originalPost != null) {
            postFeed.originalPost?.mediaContents
        } else {
            postFeed.mediaContents
        }
        // A null media list is treated as empty, so the result is an empty list rather than null.
        for (postMedia in data ?: emptyList()) {
            Logger.value.log("media", "post id: ${postFeed.id} >>> ${postMedia.url}")
            mediaList.add(parseMedia(postMedia))
        }

        return mediaList
    }

    /**
     * A null owner still yields a User, with id 0, empty strings and false flags; gender is always
     * set to empty, and campaignSummary is set only when present.
     */
    private fun parseOwner(owner: Owner?): User {
        val user = User()
        user.id = owner?.id ?: 0
        user.username = owner?.username ?: ""
        user.fullName = owner?.fullName ?: ""
        user.profilePictureUrl = owner?.profilePictureUrl ?: ""
        user.isMerchant = owner?.isMerchant ?: false
        user.isVerified = owner?.isVerified ?: false
        user.isFollowing = owner?.isFollowing ?: false
        user.groupName = owner?.groupName ?: ""
        user.gender = ""
        user.fbId = owner?.social?.fbId ?: ""
        user.momentIds = owner?.momentIds ?: ArrayList()
        owner?.campaignSummary?.let {
            user.campaignSummary =
                parseCampaignPostData(it)
        }

        return user
    }

    private fun parseMedia(postMedia: PostMedia): MediaContent {
        Logger.value.log("parseMedia", "url: ${postMedia.url}")
        val mediaContent = MediaContent()
        mediaContent.id = postMedia.id ?: 0
        mediaContent.type = postMedia.type ?: ""
        // Missing tags default to "[]", a string holding an empty JSON array, rather than to an
        // empty string.
        mediaContent.tags = postMedia.tags ?: "[]"
        mediaContent.width = postMedia.width ?: 0
        mediaContent.height = postMedia.height ?: 0
        mediaContent.path = postMedia.url ?: ""
        mediaContent.thumbnail = postMedia.thumbnail ?: ""
        mediaContent.videoClipUrl = postMedia.videoClipUrl ?: ""
        mediaContent.streamingUrl = postMedia.streamingUrl ?: ""
        mediaContent.isStreaming = postMedia.isStreaming ?: false
        mediaContent.videoThumbnailUrl = postMedia.videoThumbnailUrl ?: ""

        return mediaContent
    }

    /**
     * Copies into a new Location; a null input gives id 0, empty strings and coordinates 0.0, 0.0.
     */
    private fun parseLocation(location: Location?): Location {
        val loc = Location()
        loc.id = location?.id ?: 0
        loc.googlePlaceId = location?.googlePlaceId ?: ""
        loc.name = location?.name ?: ""
        loc.address = location?.address ?: ""
        loc.latitude = location?.latitude ?: 0.0
        loc.longitude = location?.longitude ?: 0.0

        return loc
    }

    /**
     * Only rewardPerEngagement and type get defaults here; the other fields are copied unchanged.
     */
    private fun parseCampaignPostData(campaignPost: NetworkPostCampaignData): CampaignPostData {
        val campaignData =
            CampaignPostData()
        campaignData.id = campaignPost.id
        campaignData.rewardPerEngagement = campaignPost.rewardPerEngagement ?: 0.0
        campaignData.actionType = campaignPost.actionType
        campaignData.type = campaignPost.type ?: ""
        campaignData.isRewarded = campaignPost.isRewarded
        campaignData.isIncentivizedFollow =
            campaignPost.isIncentivizedFollow
        campaignData.expiryDays = campaignPost.expiryDays
        campaignData.expiryMinutes = campaignPost.expiryMinutes
        campaignData.status = campaignPost.status

        return campaignData
    }
}
