/*
 * Holds a campaign's name, section names and ids, posts, campaign type and section type.
 * sectionNames starts with one empty string.
 */
package com.belsarel.campaigns.datamodel

data class CampaignBasicDetails(
    var name: String = "",
    var sectionNames: List<String> = listOf(""),
    var sectionIds: List<Long> = listOf(),
    var posts: List<CampaignPost> = listOf(),
    var type: CampaignType = CampaignType.RATE_POST,
    var sectionType: CampaignSectionType = CampaignSectionType.EXISTING_SECTION
)
