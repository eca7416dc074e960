package o

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * Bundles paged data with its load state and controls so the UI can observe and drive one listing.
 */
data class StateListing<T>(
    // the LiveData of paged lists
    val pagedList: LiveData<PagedList<T>>,
    // the network request status
    val networkState: LiveData<NetworkState>,
    // retries any failed requests.
    val retry: () -> Unit,
    // refreshes the whole data.
    val refresh: () -> Unit
)
