package com.belsarel.campaigns.ui.popups

/** One filter of the campaign list's filter menu: its status id, its name and whether it is the chosen one. */
data class CampaignFilterData(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
)
