package com.belsarel.ultrarate.model

/**
 * A plaque sent from one user to another, with its diamond rating, gem value and creation time.
 */
data class UltraRatePlaque(
    var sender: UltraRateUser? = null,
    var reciever: UltraRateUser? = null,
    var diamondRating:Double,
    var gem:Double,
    var createdAt:String? = null)
