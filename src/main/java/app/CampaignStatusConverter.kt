package app

import com.belsarel.campaigns.datamodel.CampaignStatus

object CampaignStatusConverter {
    fun toCampaignStatus(status: String?): CampaignStatus = util.campaignStatusOf(status)
}
