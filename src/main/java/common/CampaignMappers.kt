/*
 * Converts campaign data between the app's display model, the network request and response models,
 * and the list-item types shown in the UI. Server GoldenGem responses become list items, network
 * campaigns and posts. The app Campaign becomes a GoldenGemRequest for sending. String codes from
 * the server are turned into enums by campaignType, campaignStatus, campaignPoster and mediaType.
 * Empty audience filters in the app are represented by auto placeholder entries, and the
 * to-network list helpers turn a list holding such a placeholder, or an empty list, into null.
 */
package common

import android.content.res.Resources
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.AudienceType
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignListItem
import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.datamodel.CampaignMediaType
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignPostListItem
import com.belsarel.campaigns.datamodel.CampaignPoster
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.datamodel.CampaignType
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.datamodel.PostPreview
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.datamodel.mediaThumbnailPath
import com.belsarel.campaigns.networkmodels.GoldenGem
import com.belsarel.campaigns.networkmodels.GoldenGemRequest
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemPostFeed
import com.belsarel.commons.model.UserInfo
import com.belsarel.campaigns.networkmodels.Campaign as CampaignNetwork
import com.belsarel.campaigns.networkmodels.Location as LocationNetwork
import com.belsarel.campaigns.networkmodels.User as UserNetwork

/**
 * When the campaign has no genders, this returns the single auto gender placeholder built from
 * resources, so the UI always gets at least one entry. Otherwise it copies each gender's id and
 * name into a new Gender.
 */
fun campaignGenders(campaign: Campaign, res: Resources): List<Gender> =
        campaign.genders.run {
            if (isEmpty()) {
                listOf(Gender.getAutoGenderObject(res))
            } else {
                map { Gender(it.id, it.name) }
            }
        }

/**
 * Same fallback as for genders: an empty age range list becomes the single auto placeholder.
 * Otherwise each range is copied with its id, name and min and max ages.
 */
fun campaignAgeRanges(campaign: Campaign, res: Resources): List<AgeRange> =
        campaign.ageRange.run {
            if (isEmpty()) {
                listOf(AgeRange.getAutoAgeRangeObject(res))
            } else {
                map { AgeRange(it.id, it.name, it.minAge, it.maxAge) }
            }
        }

/**
 * A non-numeric id becomes 0, and a missing follow flag or following count becomes false or 0, so
 * the resulting User has no nulls in those fields.
 */
fun userInfoToUser(userInfo: UserInfo): User {
    return User(
            userInfo.id.toLongOrNull() ?: 0L,
            userInfo.isVerified,
            userInfo.isMerchant,
            userInfo.isFollowing ?: false,
            userInfo.fullName,
            userInfo.username,
            userInfo.profilePicture,
            userInfo.fbId,
            userInfo.following ?: 0L)
}

/**
 * Fills the positional UserNetwork constructor with only the fields the session profile has,
 * leaving the rest null. An empty email or gender becomes null rather than empty text, and gender
 * is lowercased. The id is parsed into two slots, so an id such as "abc" leaves both null.
 */
fun userInfoToNetworkUser(userInfo: UserInfo): UserNetwork {
    return UserNetwork(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            userInfo.emailAddress.ifEmpty { null },
            userInfo.fbId.toLongOrNull(),
            userInfo.follower,
            userInfo.following,
            userInfo.fullName,
            userInfo.gender.toLowerCase().ifEmpty { null },
            null,
            userInfo.id.toLongOrNull(),
            userInfo.id.toLongOrNull(),
            userInfo.isFollower,
            userInfo.isFollowing,
            userInfo.isMerchant,
            userInfo.isVerified,
            null,
            null,
            userInfo.phoneNumber,
            null,
            null,
            userInfo.profilePicture,
            null,
            null,
            userInfo.username,
            null
    )
}

/**
 * Builds the preview from the campaign's first post and that post's first media content. With no
 * posts, the id is 0, the title is "N/A" and the text fields are empty. Profile level is fixed at
 * 1 and isGoldRate at true.
 */
