/*
 * Maps each campaign poster layout to its lowercase type name string.
 */
package com.belsarel.campaigns.datamodel

enum class CampaignPoster(val typeName: String) {
    REGULAR("regular"),
    BILLBOARD("billboard"),
    CAROUSEL("carousel")
}
