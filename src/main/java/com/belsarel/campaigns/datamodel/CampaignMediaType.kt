/*
 * Lists the media kinds, each with the lowercase name stored in CampaignMediaContent.type.
 */
package com.belsarel.campaigns.datamodel

enum class CampaignMediaType(val typeName: String) {
    IMAGE("image"),
    VIDEO("video")
}
