package o

import com.belsarel.campaigns.datamodel.CampaignPost

/** What a follow-account campaign starts with: the account itself is promoted, so no posts. */
object CurrentUserHolder {
    fun value(): List<CampaignPost> = emptyList()
}
