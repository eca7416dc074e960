/*
 * Carries the fields of a request to add a campaign. Every property is nullable, but only userId
 * and isNewSection default to null, so callers must pass all the others explicitly, even when
 * passing null.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.commons.model.UserDevice

data class AddCampaignRequest(
    val userId: Long? = null,
    val device: UserDevice?,
    val title: String?,
    val content: String?,
    val isNewSection: Boolean? = null,
    val section: String?,
    val sectionId: List<Long>?,
    val budget: Long?,
    val audienceType: String?,
    val type: String?,
    val isPrivate: Boolean?,
    val estimatedReach: Long?,
    val startDatetime: String?,
    val endDatetime: String?,
    val duration: Int?,
    val actionReward: Double?,
    val isDeliverAsap: Boolean?,
    val notifyPercent: Int?,
    val poster: String?
)
