/*
 * Converts network campaign payloads (campaigns, users, target users, posts, media, audience
 * parts, locations) into data-model objects, replacing each missing value with a fixed default so
 * the results carry no nulls except in pass-through fields. The function-valued properties wire
 * the convert functions together: campaignMapper hands userMapper, list lambdas,
 * locationListMapper and postMapper to convertCampaign, and postMapper hands mediaContentMapper to
 * convertPost. createCampaignAudience works in the opposite direction, building a network
 * CampaignAudience from GoldenGem selections. The object holds no mutable state, and each call
 * builds fresh objects.
 */
package common

import com.belsarel.campaigns.datamodel.AgeRange as AgeRangeModel
import com.belsarel.campaigns.datamodel.Campaign as CampaignModel
import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.Gender as GenderModel
import com.belsarel.campaigns.datamodel.Interest as InterestModel
import com.belsarel.campaigns.datamodel.Location as LocationModel
import com.belsarel.campaigns.datamodel.User as UserModel
import com.belsarel.campaigns.networkmodels.AgeRange
import com.belsarel.campaigns.networkmodels.Campaign
import com.belsarel.campaigns.networkmodels.CampaignAudience
import com.belsarel.campaigns.networkmodels.CampaignTargetUser
import com.belsarel.campaigns.networkmodels.Gender
import com.belsarel.campaigns.networkmodels.GoldenGemAgeRange
import com.belsarel.campaigns.networkmodels.GoldenGemGender
import com.belsarel.campaigns.networkmodels.GoldenGemInterest
import com.belsarel.campaigns.networkmodels.GoldenGemLocation
import com.belsarel.campaigns.networkmodels.Interest
import com.belsarel.campaigns.networkmodels.Location
import com.belsarel.campaigns.networkmodels.MediaContent
import com.belsarel.campaigns.networkmodels.OpenMapLocation
import com.belsarel.campaigns.networkmodels.Post
import com.belsarel.campaigns.networkmodels.User

object CampaignMapper {
    /**
     * The lambda reads mediaContentMapper only when it is invoked, not when it is created. So it
     * does not matter that mediaContentMapper is declared below it.
     */
    val postMapper: (Post) -> CampaignPost = { post ->
        convertPost(post) { contents -> contents.map(mediaContentMapper) }
    }
    /**
     * Accepts a null user and turns it into a placeholder user with id -1, false flags and empty
     * strings.
     */
    val userMapper: (User?) -> UserModel = { convertUser(it) }
    /**
     * Target users go through convertTargetUser instead of convertUser, so their profile picture
     * is resolved and isFollowing is always false.
     */
    val campaignTargetUserMapper: (CampaignTargetUser) -> UserModel = { convertTargetUser(it) }
    /**
     * Always yields a one-element list, even for a null location.
     */
    private val locationListMapper: (Location?) -> List<LocationModel> = { convertLocation(it) }
    val mediaContentMapper: (MediaContent) -> CampaignMediaContent = { convertMediaContent(it) }
    val interestMapper: (Interest) -> InterestModel = { convertInterest(it) }
    /**
     * Gender, age range and interest lists are null-coerced to empty before mapping. A campaign
     * with no campaignAudience therefore gets empty lists for these, but still gets one default
     * "Auto" location from locationListMapper.
     */
    val campaignMapper: (Campaign) -> CampaignModel = { campaign ->
        convertCampaign(
            campaign,
            userMapper,
            { users -> users.map(userMapper) },
            { genders -> convertGenders(genders.orEmpty()) },
            { ageRanges -> convertAgeRanges(ageRanges.orEmpty()) },
            { interests -> interests.orEmpty().map(interestMapper) },
            locationListMapper,
            { posts -> posts.map(postMapper) }
        )
    }

