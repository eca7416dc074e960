/*
 * One selectable option; its age and distance bounds are nullable, with distances held as Long.
 */
package com.belsarel.campaigns.networkmodels.targetaudience

data class TargetSectionValues (
    val name: String?,
    val value: String?,
    val minAge: Int?,
    val maxAge: Int?,
    val minDistance: Long?,
    val maxDistance: Long?
)
