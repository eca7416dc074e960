/*
 * Holds one campaign post as a Parcelable data class filled from JSON, with engagement counters,
 * media and an optional nested campaign; identity rests on id alone.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignPost(
    var id: Long = 0L,
    var parentId: Long = 0L,
    var title: String = "",
    var content: String = "",
    var rateSent: Int = 0,
    var commentCount: Int = 0,
    var rateCount: Int = 0,
    var rePostCount: Int = 0,
    var estimatedReach: Int = 0,
    var rates: Int = 0,
    var rewardsDistributed: Double = 0.0,
    var totalReached: Int = 0,
    var mediaContents: List<CampaignMediaContent> = listOf(),
    @field:Json(name="campaign")
    var campaign: CampaignPostCampaign? = null
): Parcelable {
    // Posts are considered the same when their ids match
    override fun equals(other: Any?): Boolean = other is CampaignPost && id == other.id

    /**
     * Matches the id-only equals, so a post kept in a HashSet or as a map key must keep its id
     * unchanged.
     */
    override fun hashCode(): Int = id.hashCode()
}
