package com.belsarel.ultrarate.model

/** One gem amount offered when adding gems for an ultra rate: the gems, the bonus gems, the price shown, and whether it is picked. */
data class UltraRateAddGem(
    val id: Long,
    val gemAmount: String,
    val bonusGemAmount: String,
    val totalAmount: String,
    var isSelected: Boolean
)
