package o

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/** A paged list with its load state and the actions on its current source: retry after a failure, refresh, clear. */
class PagedListing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<Resource<NetworkState>>,
    val retry: () -> Unit,
    val refresh: () -> Unit,
    val clear: () -> Unit
)
