package com.belsarel.campaigns

import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.networkmodels.Campaign
import com.google.gson.Gson
import common.CampaignMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampaignMapperTest {

    @Test
    fun networkCampaignBecomesTheAppsCampaignWithItsDefaults() {
        val sent = """{"id":"c1","section":"food,travel","isNewSection":true,"targetUsers":[{"id":3}]}"""
        val campaign = CampaignMapper.campaignMapper(Gson().fromJson(sent, Campaign::class.java))
        assertEquals(listOf("food", "travel"), campaign.sectionNames)
        assertEquals(CampaignSectionType.OWN_SECTION, campaign.sectionType)
        assertEquals(-1L, campaign.targetBudget)
        assertEquals(100, campaign.notifyPercent)
        assertEquals(3L, campaign.targetUsersFollowers.single().id)
        assertEquals(1_000_000L, campaign.locations.single().maxDistance)
    }
}
