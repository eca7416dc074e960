package common

import androidx.paging.PageKeyedDataSource
import com.belsarel.campaigns.datamodel.CampaignListItem

/**
 * Turns the first page result into keys for the pager: no previous key, next key derived from the
 * initial size in pages of the later loads' size.
 */
internal class InitialLoadHandler(
    private val params: PageKeyedDataSource.LoadInitialParams<Int>,
    private val dataSource: GoldenGemCampaignsDataSource,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, CampaignListItem>
) : (Boolean, List<CampaignListItem>?) -> Unit {

    override fun invoke(
        hasNextPage: Boolean,
        campaigns: List<CampaignListItem>?
    ) {
        // pages of the later loads' size covered by the first load
        val loadedPages = params.requestedLoadSize / dataSource.pageSize
        // With requestedLoadSize 20 and a page size of 10, loadedPages is 2, so the next key is 3.
        val processedNextKey = if (hasNextPage) {
            loadedPages + 1
        } else null

        DebugTree.debug(dataSource.tag, "Initially loaded ${campaigns?.size} campaigns")
        // A null list is passed as empty so the pager still gets a result.
        callback.onResult(campaigns ?: emptyList(), null, processedNextKey)
    }
}
