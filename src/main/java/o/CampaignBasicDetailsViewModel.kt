package o

import androidx.lifecycle.LiveData
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignType

/**
 * What the basic details' binding (o.CampaignBasicDetailsBinding) reads. The screen
 * hands it o.CampaignCreateBasicDetailsViewModel's values (its title there is the name as first loaded, so the two
 * can't be one class).
 */
interface CampaignBasicDetailsViewModel {
    val sectionNames: LiveData<List<String>>
    val title: LiveData<String>
    val posts: LiveData<List<CampaignPost>>
    val campaignType: LiveData<CampaignType>
    fun isPost(): Boolean
    fun isSaveMode(): Boolean
    fun isBasicDetailsVisible(): Boolean
}
