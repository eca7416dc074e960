package o

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * Bundles what a paged screen needs: data, request status and the actions to retry, refresh or
 * cancel loading.
 */
data class Listing<T>(
        // the LiveData of paged lists for the UI to observe
        val pagedList: LiveData<PagedList<T>>,
        // represents the network request status to show to the user
        val networkState: LiveData<Event<NetworkState>>,
        val retry: () -> Unit,
        // refreshes the whole data and fetches it from scratch.
        val refresh: () -> Unit = {},
        // fetch/update the whole data with same defaults value plus needed extra params
        val refreshWithExtra: (Any?) -> Unit = {},
        // clear the current network request if any.
        val clearNetworkRequest: () -> Unit = {},
        // reloads the current data from scratch (the campaign tabs' pager, o.GoldenGemHistoryPager).
        val forceUpdate: () -> Unit = {}
)
