/*
 * One targeting criterion: optional name and group type, plus a non-null value list.
 */
package com.belsarel.campaigns.networkmodels.targetaudience

data class TargetSectionType (
    val name: String?,
    val targetUserGroupType: String?,
    val values: List<TargetSectionValues>
)