    /**
     * The mapping strategies are parameters, so a caller can swap how nested users, audience
     * parts, locations and posts are built while the scalar defaults stay fixed. When
     * campaignAudience is null, each of the four audience mappers receives null and must handle
     * it.
     */
    fun convertCampaign(
        input: Campaign, mapUser: (User?) -> UserModel,
        mapFollowersList: (List<User>) -> List<UserModel>,
        mapGendersList: (List<Gender>?) -> List<GenderModel>,
        mapAgeRangeList: (List<AgeRange>?) -> List<AgeRangeModel>,
        mapInterestsList: (List<Interest>?) -> List<InterestModel>,
        mapLocation: (Location?) -> List<LocationModel>,
        mapPostsList: (List<Post>) -> List<CampaignPost>
    ): CampaignModel {
        // Defaults differ per field: a missing budget becomes -1 (unlike a real zero budget),
        // notifyPercent becomes 100, minTopUp becomes 1, and counts become 0. section is split on
        // commas without trimming, so "a, b" gives "a" and " b". sectionType is OWN_SECTION only
        // when isNewSection is exactly true; null or false give EXISTING_SECTION. Fields such as
        // actionType, postIds and totalViews are passed through still nullable.
        return CampaignModel(
            id = input.id.orEmpty(),
            title = input.title.orEmpty(),
            content = input.content.orEmpty(),
            sectionNames = input.section?.split(',') ?: emptyList(),
            sectionIds = input.sectionId ?: emptyList(),
            badge = input.badge.orEmpty(),
            type = input.type.orEmpty(),
            status = input.status.orEmpty(),
            statusMessage = input.statusMessage.orEmpty(),
            isPrivate = input.isPrivate ?: false,
            createDate = input.createdAt.orEmpty(),
            targetBudget = input.budget?.toLong() ?: -1L,
            adCredits = input.adCredits ?: 0.0,
            gemAmount = input.gemAmount ?: 0.0,
            startDatetime = input.startDatetime.orEmpty(),
            endDatetime = input.endDatetime.orEmpty(),
            targetDuration = input.duration?.toInt() ?: 0,
            targetMaxRewards = input.actionReward ?: 0.0,
            totalCampaignReached = input.totalReach?.toLong() ?: 0,
            targetEstimatedReach = input.estimatedReach?.toLong() ?: 0,
            owner = mapUser(input.campaignOwner),
            targetUsersFollowers = mapFollowersList(input.targetUsers.orEmpty()),
            genders = mapGendersList(input.campaignAudience?.genders),
            ageRange = mapAgeRangeList(input.campaignAudience?.ageRanges),
            interests = mapInterestsList(input.campaignAudience?.interest),
            locations = mapLocation(input.campaignAudience?.location),
            posts = mapPostsList(input.profilePosts.orEmpty()),
            maxPostToReward = input.maxPostToReward?.toInt() ?: 0,
            sectionType = if (input.isNewSection == true) CampaignSectionType.OWN_SECTION else CampaignSectionType.EXISTING_SECTION,
            isDeliverAsap = input.isDeliverAsap ?: false,
            notifyPercent = input.notifyPercent?.toInt() ?: 100,
            poster = input.poster.orEmpty(),
            actionType = input.actionType,
            audienceType = input.audienceType,
            isNewSection = input.isNewSection,
            newSectionTitle = input.newSectionTitle,
            postIds = input.postIds,
            targetPostTags = input.targetPostTags,
            totalEngagements = input.totalEngagements,
            totalViews = input.totalViews,
            totalGemSpent = input.totalGemSpent,
            minTopUp = input.minTopUp?.toLong() ?: 1,
            statusRemarks = input.statusRemarks,
            goldId = input.goldId,
            walletCountryCode = input.walletCountryCode,
            thumbnailUrl = input.thumbUrl,
        )
    }

    /**
     * A null user and a user with null fields map alike: id -1, every flag false, every string
     * empty, and follower 0.
     */
    fun convertUser(user: User?): UserModel {
        return UserModel(
            id = if (user == null || user.id == null) -1 else user.id!!,
            isVerified = if (user == null || user.isVerified == null) false else user.isVerified!!,
            isMerchant = if (user == null || user.isMerchant == null) false else user.isMerchant!!,
            isFollowing = if (user == null || user.isFollowing == null) false else user.isFollowing!!,
            fullName = user?.fullName.orEmpty(),
            userName = user?.userName.orEmpty(),
            profilePictureUrl = user?.profilePictureUrl.orEmpty(),
            fbId = user?.fbId.toString(),
            follower = if (user?.follower == null) 0 else user.follower!!
        )
    }

    /**
     * A missing id becomes 0 and a missing name becomes empty.
     */
    fun convertInterest(input: Interest): InterestModel {
        return InterestModel(id = input.id?.toLong() ?: 0, name = input.name.orEmpty())
    }

    // Ids are taken from the position in the list, starting at 1.
    fun convertGenders(gendersNetwork: List<Gender>): List<GenderModel> {
        // Any id sent by the server is ignored. Three genders get ids 1, 2 and 3 in list order,
        // and a missing name or value becomes "Auto" or "AUTO".
        return gendersNetwork.mapIndexed { index, network ->
            GenderModel(index + 1L, network.name ?: "Auto", network.value ?: "AUTO")
        }
    }

    // Ids are taken from the position in the list, starting at 1.
    fun convertAgeRanges(ageRangeNetwork: List<AgeRange>): List<AgeRangeModel> {
        // A missing bound widens the range to 0..200. For example, {name = null, minAge = null,
        // maxAge = 65} maps to "Auto" with the range 0..65.
        return ageRangeNetwork.mapIndexed { index, network ->
            AgeRangeModel(
                id = index + 1L,
                name = network.name ?: "Auto",
                minAge = network.minAge?.toInt() ?: 0,
                maxAge = network.maxAge?.toInt() ?: 200
            )
        }
    }

    fun convertOpenMapLocation(input: OpenMapLocation): LocationModel {
        return LocationModel(
            id = input.osmId?.toLong() ?: -1,
            name =
                input.displayName.orEmpty(),
            country = input.address?.country.orEmpty(),
            address = input.displayName.orEmpty(),
            longitude = input.lon?.toDoubleOrNull() ?: 0.0,
            latitude = input.lat?.toDoubleOrNull() ?: 0.0,
            streetAddress = input.address?.road ?: "",
            googlePlaceId = input.placeId?.toString() ?: ""
        )
    }

