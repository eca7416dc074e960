/*
 * Turns a campaign list response into list items and a next-page flag for the given load handler,
 * then posts the final network state.
 */
package common

import com.belsarel.campaigns.datamodel.CampaignListItem
import com.belsarel.campaigns.networkmodels.GoldenGemCampaignsListResponse
import o.NetworkState

internal class LoadedCampaignsHandler(
    private val onLoaded: (Boolean, List<CampaignListItem>?) -> Unit,
    private val initial: Boolean,
    private val dataSource: GoldenGemCampaignsDataSource
) : (GoldenGemCampaignsListResponse) -> Unit {
    override fun invoke(res: GoldenGemCampaignsListResponse) {

        val goldenGemCampaignsListResult = res.data

        val hasNextPage = res.meta?.hasNextPage ?: false

        val modelList = goldenGemCampaignsListResult?.map {
            it.toListItem()
        } ?: emptyList()

        // The items reach the pager before the end state is posted.
        onLoaded(hasNextPage, modelList)

        val endState = goldenGemCampaignsListResult?.let {
            // Only an empty first page counts as successEmpty; a null list or an empty later page
            // counts as success.
            if (it.isEmpty() && initial) NetworkState.successEmpty else NetworkState.success
        } ?: NetworkState.success

        dataSource.liveData().postValue(
            StatusEvent(endState)
        )
    }
}
