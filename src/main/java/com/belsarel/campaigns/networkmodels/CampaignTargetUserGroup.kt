/*
 * A target user group with a required id and a name that defaults to empty.
 */
package com.belsarel.campaigns.networkmodels

data class CampaignTargetUserGroup(

    var id: Long,
    var name: String = ""
)