    /**
     * A null location and a location with null fields take the same defaults: id 1, coordinates
     * 0.0, and distances 0 to 1000 * 1000 = 1,000,000. name becomes "Auto" when it is null or
     * empty, not only when it is null.
     */
    fun convertLocation(location: Location?): List<LocationModel> {
        val locationList: ArrayList<LocationModel> = ArrayList<LocationModel>()
        locationList.add(
            LocationModel(
                id = if (location == null || location.id == null) 1
                else location.id!!,
                name = if (location?.name.isNullOrEmpty()) "Auto"
                else location!!.name!!,
                country = location?.country.orEmpty(),
                address = location?.address.orEmpty(),
                longitude = if (location == null || location.longitude == null) 0.0 else location.longitude!!,
                latitude = if (location == null || location.latitude == null) 0.0 else location.latitude!!,

                streetAddress = location?.streetAddress.orEmpty(),
                googlePlaceId = if (location == null || location.googlePlaceId == null) "" else location.googlePlaceId!!,
                minDistance = if (location == null || location.minDistance == null) 0 else location.minDistance!!,
                maxDistance = if (location == null || location.maxDistance == null) 1000 * 1000 else location.maxDistance!!,
            )
        )
        return locationList
    }

    /**
     * Post and parent ids default to -1, and every count and reach figure defaults to 0. Media
     * contents go through the supplied mapper, which receives an empty list when the post has
     * none.
     */
    fun convertPost(input: Post, mapMediaContentList: (List<MediaContent>) -> List<CampaignMediaContent>): CampaignPost {
        return (CampaignPost(
            id = input.postId?.toLong() ?: -1,
            parentId = input.parentId?.toLong() ?: -1,
            title = input.title.orEmpty(),
            content = input.content.orEmpty(),
            rateSent = input.count?.rateSent ?: 0,
            commentCount = input.count?.comment ?: 0,
            rateCount = input.count?.rate ?: 0,
            rePostCount = input.count?.repost ?: 0,
            estimatedReach = input.campaignPostDetails?.postEstimatedReach ?: 0,
            rates = input.campaignPostDetails?.postRates ?: 0,
            rewardsDistributed = input.campaignPostDetails?.postRewardsDistributed ?: 0.0,
            totalReached = input.campaignPostDetails?.totalReached ?: 0,
            mediaContents = mapMediaContentList(input.mediaContents.orEmpty())
        ))
    }

    /**
     * A missing url becomes the path "/" and missing dimensions become 0. type, tags and the
     * thumbnail and streaming URLs stay nullable.
     */
    fun convertMediaContent(input: MediaContent): CampaignMediaContent {
        return (CampaignMediaContent(
            id = input.id?.toLong() ?: -1,
            type = input.type,
            tags = input.tags,
            width = input.width?.toInt() ?: 0,
            height = input.height?.toInt() ?: 0,
            path = input.url ?: "/",
            thumbnail = input.thumbnail,
            videoThumbnailUrl = input.videoThumbnailUrl,
            isStreaming = input.isStreaming ?: false,
            streamingUrl = input.streamingUrl,
        ))
    }

    /**
     * Comparing with == true makes null flags false. The resolver receives the picture URL (empty
     * if missing) and the fbId as text. The stored fbId is empty when missing.
     */
    fun convertTargetUser(input: CampaignTargetUser): UserModel {
        return (UserModel(
            id = if (input.id == null) -1 else input.id!!,
            isVerified = input.isVerified == true,
            isMerchant = input.isMerchant == true,
            isFollowing = false,
            fullName = input.fullName.orEmpty(),
            userName = input.userName.orEmpty(),
            profilePictureUrl = ProfilePictureUrlResolver.resolve(
                input.profilePictureUrl.orEmpty(),
                input.fbId.toString()
            ),
            fbId = input.fbId?.toString() ?: "",
            follower = if (input.follower == null) 0 else input.follower!!
        ))
    }

    /**
     * Network ids are set to the placeholder 0L. A null gender or age-range list becomes an empty
     * list, but a null interest list and a null location stay null in the audience. Of the
     * location, only name and the two distances are copied.
     */
    fun createCampaignAudience(genderList: List<GoldenGemGender>?,
                               ageRangeList: List<GoldenGemAgeRange>?,
                               location: GoldenGemLocation?,
                               interestList: List<GoldenGemInterest>?): CampaignAudience =
        CampaignAudience(
            interest = interestList?.map { Interest(name = it.name) },
            genders = genderList?.map { Gender(id = 0L, name = it.name, value = it.value) }

                ?: emptyList(),
            ageRanges = ageRangeList?.map {
                // Missing age bounds get the same 0 and 200 defaults as in convertAgeRanges.
                AgeRange(
                    id = 0L,
                    name = it.name,
                    minAge = it.minAge?.toInt() ?: 0,
                    maxAge = it.maxAge?.toInt() ?: 200
                )
            }
                ?: emptyList(),
            location = location?.let { Location(name = it.name, minDistance = it.minDistance, maxDistance = it.maxDistance) }
        )

}
