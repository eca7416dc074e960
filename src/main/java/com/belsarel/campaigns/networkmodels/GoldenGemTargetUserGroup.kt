/*
 * Describes a target audience by genders, age groups, location and interests, and each of these
 * criteria defaults to null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemTargetUserGroup(
        val genders: List<GoldenGemGender>? = null,
        val ageGroups: List<GoldenGemAgeRange>? = null,
        val location: GoldenGemLocation? = null,
        val interests: List<GoldenGemInterest>? = null
)
