/*
 * A paged list of ranking cycles for one country, fetched from LiveRankingsService with RxJava.
 * Paging asks for key 1 first and then each next key. loadPage sends page index, page size and
 * country as URI variables, plus any headers. Its result gives LoadState and tells paging whether
 * more pages exist. Each request is added to the given CompositeDisposable, so disposing that
 * disposable cancels requests still in flight.
 */
package o

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.live.datamodel.RankingCycle
import com.belsarel.live.repository.LiveRankingsService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class RankingCycleDataSource(private val liveService: LiveRankingsService, private val compositeDisposable: CompositeDisposable, private val headerProvider: HeaderProvider?, private val countryCode: String) : PageKeyedDataSource<Int, RankingCycle>() {
	enum class LoadState {
		SUCCESS(), FAILED(), LOADING()
	}
	companion object {
		val TAG = "RankingCycleDataSource"
	}
	private val mutableLoadState = MutableLiveData<LoadState>()
	val loadState: LiveData<LoadState> get() = mutableLoadState
	/**
	 * Only the first page changes loadState: LOADING first, then SUCCESS for a list or FAILED for
	 * null.
	 */
	override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, RankingCycle>) {
		mutableLoadState.postValue(LoadState.LOADING)
		loadPage(1, params.requestedLoadSize) { items, hasMore ->
			if (items != null) {
				mutableLoadState.postValue(LoadState.SUCCESS)
			} else {
				mutableLoadState.postValue(LoadState.FAILED)
			}
			// The first page is 1, so a full page sets the next key to 2.
			val nextKey = if (hasMore) { 1 + 1 } else { null }
			callback.onResult(items ?: emptyList(), null, nextKey)
		}

	}
	override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RankingCycle>) {
	//noop
	}
	override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RankingCycle>) {
		val key = params.key
		loadPage(key, params.requestedLoadSize) { items, hasMore ->
			val nextKey = if (hasMore) { key + 1 } else { null }
			callback.onResult(items ?: emptyList(), nextKey)
		}
	}
	/**
	 * onResult receives true for hasMore when a full page was returned, so a next key is
	 * produced. A null list means the request failed.
	 */
	private fun loadPage(page: Int, pageSize: Int, onResult: (List<RankingCycle>?, Boolean) -> Unit) {
		val uriVariables = HashMap<String, Any>().apply {
			put("pageindex", page)
			put("pagesize", pageSize)
			put("countryCode", countryCode)
		}
		// With no header provider the call sends an empty header map.
		liveService
			.getCycleList(headerProvider?.let { buildHeaders(it) }.orEmpty(), uriVariables)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.io())
			.subscribeBy(
				onError = { throwable ->
					Log.e(TAG, throwable.message, throwable)
					onResult(null, false)
				},
				onSuccess = { response ->
					if (response.isSuccessful) {
						// A missing body or data field counts as an empty success, so the load
						// state is SUCCESS and there are no more pages.
						val list = (response.body()?.data ?: emptyList()).also {
							Log.d(TAG, "API success items count: ${it.size}")
						}
						// With pageSize 20, 20 items give hasMore true and 12 items give false. A
						// last page that holds exactly 20 leads to one more request, which returns
						// empty.
						onResult(list, list.size >= pageSize)

					} else {
						Log.d(TAG, "API status failed")
						onResult(null, false)
					}

				}).addTo(compositeDisposable)
	}
}
