/*
 * Named age bracket with an id and nullable minimum and maximum ages.
 */
package com.belsarel.campaigns.networkmodels

data class AgeRange(
    val id: Long?,
    val name: String?,
    val minAge: Int?,
    val maxAge: Int?
)
