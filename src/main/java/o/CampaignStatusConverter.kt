@file:JvmName("CampaignStatusConverter")

package o

import com.belsarel.campaigns.datamodel.CampaignStatus

/** The status a campaign's status text names (unknown text gives Unknown). */
fun toCampaignStatus(status: String?): CampaignStatus = util.campaignStatusOf(status)

@JvmName("toCampaignStatusOf")
fun String?.toCampaignStatus(): CampaignStatus = util.campaignStatusOf(this)
