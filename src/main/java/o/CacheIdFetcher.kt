/*
 * A contract for fetching a Long for an id into a MutableLiveData of Resource that the caller
 * supplies, with work registered in the caller's CompositeDisposable; fetchWithRefresh also takes
 * a forceRefresh flag.
 */
package o

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable

interface CacheIdFetcher {
  fun fetch(
      id: Long,
      liveData: MutableLiveData<Resource<Long>>,
      disposables: CompositeDisposable
  )

  fun fetchWithRefresh(
      id: Long,
      forceRefresh: Boolean,
      liveData: MutableLiveData<Resource<Long>>,
      disposables: CompositeDisposable
  )
}
