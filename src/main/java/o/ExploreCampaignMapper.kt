/*
 * Converts a campaign response into the domain model and replaces every null field with a default:
 * empty text, zero reward or expiry, and false for the flags.
 */
package o

import com.belsarel.explore.data.repository.model.response.ExploreCampaignResponse

fun ExploreCampaignResponse.toCampaignItem(): ExploreCampaign =
  ExploreCampaign(
    id = id ?: "",
    type = type ?: "",
    actionType = actionType ?: "",
    rewardPerEngagement = rewardPerEngagement?.toDouble() ?: 0.0,
    isRewarded = isRewarded == true,
    incentivizedFollow = incentivizedFollow == true,
    expiryMinutes = expiryMinutes ?: 0,
  )
