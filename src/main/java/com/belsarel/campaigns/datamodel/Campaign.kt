/*
 * Campaign is a mutable, parcelable model of an ad campaign: targeting lists, budget, schedule,
 * poster kind and server-reported counters. Derived properties read those fields to pick a minimum
 * budget, post tags and an audience type. setCampaignAudience and getAudience move targeting to
 * and from a CampaignAudience. writeToParcel and Creator must write and read the same fields in
 * the same order, and the companion builds new drafts and step counts.
 */
package com.belsarel.campaigns.datamodel

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.belsarel.campaigns.networkmodels.StatusRemarks
import java.util.Date
import util.DateFormats
import util.Session
import util.campaignTypeOf
import common.interestIds
import util.newGoldId
import util.offset
import util.parcelCreator
import util.toUser

/**
 * Only the primary constructor parameters count in the data-class equals, hashCode, copy and
 * toString; interests is private and is reached through getInterests and setInterests.
 */
data class Campaign(
    var id: String,
    var title: String,
    var content: String,
    var sectionNames: List<String>,
    var sectionIds: List<Long>,
    var badge: String,
    var type: String,
    var status: String,
    var statusMessage: String,
    var isPrivate: Boolean,
    var createDate: String,
    var targetBudget: Long,
    var adCredits: Double,
    var gemAmount: Double,
    var startDatetime: String,
    var endDatetime: String,
    var targetDuration: Int,
    var targetMaxRewards: Double,
    var totalCampaignReached: Long,
    var targetEstimatedReach: Long,
    var owner: User,
    var targetUsersFollowers: List<User>,
    var genders: List<Gender>,
    var ageRange: List<AgeRange>,
    private var interests: List<Interest>,
    var locations: List<Location>,
    var posts: List<CampaignPost>,
    var maxPostToReward: Int,
    var sectionType: CampaignSectionType,
    var isDeliverAsap: Boolean,
    var notifyPercent: Int,
    var poster: String,
    var previousPoster: String? = null,
    var actionType: String? = null,
    var audienceType: String? = null,
    var isNewSection: Boolean? = null,
    var newSectionTitle: String? = null,
    var postIds: List<String>? = null,
    var targetPostTags: List<String>? = null,
    val remainingUserRewards: Float? = null,
    val totalEngagements: Long? = null,
    val totalViews: Long? = null,
    val totalGemSpent: Double? = null,
    val minTopUp: Long = 0,
    val statusRemarks: StatusRemarks? = null,
    val goldId: String? = null,
    val walletCountryCode: String? = null,
    val isFromProfilePost: Boolean? = false,
    val thumbnailUrl: String? = null,
    var addedBudget : Double = 0.0
) : Parcelable {

    // These edit flags are body properties, so equals and copy ignore them; they are not parceled
    // either, so after a parcel round-trip they read false again.
    var fromEdit = false
    var fromEditAdSize = false
    var fromEditTargetAudience = false

    // The poster string picks the tier, and only the regular poster and the fallback branch check
    // targetUsersFollowers. For example, a carousel poster takes the carousel amount even with
    // target users set, while an unknown poster with no target users falls to ACCOUNT_REGULAR.
    val minBudget: Long
        get() = if (poster == CampaignPoster.BILLBOARD.typeName)
            MinBudget.CONTENT_EXISTING_SECTION_BILLBOARD.amount
        else if (poster == CampaignPoster.CAROUSEL.typeName)
            MinBudget.CONTENT_EXISTING_SECTION_CAROUSEL.amount
        else if (poster == CampaignPoster.REGULAR.typeName) {
            if (targetUsersFollowers.isNotEmpty())
                MinBudget.CONTENT_REGULAR_OR_FOLLOW_WITH_TARGET_USER.amount
            else
                MinBudget.CONTENT_EXISTING_SECTION_REGULAR.amount
        } else {
            if (targetUsersFollowers.isNotEmpty())
                MinBudget.CONTENT_REGULAR_OR_FOLLOW_WITH_TARGET_USER.amount
            else
                MinBudget.ACCOUNT_REGULAR.amount
        }

    val computedTotalBudget : Double
        get() {
            // The budget is scaled by 0.6; for example, a targetBudget of 1000 yields 600.0.
            return this.targetBudget * (1.0 - 0.400)
        }
    var postTags: List<String>
        get() = if (targetPostTags.isNullOrEmpty() || targetPostTags != null && targetPostTags!!.isEmpty()) {
            if (sectionNames.isNotEmpty()) sectionNames else emptyList()
        } else targetPostTags ?: emptyList()
        set(value) {
            // The setter writes the same list to both backing fields, so later reads return it
            // whichever branch the getter takes.
            targetPostTags = value
            sectionNames = value
        }

    // create() stores an empty id when no campaignId is given, so a new draft reports false here
    // until an id is assigned.
    val isExisting: Boolean
        get() = id != ""

    val isNotExisting: Boolean
        get() = !isExisting

    val networkInterests get() = interests.interestIds()

    // An explicit audienceType string takes priority over the targeting lists. Any string other
    // than the FOLLOWERS or SPECIFIC names maps to AUTO. With no string set, a non-empty follower
    // list means FOLLOWERS, and AUTO requires all three auto checks to pass. For example, one
    // chosen gender with no interests or age ranges gives SPECIFIC.
    val campaignAudienceType: AudienceType
        get() {
            return if (audienceType.isNullOrEmpty()) {
                if (targetUsersFollowers.isNotEmpty()) AudienceType.FOLLOWERS
                else
                    if (this.isAutoInterest() && this.isAutoGender() && this.isAutoAgeRange()) AudienceType.AUTO
                    else AudienceType.SPECIFIC
            } else {
                if (audienceType == AudienceType.FOLLOWERS.name) AudienceType.FOLLOWERS
                else if (audienceType == AudienceType.SPECIFIC.name) AudienceType.SPECIFIC
                else AudienceType.AUTO
            }
        }

    fun getInterests(): List<Interest> {
        return interests
    }

    // The auto-interest entry is dropped here, so a list set through this method never marks the
    // campaign as auto by id. The constructor, from(), setCampaignAudience and the parcel reader
    // assign interests without this filter.
    fun setInterests(interests: List<Interest>) {
        this.interests = interests.filter { it.id != Interest.AUTO_INTEREST_ID }
    }

    // An empty list counts as auto, as does a list containing the auto id; the two checks below
    // follow the same rule for genders and age ranges.
    fun isAutoInterest(): Boolean {
        return this.interests.isEmpty() || this.interests.any { it.id == Interest.AUTO_INTEREST_ID }
    }

    fun isAutoGender(): Boolean {
        return this.genders.isEmpty() || this.genders.any { it.id == Gender.AUTO_GENDER_ID }
    }

    fun isAutoAgeRange(): Boolean {
        return this.ageRange.isEmpty() || this.ageRange.any { it.id == AgeRange.AGE_RANGE_AUTO_ID }
    }

    // The chosen type is saved as its name, so campaignAudienceType later returns it directly
    // instead of inferring it from the lists.
    fun setCampaignAudience(audience: CampaignAudience) {
        this.audienceType = audience.type.name
        when (audience.type) {
            // AUTO clears every targeting list, leaving no specific filter behind.
            AudienceType.AUTO -> {
                this.interests = emptyList()
                this.locations = emptyList()
                this.genders = emptyList()
                this.ageRange = emptyList()
                this.targetUsersFollowers = emptyList()
            }
            // SPECIFIC clears followers so the follower check cannot override it, then copies the
            // audience lists by reference.
            AudienceType.SPECIFIC -> {
                this.targetUsersFollowers = emptyList()
                this.interests = audience.interests
                this.locations = audience.locations
                this.genders = audience.genders
                this.ageRange = audience.ageRange
            }
            // FOLLOWERS replaces only the user list; interests, locations, genders and age ranges
            // keep their previous values.
            AudienceType.FOLLOWERS -> {
                this.targetUsersFollowers = audience.users
            }
            else -> {}
        }
    }

    // Each list is copied with toMutableList, so edits made on the returned audience do not change
    // this campaign until setCampaignAudience is called.
    fun getAudience(resources: Resources): CampaignAudience {
        return CampaignAudience(
            resources,
            type = this.campaignAudienceType,
            locations = this.locations.toMutableList(),
            interests = this.interests.toMutableList(),
            genders = this.genders.toMutableList(),
            ageRange = this.ageRange.toMutableList(),
            users = this.targetUsersFollowers.toMutableList()
        )
    }

    // Copies only the fields assigned below, and lists are shared rather than copied. sectionIds,
    // statusMessage, budgets other than targetBudget, poster and every defaulted field keep their
    // current values.
    fun from(other: Campaign) {
        this.id = other.id
        this.title = other.title
        this.content = other.content
        this.sectionNames = other.sectionNames
        this.badge = other.badge
        this.type = other.type
        this.status = other.status
        this.isPrivate = other.isPrivate
        this.createDate = other.createDate
        this.targetBudget = other.targetBudget
        this.startDatetime = other.startDatetime
        this.endDatetime = other.endDatetime
        this.targetDuration = other.targetDuration
        this.targetMaxRewards = other.targetMaxRewards
        this.totalCampaignReached = other.totalCampaignReached
        this.owner = other.owner
        this.targetUsersFollowers = other.targetUsersFollowers
        this.genders = other.genders
        this.interests = other.interests
        this.locations = other.locations
        this.posts = other.posts
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in Creator.createFromParcel; adding, removing or
    // moving a field in one place without the other shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeStringList(sectionNames)
        // sectionIds is written as a count followed by each value, and the reader rebuilds it with
        // the same count-then-values pattern.
        parcel.writeInt(sectionIds.size)
        for (i in sectionIds) {
            parcel.writeLong(i)
        }
        parcel.writeString(badge)
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(statusMessage)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(createDate)
        parcel.writeLong(targetBudget)
        parcel.writeDouble(adCredits)
        parcel.writeDouble(gemAmount)
        parcel.writeString(startDatetime)
        parcel.writeString(endDatetime)
        parcel.writeInt(targetDuration)
        parcel.writeDouble(targetMaxRewards)
        parcel.writeLong(totalCampaignReached)
        parcel.writeLong(targetEstimatedReach)
        // The owner and each list element write themselves inline. Every list is preceded by its
        // size so the reader knows how many elements to create.
        owner.writeToParcel(parcel, flags)
        parcel.writeInt(targetUsersFollowers.size)
        for (i in targetUsersFollowers) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(genders.size)
        for (i in genders) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ageRange.size)
        for (i in ageRange) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(interests.size)
        for (i in interests) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(locations.size)
        for (i in locations) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(posts.size)
        for (i in posts) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(maxPostToReward)
        // The section type is stored by enum name and restored with valueOf, so renaming a
        // CampaignSectionType constant breaks parcels written under the old name.
        parcel.writeString(sectionType.name)
        parcel.writeInt(if (isDeliverAsap) 1 else 0)
        parcel.writeInt(notifyPercent)
        parcel.writeString(poster)
        // These strings are nullable, and the reader takes them without !!. The earlier string
        // fields are read with !!, so they must be non-null when written.
        parcel.writeString(previousPoster)
        parcel.writeString(actionType)
        parcel.writeString(audienceType)
        // Nullable primitives use a presence int followed by the value only when present. For
        // example, a null isNewSection writes a single 0, while true writes 1 then 1.
        if (isNewSection == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNewSection!!) 1 else 0)
        }
        parcel.writeString(newSectionTitle)
        parcel.writeStringList(postIds)
        parcel.writeStringList(targetPostTags)
        // The same presence-flag scheme applies to the counters below. For example, a totalViews
        // of 42 writes 1 then 42, and null writes only 0.
        if (remainingUserRewards == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(remainingUserRewards)
        }
        if (totalEngagements == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(totalEngagements)
        }
        if (totalViews == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(totalViews)
        }
        if (totalGemSpent == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(totalGemSpent)
        }
        parcel.writeLong(minTopUp)
        // statusRemarks is flagged the same way and then writes itself inline; the reader uses
        // StatusRemarks.CREATOR only when the flag is nonzero.
        if (statusRemarks == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            statusRemarks.writeToParcel(parcel, flags)
        }
        parcel.writeString(goldId)
        parcel.writeString(walletCountryCode)
        if (isFromProfilePost == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFromProfilePost) 1 else 0)
        }
        parcel.writeString(thumbnailUrl)
        // addedBudget is the last field, so any field added after it must also be read after
        // addedBudget in the reader.
        parcel.writeDouble(addedBudget)
    }

    class Creator : Parcelable.Creator<Campaign> {
        /**
         * Arguments are passed positionally, so their order must match the constructor's parameter
         * order as well as the write order.
         */
        override fun createFromParcel(parcel: Parcel): Campaign {
            return Campaign(
                parcel.readString()!!, // id
                parcel.readString()!!, // title
                parcel.readString()!!, //content
                parcel.createStringArrayList()!!, //sectionNames
                ArrayList<Long>().apply {
                    // The count is read once to size the loop, and then exactly that many longs
                    // are consumed.
                    repeat(parcel.readInt()) {
                        this.add(parcel.readLong())
                    }
                }, //sectionIds
                parcel.readString()!!, //badge
                parcel.readString()!!, //type
                parcel.readString()!!, //status
                parcel.readString()!!, //statusMessage
                parcel.readInt() != 0, //isPrivate
                parcel.readString()!!, //createDate
                parcel.readLong(), //targetBudget
                parcel.readDouble(), //adCredits
                parcel.readDouble(), //gemAmount
                parcel.readString()!!, //startDateTime
                parcel.readString()!!, //endDateTime
                parcel.readInt(), //targetDuration
                parcel.readDouble(), //targetMaxRewards
                parcel.readLong(), //totalCampaignReached
                parcel.readLong(), //targetEstimatedReach
                parcelCreator<User>().createFromParcel(parcel), //owner
                MutableList(parcel.readInt()) { parcelCreator<User>().createFromParcel(parcel) }, // targetUsersFollowers
                MutableList(parcel.readInt()) { Gender.CREATOR.createFromParcel(parcel) }, // genders
                MutableList(parcel.readInt()) { AgeRange.CREATOR.createFromParcel(parcel) }, // ageRange
                MutableList(parcel.readInt()) { Interest.CREATOR.createFromParcel(parcel) }, // interests
                MutableList(parcel.readInt()) { Location.CREATOR.createFromParcel(parcel) }, // locations
                MutableList(parcel.readInt()) { parcelCreator<CampaignPost>().createFromParcel(parcel) }, // posts
                parcel.readInt(), //maxPostToReward
                CampaignSectionType.valueOf(parcel.readString()!!), //sectionType
                parcel.readInt() != 0, //deliverAsap
                parcel.readInt(), //notifyPercent
                parcel.readString()!!, //poster
                parcel.readString(), //previousPoster
                parcel.readString(), //actionType
                parcel.readString(), //audienceType
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null, //isNewSection
                parcel.readString(), //newSectionTitle
                parcel.createStringArrayList(), //postIds
                parcel.createStringArrayList(), //targetPostTags
                if (parcel.readInt() != 0) parcel.readFloat() else null, //remainingUserRewards
                if (parcel.readInt() != 0) parcel.readLong() else null, //totalEngagements
                if (parcel.readInt() != 0) parcel.readLong() else null, //totalViews
                if (parcel.readInt() != 0) parcel.readDouble() else null, //totalGemSpent
                parcel.readLong(), //minTopUp
                if (parcel.readInt() != 0) StatusRemarks.CREATOR.createFromParcel(parcel) else null, //statusRemarks
                parcel.readString(), //goldId
                parcel.readString(), //walletCountryCode
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null, //isFromProfilePost
                parcel.readString(), //thumbnailUrl
                parcel.readDouble() //addedBudget
            )
        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android parcel framework
         * looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Campaign> = Creator()

        /**
         * Builds a new draft with empty text and targeting, zero budgets and counters, one reward
         * post, and ASAP delivery. Callers fill in the remaining fields before use.
         */
        fun create(
            sectionType: CampaignSectionType,
            posts: List<CampaignPost> = emptyList(),
            campaignType: CampaignType? = null,
            isFromProfilePost: Boolean? = false,
            campaignPoster: CampaignPoster? = null,
            campaignId: String? = null
        ): Campaign {
            val id = campaignId ?: ""
            // CampaignStatus.CreateAds.id may be null, and the elvis fallback keeps status
            // non-null.
            val status = CampaignStatus.CreateAds.id ?: ""
            // A fresh goldId is generated on every call, so two drafts made separately never share
            // the same call's result.
            val goldId = newGoldId()
            val type = campaignType ?: CampaignType.RATE_POST

            // Without a current session user, the owner is a placeholder User with id -1 and empty
            // strings. This keeps owner non-null, which writeToParcel requires.
            val user = Session.shared.current()?.userInfo()?.toUser()
                ?: User(-1, false, false, false, "", "", "", "", 0)

            return Campaign(
                id = id,
                title = "",
                content = "",
                sectionNames = emptyList(),
                sectionIds = emptyList(),
                badge = "",
                type = type.typeName,
                status = status,
                statusMessage = "",
                isPrivate = false,
                createDate = DateFormats.value.dateFormat(Date()),
                targetBudget = 0,
                startDatetime = DateFormats.value.dateFormat(Date()),
                endDatetime = DateFormats.value.dateFormat(Date().offset(days = 2)),
                adCredits = 0.0,
                gemAmount = 0.0,
                targetDuration = 1,
                targetMaxRewards = 0.0,
                totalCampaignReached = 0,
                targetEstimatedReach = 0,
                owner = user,
                targetUsersFollowers = emptyList(),
                genders = emptyList(),
                ageRange = emptyList(),
                interests = emptyList(),
                locations = emptyList(),
                posts = posts,
                maxPostToReward = 1,
                sectionType = sectionType,
                isDeliverAsap = true,
                notifyPercent = 55,
                poster = campaignPoster?.typeName ?: CampaignPoster.REGULAR.typeName,
                goldId = goldId,
                isFromProfilePost = isFromProfilePost
            )
        }

        /**
         * The type string is first converted through campaignTypeOf. The when expression has no
         * else branch, so the compiler accepts it only if these three cases cover every
         * CampaignType. Follow-account campaigns get 4 steps; rate-post and watch-video campaigns
         * get 5.
         */
        fun getTotalCreationSteps(type: String): Int {
            val totalSteps = when (type.campaignTypeOf()) {
                CampaignType.FOLLOW_ACCOUNT -> 4
                CampaignType.RATE_POST, CampaignType.WATCH_VIDEO -> 5
            }
            return totalSteps
        }

    }
}
