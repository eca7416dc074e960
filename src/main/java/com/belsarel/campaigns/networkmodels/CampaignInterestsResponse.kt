/*
 * Pairs a nullable code with an interest list that defaults to empty.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.campaigns.datamodel.Interest

data class CampaignInterestsResponse(
    val code: Int? =0,
    var data:List<Interest> = listOf()
)
