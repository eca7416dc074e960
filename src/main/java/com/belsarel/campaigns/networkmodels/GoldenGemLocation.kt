/*
 * Named location with a distance range; both distances default to zero.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemLocation(
	val name: String? = "",
	val minDistance: Long? = 0L,
	val maxDistance: Long? = 0L
)
