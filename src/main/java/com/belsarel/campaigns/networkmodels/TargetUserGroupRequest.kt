/*
 * Request body describing a target audience by genders, age groups, location and interests, with
 * every field optional and defaulting to null.
 */
package com.belsarel.campaigns.networkmodels

data class TargetUserGroupRequest(
    val genders: List<String>? = null,
    val ageGroups: List<AgeRangeRequest>? = null,
    val location: LocationRequest? = null,
    val interests: List<InterestRequest>? = null,
)
