/*
 * Maps each campaign status to a string id plus label and color resource IDs for display. All
 * carries null in all three fields, so any reader of id, resString or resColor must handle null.
 * Several statuses share a look: Resume reuses Active's label and color, and InReviewFromDraft
 * ("in_review_draft") displays exactly like InReview.
 */
package com.belsarel.campaigns.datamodel

import com.belsarel.campaigns.R

enum class CampaignStatus(
    val id: String?,
    val resString: Int?,
    val resColor: Int?
) {
    All(null, null, null),
    Active("active", R.string.campaign_label_active, R.color.campaign_status_for_review),
    Resume("resume", R.string.campaign_label_active, R.color.campaign_status_for_review),
    Completed("completed", R.string.campaign_label_completed, R.color.campaign_status_active),
    Recalled("recalled", R.string.campaign_label_completed, R.color.campaign_status_recalled),
    Paused("paused", R.string.campaign_label_paused, R.color.campaign_status_scheduled),
    PausedSystem("paused_system", R.string.campaign_label_paused, R.color.campaign_status_scheduled),
    InReview("in_review", R.string.campaign_label_in_review, R.color.campaign_status_scheduled),
    InReviewFromDraft("in_review_draft", R.string.campaign_label_in_review, R.color.campaign_status_scheduled),
    Scheduled("scheduled", R.string.campaign_label_scheduled, R.color.campaign_status_scheduled),
    Draft("draft", R.string.campaign_label_draft, R.color.campaign_status_draft),
    Rejected("rejected", R.string.campaign_label_rejected, R.color.campaign_status_rejected),
    CreateAds("create_ads", R.string.campaign_label_draft, R.color.campaign_status_draft),
    /**
     * Unknown's id is capitalized, unlike every other entry's lowercase id, and it shows the ended
     * label and color.
     */
    Unknown("Unknown", R.string.campaign_label_ended, R.color.campaign_status_ended);
}
