/*
 * Handles the result of a later page load: it passes the loaded campaigns to the pager along with
 * the next page key, or with no key when the response says there are no more pages.
 */
package common

import androidx.paging.PageKeyedDataSource
import com.belsarel.campaigns.datamodel.CampaignListItem

internal class AfterLoadHandler(
    private val params: PageKeyedDataSource.LoadParams<Int>,
    private val dataSource: GoldenGemCampaignsDataSource,
    private val callback: PageKeyedDataSource.LoadCallback<Int, CampaignListItem>
) : (Boolean, List<CampaignListItem>?) -> Unit {

    override fun invoke(
        hasNextPage: Boolean,
        campaigns: List<CampaignListItem>?
    ) {
        val processedNextKey = if (hasNextPage) {
            // With key 3 and more pages available, the next key is 4.
            params.key + 1
        } else null

        DebugTree.debug(dataSource.tag, "Loaded (after) ${campaigns?.size} campaigns")
        callback.onResult(campaigns ?: emptyList(), processedNextKey)
    }
}
