/*
 * A paged ranking source that subclasses fill in through loadPage, which returns a list or null
 * plus a hasMore flag. The first page (key 1) sets loadState and firstItem through postValue, so
 * background threads may call it. Later pages go forward one key at a time, and pages before the
 * first are never loaded. updateExtras stores ranking details in LiveData fields, and of those
 * fields only weekNumber is exposed.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import android.util.Log

abstract class RankingBaseDataSource<T> : PageKeyedDataSource<Int, T>() {
	enum class LoadState {
		SUCCESS(), FAILED(), LOADING()
	}
	companion object {
		private val TAG = "RankingBaseDataSource"
	}
	private val mutableResetOn = MutableLiveData<String>()
	private val mutableUpdateOn = MutableLiveData<String>()
	private val mutableWeekNumber = MutableLiveData<String>()
	private val mutableCurrentUser = MutableLiveData<T>()

	private val mutableLoadState = MutableLiveData<LoadState>()
	val weekNumber: LiveData<String> get() = mutableWeekNumber
	val loadState: LiveData<LoadState> get() = mutableLoadState
	private val mutableFirstItem = MutableLiveData<T>()
	val firstItem: LiveData<T> get() = mutableFirstItem
	/**
	 * Puts LOADING at once, then SUCCESS or FAILED when the callback reports. A failed load is
	 * still passed to paging as an empty list.
	 */
	override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
		mutableLoadState.postValue(LoadState.LOADING)
		loadPage(1, params.requestedLoadSize) { items, hasMore ->
			if (items != null) {
				mutableLoadState.postValue(LoadState.SUCCESS)
			} else {
				mutableLoadState.postValue(LoadState.FAILED)
			}
			items?.firstOrNull()?.also {
				mutableFirstItem.postValue(it)
			}
			// The first page has key 1, so the next key is 2. A null key ends the list.
			val nextKey = if (hasMore) { 1 + 1 } else { null }
			callback.onResult(items ?: emptyList(), null, nextKey)
		}

	}
	override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
	//noop
	}
	/**
	 * Moves forward from params.key. A failed page is handed over as empty.
	 */
	override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
		val key = params.key
		loadPage(key, params.requestedLoadSize) { items, hasMore ->
			val nextKey = if (hasMore) { key + 1 } else { null }
			callback.onResult(items ?: emptyList(), nextKey)
		}
	}
	abstract fun loadPage(page: Int, pageSize: Int, onResult: (List<T>?, Boolean) -> Unit)
	/**
	 * Uses setValue, so calls must come on the main thread. Each field changes and logs only when
	 * the new value differs, so observers are not told about a repeat value.
	 */
	fun updateExtras(resetOn: String?, updateOn: String?, weekNumber: String?, currentUser: T?) {
		Log.d(TAG, "updateExtras")
		if (mutableResetOn.value != resetOn) {
			mutableResetOn.value = resetOn
			Log.d(TAG, "updateExtras resetOn: $resetOn")
		}
		if (mutableUpdateOn.value != updateOn) {
			mutableUpdateOn.value = updateOn
			Log.d(TAG, "updateExtras updateOn: $updateOn")
		}
		if (mutableWeekNumber.value != weekNumber) {
			mutableWeekNumber.value = weekNumber
			Log.d(TAG, "updateExtras weekNumber: $weekNumber")
		}
		if (mutableCurrentUser.value != currentUser) {
			mutableCurrentUser.value = currentUser
			Log.d(TAG, "updateExtras currentUser: $currentUser")
		}
	}
}
