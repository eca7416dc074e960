/*
 * Pairs a nullable meta object with a nullable data object, both defaulting to null and
 * reassignable.
 */
package com.belsarel.service.repository.profile

data class ProfileCampaignResponse(
    var meta: ProfileCampaignMeta? = null,
    var data: ProfileCampaignData? = null
)
