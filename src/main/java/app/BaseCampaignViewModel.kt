/*
 * Holds the campaign being edited and a copied baseline so callers can tell whether the user
 * changed anything. Every setter-style entry point ends in bindCampaign, which sets both fields at
 * once. isSameAsPrevious compares the current campaign against the baseline one field at a time.
 * cancelAll drops only the baseline, and cancel drops only the current campaign.
 */
package app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belsarel.campaigns.datamodel.Campaign

abstract class BaseCampaignViewModel(application: Application) : AndroidViewModel(application) {
    open var currentCampaign: Campaign? = null
    /**
     * Baseline captured by bindCampaign; it is null until a campaign is bound, after cancelAll, or
     * when null was bound.
     */
    protected open var previousCampaign: Campaign? = null

    fun currentCampaign(): Campaign? = currentCampaign
    fun getCampaign(): Campaign? = currentCampaign

    /** Makes [campaign] the current one and a copy of it the baseline for isSameAsPrevious. */
    fun bindCampaign(campaign: Campaign?) {
        currentCampaign = campaign
        previousCampaign = campaign?.copy()
    }

    /**
     * loadCampaign, load, initialize, addCampaignLocations and initFromCampaign all route through
     * setCampaign, so an override of setCampaign changes them all, while storeCampaign calls
     * bindCampaign directly and skips any override.
     */
    open fun setCampaign(campaign: Campaign) = bindCampaign(campaign)
    open fun loadCampaign(campaign: Campaign) = setCampaign(campaign)
    open fun load(campaign: Campaign) = setCampaign(campaign)
    open fun addCampaignLocations(campaign: Campaign) = setCampaign(campaign)
    fun initialize(campaign: Campaign) = load(campaign)
    open fun initFromCampaign(campaign: Campaign) = setCampaign(campaign)
    fun storeCampaign(campaign: Campaign) = bindCampaign(campaign)

    fun cancelAll() {
        previousCampaign = null
    }

    /**
     * Returns false at the first differing field. The trailing return is reached only when
     * currentCampaign is null, so a null current campaign gives false. After cancelAll, a current
     * campaign with a non-null id also gives false, since its id is compared with null.
     */
    fun isSameAsPrevious(): Boolean {
        //Checks if the currentCampagin is the same as the last previous campaign;
        currentCampaign?.run {
            if (this.id != previousCampaign?.id) return false
            if (this.title != previousCampaign?.title) return false
            if (this.content != previousCampaign?.content) return false
            if (this.posts != previousCampaign?.posts) return false
            if (this.poster != previousCampaign?.poster) return false
            if (this.status != previousCampaign?.status) return false
            if (this.audienceType != previousCampaign?.audienceType) return false
            if (this.targetBudget != previousCampaign?.targetBudget) return false
            if (this.targetMaxRewards != previousCampaign?.targetMaxRewards) return false
            if (this.targetMaxRewards != previousCampaign?.targetMaxRewards) return false
            if (this.targetEstimatedReach != previousCampaign?.targetEstimatedReach) return false
            if (this.isDeliverAsap != previousCampaign?.isDeliverAsap) return false
            if (this.startDatetime != previousCampaign?.startDatetime) return false
            if (this.endDatetime != previousCampaign?.endDatetime) return false
            return true
        }
        return currentCampaign != null
    }

    /**
     * The baseline is kept, so a later bindCampaign replaces both fields.
     */
    fun cancel() {
        currentCampaign = null
    }
}
