/*
 * Builds a paged list of campaign items for one golden gem tab, with hooks to retry, refresh or
 * change the filter. The factory makes a new data source each time paging asks for one after an
 * invalidation, and publishes it through sourceLiveData. The Listing's network state and its
 * lambdas all act on whichever source was published last, so they follow each replacement.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.campaigns.datamodel.CampaignListItem
import com.belsarel.campaigns.datamodel.FilterType
import com.belsarel.campaigns.datamodel.GoldenGemTabStatus
import com.belsarel.campaigns.repository.campaigns.GoldenGemListService
import common.GoldenGemCampaignsDataSource as GemHistoryDataSource

object GoldenGemHistoryPager {

    fun create(
        service: GoldenGemListService = DefaultGoldenGemListService(),
        config: PagedList.Config,
        status: GoldenGemTabStatus?,
        filterType: FilterType
    ): Listing<CampaignListItem> {

        val changeFilter:FilterType = filterType

        val sourceFactory = HistoryDataSourceFactory(service, status, changeFilter, config.pageSize)
        val pagedList = sourceFactory.toLiveData(config = config)
        // switchMap drops the old source's networkState and observes the new one each time the
        // factory publishes a source.
        val refreshState =
            Transformations.switchMap(sourceFactory.sourceLiveData, { it.networkState })

        return Listing(
            pagedList = pagedList,
            networkState = refreshState,
            retry = { sourceFactory.sourceLiveData.value?.retry() },
            refresh = { sourceFactory.sourceLiveData.value?.invalidate() },
            refreshWithExtra = { newFilter ->
                if (newFilter is FilterType) {
                    sourceFactory.filterType = newFilter
                }
                sourceFactory.sourceLiveData.value?.invalidate()

            },
            forceUpdate = { sourceFactory.sourceLiveData.value?.refresh() },

        )
    }

    class HistoryDataSourceFactory(
        val service: GoldenGemListService,
        val status: GoldenGemTabStatus?,
        // Read on every create(), so a new filter applies after invalidation.
        var filterType: FilterType,
        val pageSize: Int
    ) : DataSource.Factory<Int , CampaignListItem>() {
        val sourceLiveData = MutableLiveData<GemHistoryDataSource>()
        override fun create(): DataSource<Int, CampaignListItem> {
            val source = GemHistoryDataSource(service, status , filterType, pageSize)
            // postValue applies the value later on the main thread, so sourceLiveData can still
            // hold the previous source right after create returns.
            sourceLiveData.postValue(source)
            return source
        }
    }
}
