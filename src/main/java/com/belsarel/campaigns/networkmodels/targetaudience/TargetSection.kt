/*
 * Groups four targeting criteria for one audience, each a nullable TargetSectionType.
 */
package com.belsarel.campaigns.networkmodels.targetaudience

data class TargetSection (
    val genders: TargetSectionType?,
    val ageGroups: TargetSectionType?,
    val locations: TargetSectionType?,
    val interests: TargetSectionType?
)
