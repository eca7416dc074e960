@file:JvmName("CampaignStatusKt")

package com.belsarel.campaigns.datamodel

/**
 * Extension function to check if the campaign status is editable based on the current status.
 * @return `true` if the campaign is editable, otherwise `false`.
 */
fun CampaignStatus.isEditable(): Boolean =
    when(this) {
        // Only Unknown and Completed are locked; Recalled, Rejected and every other status stay
        // editable.
        CampaignStatus.Unknown, CampaignStatus.Completed -> false
        else -> true
    }

/**
 * Returns the name of the campaign status as a string.
 * @return The string representation of the campaign status.
 */
fun CampaignStatus.toString(): String {
    // An extension never shadows a member, so calling toString() on an instance still uses
    // Enum.toString, which already returns the name.
    return this.name
}
/**
 * Extension function to check if the campaign status is using "Save As Draft".
 * Currently, it checks if the campaign is in the Draft state.
 * @return `true` if the campaign is using "Save As Draft", otherwise `false`.
 */
fun CampaignStatus.isUsingSaveAsDraft(): Boolean {
    // Only Draft counts; InReviewFromDraft and CreateAds return false.
    var isDraft = false
    when(this) {
        CampaignStatus.Draft -> isDraft = true
        else -> {}
    }
    return isDraft
}