fun campaignToPostPreview(campaign: Campaign): PostPreview {
    val post = campaign.posts.firstOrNull()
    // Null when there is no post or the post has no media; every media-derived field below then
    // takes its fallback.
    val postMediaContent = post?.mediaContents?.firstOrNull()
    return PostPreview(
            id = post?.id ?: 0,
            title = post?.title ?: "N/A",
            description = post?.content ?: "",
            badge = campaign.badge,
            profileName = campaign.owner.userName ?: "",
            profileImageUrl = campaign.owner.profilePictureUrl ?: "",
            profileLevel = 1,
            postImageUrl = post?.mediaContents?.firstOrNull()?.mediaThumbnailPath ?: "",
            postType = mediaType(postMediaContent?.type),
            videoClipUrl = postMediaContent?.videoClipUrl,
            videoThumbnailUrl = postMediaContent?.videoThumbnailUrl,
            mediaThumbnailPath = postMediaContent?.mediaThumbnailPath,
            mediaWidth = postMediaContent?.width,
            mediaHeight = postMediaContent?.height,
            tag = postMediaContent?.tags ?: "",
            isVerifiedUser = campaign.owner.isVerified ?: false,
            isMerchant = campaign.owner.isMerchant ?: false,
            isGoldRate = true)
}

/**
 * Only an exact match with the image type name gives IMAGE. Null or any other string maps to
 * VIDEO.
 */
fun mediaType(type: String?): CampaignMediaType {
    return if (type == CampaignMediaType.IMAGE.typeName) CampaignMediaType.IMAGE
    else CampaignMediaType.VIDEO
}

/**
 * Produces one list row per post, and every row shares the campaign's status. Each post needs at
 * least one media content, because first() throws on an empty list.
 */
fun campaignPostListItems(campaign: Campaign, res: Resources): List<CampaignPostListItem> =
        campaign.posts.map {
            CampaignPostListItem(
                    campaignStatus = campaignStatus(campaign.status),
                    thumbnailUrl = it.mediaContents
                            .first()
                            .mediaThumbnailPath,
                    title = (if (it.title.isBlank()) {
                        res.getString(R.string.campaign_empty_title_placeholder)
                    } else {
                        it.title
                    }),
                    reach = if (campaign.isExisting) {
                        it.estimatedReach.toDouble()
                    } else {
                        campaign.targetEstimatedReach.toDouble()
                    }.asToken.orEmpty(),
                    rates = it.rateCount.asToken.orEmpty())
        }

/**
 * Copies every field into the network location, so the distance limits travel with it.
 */
fun Location.toNetwork(): LocationNetwork = LocationNetwork(
        address = address,
        googlePlaceId = googlePlaceId,
        id = id,
        latitude = latitude,
        longitude = longitude,
        name = name,
        streetAddress = streetAddress,
        minDistance = minDistance,
        maxDistance = maxDistance)

/**
 * Sets only name, id (in two slots), the follow, merchant and verified flags, picture and user
 * name. All other positional arguments are null, in the same slot order used by
 * userInfoToNetworkUser.
 */
fun User.toNetwork(): UserNetwork = UserNetwork(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        fullName,
        null,
        null,
        id,
        id,
        null,
        isFollowing,
        isMerchant,
        isVerified,
        null,
        null,
        null,
        null,
        null,
        profilePictureUrl,
        null,
        null,
        userName,
        null)

/**
 * Returns null when the list is empty or contains the auto location placeholder anywhere, so no
 * explicit location filter is sent. For example, [auto, Paris] gives null, while [Paris] gives one
 * network location.
 */
fun List<Location>.toNetworkLocations(): List<LocationNetwork>? = takeIf {
    it.count { location -> location.id == Location.AUTO_LOCATION_ID } == 0 && it.isNotEmpty()
}?.map {
    it.toNetwork()
}

/**
 * Same rule as for locations, with id -1 marking the placeholder user: any such entry, or an empty
 * list, yields null.
 */
fun List<User>.toNetworkUsers(): List<UserNetwork>? = takeIf {
    it.count { user -> user.id == -1L } == 0 && it.isNotEmpty()
}?.map {
    it.toNetwork()
}

/**
 * Exactly one gender gives its lowercased name and exactly two give "all". An empty list, three or
 * more entries, or any entry with id -1 give null.
 */
