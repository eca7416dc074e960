/*
 * Holds one post as a network model, with its campaign, owner, media and counters. Every field is
 * nullable and defaults to null, so any subset of fields may be absent. Reach and reward figures
 * sit in the nested CampaignPostDetails.
 */
package com.belsarel.campaigns.networkmodels

data class Post(
    val id: String? = null,
    val campaignId: String? = null,
    val postId: Long? = null,
    val parentId: Long? = null,
    val comments: List<Any>? = null,
    val content: String? = null,
    val count: Count? = null,
    val descriptionUrl: String? = null,
    val hashtags: String? = null,
    val imageUrl: String? = null,
    val isHighlight: Boolean? = null,
    val isRated: Boolean? = null,
    val location: Any? = null,
    val mediaContents: List<MediaContent>? = null,
    val originalOwner: Any? = null,
    val owner: User? = null,
    val title: String? = null,
    val titleUrl: String? = null,
    val url: Any? = null,
    val campaignPostDetails: CampaignPostDetails? = null
) {
    /**
     * Each figure is nullable with a null default, so a missing value stays null rather than
     * reading as zero.
     */
    data class CampaignPostDetails(
        val postEstimatedReach: Int? = null,
        val postRates: Int? = null,
        val postRewardsDistributed: Double? = null,
        val totalReached: Int? = null
    )
}
