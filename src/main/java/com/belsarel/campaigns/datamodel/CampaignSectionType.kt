/*
 * Distinguishes using an existing section from creating a campaign's own.
 */
package com.belsarel.campaigns.datamodel

enum class CampaignSectionType {
    EXISTING_SECTION,
    OWN_SECTION,
}