fun List<Gender>.genderFilterName(): String? {
    return if (count { it.id == -1L } == 0 && isNotEmpty()) {
        if (size == 1) {
            first().name.toLowerCase()
        } else if (size == 2) {
            "all"
        } else {
            null
        }
    } else {
        null
    }
}

/**
 * Null when the list is empty or holds the auto interest placeholder; otherwise it returns just
 * the interest ids, in list order.
 */
fun List<Interest>.interestIds(): List<Long>? = takeIf {
    it.count { interest -> interest.id == Interest.AUTO_INTEREST_ID } == 0 && it.isNotEmpty()
}?.map {
    it.id
}

/**
 * Maps a server GoldenGem into a list row. A missing type falls back to RATE_POST and a missing
 * status to Draft. Missing counts become empty text or 0, and a fractional remaining percentage is
 * truncated, so 37.9 gives 37. Remaining user rewards use the default locale with grouping and two
 * decimals, so 1234.5 gives "1,234.50" where the comma is the grouping mark.
 */
fun GoldenGem.toListItem(): CampaignListItem = CampaignListItem(
        id = id.orEmpty(),
        type = type?.let { campaignType(it) } ?: CampaignType.RATE_POST,
        status = status?.let { campaignStatus(it) } ?: CampaignStatus.Draft,
        title = title.orEmpty(),
        budget = budget?.budgetToken().orEmpty(),
        estimatedReach = estimatedEngagements?.countToken().orEmpty(),
        remainingEngagement = remainingEngagements?.amountToken().orEmpty(),
        remainingPercent = remainingEngagementPercentage?.toInt() ?: 0,
        notifyPercent = notifyRemainingEngagementPercentage ?: 0,
        thumbnailUrl = thumbnailUrl,
        totalReach = rewardPerEngagement?.amountToken().orEmpty(),
        campaign = o.CampaignMapper(toNetworkCampaign()),
        remainingUserRewards = String.format("%,.2f", remainingUserRewards),
        totalEngagements = (totalEngagements ?: 0L).countToken(),
        totalViews = totalImpressions?.countToken()
)

/**
 * Lowercases the input before comparing it with each type name. Null or an unmatched value
 * defaults to RATE_POST.
 */
fun campaignType(type: String?): CampaignType = when (type?.toLowerCase()) {
    CampaignType.RATE_POST.typeName -> CampaignType.RATE_POST
    CampaignType.WATCH_VIDEO.typeName -> CampaignType.WATCH_VIDEO
    CampaignType.FOLLOW_ACCOUNT.typeName -> CampaignType.FOLLOW_ACCOUNT
    else -> CampaignType.RATE_POST
}

/**
 * Matches server status codes regardless of case. Null or any unlisted code gives Unknown instead
 * of failing.
 */
fun campaignStatus(status: String?): CampaignStatus = when (status?.toLowerCase()) {
    "in_review" -> CampaignStatus.InReview
    "scheduled" -> CampaignStatus.Scheduled
    "create_ads" -> CampaignStatus.CreateAds
    "in_review_draft" -> CampaignStatus.InReviewFromDraft
    "active" -> CampaignStatus.Active
    "paused" -> CampaignStatus.Paused
    "resume" -> CampaignStatus.Resume
    "rejected" -> CampaignStatus.Rejected
    "recalled" -> CampaignStatus.Recalled
    "paused_system" -> CampaignStatus.PausedSystem
    "draft" -> CampaignStatus.Draft
    "completed" -> CampaignStatus.Completed
    else -> CampaignStatus.Unknown
}

/**
 * Returns null for a missing or unknown poster, unlike the type and status mappers, which have
 * non-null defaults.
 */
fun campaignPoster(poster: String?): CampaignPoster? = when (poster?.toLowerCase()) {
    "regular" -> CampaignPoster.REGULAR
    "carousel" -> CampaignPoster.CAROUSEL
    "billboard" -> CampaignPoster.BILLBOARD
    else -> null
}

/**
 * Builds the request sent to the server. In update mode the budget is only the added amount;
 * otherwise it is the full target budget. Remaining engagements are target reach minus reach
 * already achieved, so a target of 1000 with 250 reached gives 750.0. The remaining percentage is
 * always sent as 0.0 and the thumbnail as "/".
 */
