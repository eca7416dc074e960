/*
 * Named age bracket defaulting to an empty name and zero ages.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemAgeRange(
    val name: String? = "",
    val minAge: Int? = 0,
    val maxAge: Int? = 0
)
