/*
 * Holds a campaign record as received over the network, with every field nullable and defaulted to
 * null so partial payloads still construct. String-coded fields such as status and type are stored
 * raw, and the underscore getters convert them to the nested enums on every read rather than
 * caching the result.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.User

data class GoldenGem(
    val id: String? = null,

    val budget: Double? = null,
    val rewardPerEngagement: Double? = null,
    val estimatedEngagements: Double? = null,

    val remainingEngagements: Double? = null,
    val remainingEngagementPercentage: Double? = null,
    val notifyRemainingEngagementPercentage: Int? = null,

    val title: String? = null,
    val thumbnailUrl: String? = null,
    val type: String? = null,
    val actionType: String? = null,
    val status: String? = null,
    val adCredits: Double? = null,
    val gemAmount: Double? = null,

    val startAsap: Boolean? = null,
    val startAt: String? = null,
    val endAt: String? = null,

    val poster: String? = null,
    val isNewSection: Boolean? = null,
    val newSectionTitle: String? = null,
    val postIds: List<String>? = null,
    val targetPostTags: List<String>? = null,
    val forFollowersOnly: Boolean? = null,
    val audienceType: String? = null,
    val targetUserGroup: GoldenGemTargetUserGroup? = null,

    val targetUsernames: List<String>? = null,

    val remainingUserRewards: Float? = null,

    val totalEngagements: Long? = null,
    val totalViews: Long? = null,
    val totalImpressions: Long? = null,
    val totalGemSpent: Double? = null,

    val profilePosts: List<CampaignPost>? = null,

    val targetUsers: List<User>? = null,

    val minTopUp: Long? = null,

    val statusRemarks: StatusRemarks? = null,

    val goldId: String? = null,
    val walletCountryCode: String? = null
) {
    enum class Type {
        POST, FOLLOW
    }
    enum class SectionType {
        BASIC_DETAILS, TARGET_AUDIENCES, BUDGET, SCHEDULE
    }
    /**
     * ALL is an ordinary constant here, so a raw status of "ALL" parses to it like any other
     * state.
     */
    enum class Status {
        ALL, ACTIVE, SCHEDULED, FOR_REVIEW, DRAFT, FOR_REVISION, ENDED
    }

    enum class ActionType {
        RATE, WATCH, FOLLOW
    }
    enum class Poster {
        REGULAR, CAROUSEL, BILLBOARD
    }
    enum class AudienceType {
        AUTO, GROUP, USER
    }

    /**
     * Uses Status.valueOf on the exact string, so "ACTIVE" gives ACTIVE and null gives null. Any
     * other spelling, including lowercase "active", throws IllegalArgumentException on each
     * access.
     */
    val status_: Status?
        get() = status?.let { Status.valueOf(it) }

    /**
     * Same exact-name parsing and exception rule as status_.
     */
    val type_: Type?
        get() = type?.let { Type.valueOf(it) }

    /**
     * Same exact-name parsing as status_.
     */
    val actionType_: ActionType?
        get() = actionType?.let { ActionType.valueOf(it) }

    /**
     * Same exact-name parsing as status_.
     */
    val poster_: Poster?
        get() = poster?.let { Poster.valueOf(it) }

    /**
     * Same exact-name parsing as status_.
     */
    val audienceType_: AudienceType?
        get() = audienceType?.let { AudienceType.valueOf(it) }
}