fun Campaign.toGoldenGemRequest(isUpdateMode: Boolean = false): GoldenGemRequest =
        GoldenGemRequest(
        id = id,
        budget = if (isUpdateMode) addedBudget else targetBudget.toDouble(),
        rewardPerEngagement = targetMaxRewards,
        estimatedEngagements = targetEstimatedReach.toDouble(),
        remainingEngagements = (targetEstimatedReach - totalCampaignReached).toDouble(),
        remainingEngagementPercentage = 0.0,
        notifyRemainingEngagementPercentage = notifyPercent,
        title = title,
        thumbnailUrl = "/",
        type = when (campaignType(type)) {
            // Follow campaigns are sent as FOLLOW, while rate and watch campaigns are both sent as
            // POST. Because this when lists every CampaignType without an else, a new enum value
            // will not compile until it is handled here.
            CampaignType.FOLLOW_ACCOUNT -> GoldenGem.Type.FOLLOW
            CampaignType.RATE_POST,
            CampaignType.WATCH_VIDEO -> GoldenGem.Type.POST
        }.toString(),
        actionType = when (campaignType(type)) {
            // Unlike the type field, the action type keeps rate and watch apart, so the server can
            // tell the two post campaigns apart.
            CampaignType.FOLLOW_ACCOUNT -> GoldenGem.ActionType.FOLLOW
            CampaignType.RATE_POST -> GoldenGem.ActionType.RATE
            CampaignType.WATCH_VIDEO -> GoldenGem.ActionType.WATCH
        }.toString(),
        status = status,
        adCredits = adCredits,
        startAsap = isDeliverAsap,
        startAt = startDatetime,
        endAt = endDatetime,
        poster = when (campaignPoster(poster)) {
            // Recognised app posters map one to one onto the server poster values.
            CampaignPoster.REGULAR -> GoldenGem.Poster.REGULAR
            CampaignPoster.CAROUSEL -> GoldenGem.Poster.CAROUSEL
            CampaignPoster.BILLBOARD -> GoldenGem.Poster.BILLBOARD
            else -> null
        }.toString(),
        isNewSection = sectionType == CampaignSectionType.OWN_SECTION,
        newSectionTitle = sectionNames.firstOrNull(),
        postIds = posts.map { it.id.toString() },
        targetPostTags = postTags,
        forFollowersOnly = isPrivate,
        audienceType = when (campaignAudienceType) {
            // Maps the app's audience choice to the server's naming: SPECIFIC becomes GROUP and
            // FOLLOWERS becomes USER.
            AudienceType.AUTO -> GoldenGem.AudienceType.AUTO
            AudienceType.SPECIFIC -> GoldenGem.AudienceType.GROUP
            AudienceType.FOLLOWERS -> GoldenGem.AudienceType.USER
        }.toString(),
        targetUserGroup = takeIf { campaignAudienceType == AudienceType.SPECIFIC }
                ?.run {
                    // Only a SPECIFIC audience sends a target group, passing the genders, age
                    // ranges, only the first location, and the interests. Every other audience
                    // sends null.
                    o.TargetUserGroupRequestBuilder.build(
                            genders,
                            ageRange,
                            locations.firstOrNull(),
                            getInterests())
                },
        targetUsernames = targetUsersFollowers.map { it.userName ?: "" }.takeUnless { it.isEmpty() },
        remainingUserRewards = remainingUserRewards,
        totalEngagements = totalEngagements,
        totalImpressions = totalViews,
        totalGemSpent = totalGemSpent,
        minTopUp = minTopUp,
        statusRemarks = statusRemarks,
        goldId = goldId,
        walletCountryCode = walletCountryCode)

/**
 * Converts a post feed entry into a CampaignPost. Comment, rate and reach counts are absent from
 * the feed and start at 0, missing ids become 0, and a missing media list becomes empty.
 */
fun GoldenGemPostFeed.toPost(): CampaignPost = CampaignPost(
        id = id ?: 0,
        parentId = parentId ?: 0,
        title = title.orEmpty(),
        content = content.orEmpty(),
        commentCount = 0,
        rateCount = 0,
        estimatedReach = 0,
        mediaContents = mediaContents?.map {
            // Missing width or height becomes 0 and a missing path becomes empty text. Tags are
            // stringified with toString, and a missing streaming flag is false.
            CampaignMediaContent(
                    id = it.id ?: 0,
                    type = it.type,
                    tags = it.tags?.toString(),
                    width = it.width ?: 0,
                    height = it.height ?: 0,
                    path = it.path ?: "",
                    thumbnail = it.thumbnail,
                    videoClipUrl = it.videoClipUrl,
                    isStreaming = it.isStreaming ?: false,
                    streamingUrl = it.streamingUrl,
                    videoThumbnailUrl = it.videoThumbnailUrl)
        } ?: emptyList())

