/*
 * Describes one audience: its name, type, optional user cap and targeting sections.
 */
package com.belsarel.campaigns.networkmodels.targetaudience

data class TargetAudiences(
    val name: String?,
    val audienceType: String?,
    val maximumUsers: Int?,
    val sections: TargetSection?
)
