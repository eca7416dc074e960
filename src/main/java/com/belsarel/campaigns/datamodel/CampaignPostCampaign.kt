/*
 * Holds the nullable campaign settings nested in a post and parcels them. Status text is mapped to
 * a CampaignStatus on each read, and equals and hashCode compare all nine fields.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import o.toCampaignStatus

@Parcelize
data class CampaignPostCampaign(
    var id: String? = null,
    var type: String? = null,
    var status: String? = null,
    var actionType: String? = null,
    var rewardPerEngagement: Double? = null,
    var isRewarded: Boolean? = false,
    var isIncentivizedFollow: Boolean? = false,
    var expiryDays: Int? = null,
    var expiryMinutes: Int? = null
) : Parcelable {
    /**
     * This getter has no backing field, so it always reflects the current status and is not
     * parceled, since Parcelize writes only constructor properties.
     */
    val campaignStatus: CampaignStatus
        get() = toCampaignStatus(status)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any other type fail here, and the smart cast lets the checks below read other's
        // fields.
        if (other !is CampaignPostCampaign) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (status != other.status) return false
        if (actionType != other.actionType) return false
        if (rewardPerEngagement != other.rewardPerEngagement) return false
        if (isRewarded != other.isRewarded) return false
        if (isIncentivizedFollow != other.isIncentivizedFollow) return false
        if (expiryDays != other.expiryDays) return false
        if (expiryMinutes != other.expiryMinutes) return false

        return true
    }

    /**
     * Hashes the same nine fields as equals, with each null adding 0; a default instance reaches
     * 1237 after isRewarded (false), 39584 after isIncentivizedFollow, then 38040224 after the two
     * null expiry steps.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (actionType?.hashCode() ?: 0)
        result = 31 * result + (rewardPerEngagement?.hashCode() ?: 0)
        result = 31 * result + (isRewarded?.hashCode() ?: 0)
        result = 31 * result + (isIncentivizedFollow?.hashCode() ?: 0)
        result = 31 * result + (expiryDays?.hashCode() ?: 0)
        result = 31 * result + (expiryMinutes?.hashCode() ?: 0)
        return result
    }
}