/**
 * Rebuilds a network Campaign from a GoldenGem response. Fields the response lacks, such as
 * section, content, duration and section ids, get empty or zero values. Total reach is estimated
 * minus remaining engagements, with missing values counted as 0, so 1000 and 400 give 600. The
 * owner is taken from Session.current, or is null when there is no session or user info.
 */
fun GoldenGem.toNetworkCampaign(): CampaignNetwork {
    targetUserGroup?.location
    return CampaignNetwork(
            id = id.orEmpty(),
            section = "",
            content = "",
            title = title.orEmpty(),
            statusMessage = "",
            badge = rewardPerEngagement?.amountToken(),
            thumbUrl = thumbnailUrl,
            duration = 0,
            budget = budget,
            adCredits = adCredits,
            gemAmount = gemAmount,
            isNewSection = isNewSection,
            newSectionTitle = newSectionTitle,
            postIds = postIds,
            targetPostTags = targetPostTags,
            sectionId = emptyList(),
            type = type,
            poster = when (poster_) {
                // The matched poster is turned back into its type name; an unmatched poster gives
                // empty text.
                GoldenGem.Poster.REGULAR -> CampaignPoster.REGULAR
                GoldenGem.Poster.CAROUSEL -> CampaignPoster.CAROUSEL
                GoldenGem.Poster.BILLBOARD -> CampaignPoster.BILLBOARD
                else -> null
            }?.typeName ?: "",
            audienceType = when (audienceType_) {
                // Reverses the request mapping: GROUP becomes SPECIFIC and USER becomes FOLLOWERS.
                GoldenGem.AudienceType.AUTO -> AudienceType.AUTO
                GoldenGem.AudienceType.GROUP -> AudienceType.SPECIFIC
                GoldenGem.AudienceType.USER -> AudienceType.FOLLOWERS
                else -> null
            }.toString(),
            status = status,
            isDeliverAsap = startAsap,
            startDatetime = startAt,
            endDatetime = endAt,
            isPrivate = forFollowersOnly,
            actionReward = rewardPerEngagement,
            estimatedReach = estimatedEngagements?.toLong(),
            notifyPercent = notifyRemainingEngagementPercentage,
            totalReach = (estimatedEngagements?.toLong() ?: 0L) - (remainingEngagements?.toLong() ?: 0L),
            campaignAudience = CampaignMapper.createCampaignAudience(
                    targetUserGroup?.genders,
                    targetUserGroup?.ageGroups,
                    targetUserGroup?.location,
                    emptyList()),
            maxPostToReward = 0,
            campaignOwner = Session.current?.userInfo()?.let { userInfoToNetworkUser(it) },
            actionType = when (actionType_) {
                // Reverses the action-type mapping into campaign type names; an unmatched action
                // gives empty text.
                GoldenGem.ActionType.FOLLOW -> CampaignType.FOLLOW_ACCOUNT
                GoldenGem.ActionType.RATE -> CampaignType.RATE_POST
                GoldenGem.ActionType.WATCH -> CampaignType.WATCH_VIDEO
                else -> null
            }?.typeName ?: "",
            totalEngagements = totalEngagements,
            totalViews = totalImpressions,
            totalGemSpent = totalGemSpent,
            targetUsers = targetUsers.orEmpty().map { it.toNetwork() },
            minTopUp = minTopUp,
            statusRemarks = statusRemarks,
            goldId = goldId,
            walletCountryCode = walletCountryCode
    )
}

/**
 * Only "follow", in any letter case, gives FOLLOW. Null and every other value give POST.
 */
fun goldenGemType(type: String?): GoldenGem.Type = when (type?.toLowerCase()) {
    "follow" -> GoldenGem.Type.FOLLOW
    else -> GoldenGem.Type.POST
}

