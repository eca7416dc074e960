package app

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import o.NetworkStatus

/** A paged query's list, its first load and network state, and the actions that reload, invalidate or retry it. */
data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val initialLoadState: LiveData<Resource<T>>,
    val networkState: LiveData<Resource<NetworkStatus>>,
    val refreshAction: () -> Unit,
    val invalidateAction: () -> Unit,
    val retryAction: () -> Unit
)
