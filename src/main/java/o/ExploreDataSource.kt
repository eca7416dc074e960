/*
 * Pages ExploreUser items from exploreService for one url, using integer page numbers as keys. The
 * first page either comes from initialValues with no request or is fetched at startPageAt; later
 * pages are fetched at the key the paging library passes in. Each request runs on the io
 * scheduler, delivers on the main thread and is added to the shared disposables, so clearing that
 * container cancels pending loads. Failures are logged and answered with an empty page.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.explore.data.repository.ExploreService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ExploreDataSource(
    private val exploreService: ExploreService,
    private val disposables: CompositeDisposable,
    private val url: String,
    private val startPageAt: Int,
    private val initialValues: List<ExploreUser>,
) : PageKeyedDataSource<Int, ExploreUser>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ExploreUser>,
    ) {
        // Non-empty initialValues are handed over as they are, but the keys still come from
        // startPageAt; for example, startPageAt 3 gives previous key 2 and next key 4. A null data
        // field in a response becomes an empty page, not an error.
        if (initialValues.isEmpty()) {
            exploreService.getUserList(url, startPageAt, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({ onLoadInitialError(it, callback) }) { response ->
                    callback.onResult((response.data ?: emptyList()).toExploreUsers(), prevKey(startPageAt), nextKey(startPageAt, true))
                }
                .addTo(disposables)
        } else {
            callback.onResult(initialValues, prevKey(startPageAt), nextKey(startPageAt, true))
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ExploreUser>,
    ) {
        exploreService.getUserList(url, params.key, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ onLoadAfterError(it, callback) }) { response ->
                callback.onResult((response.data ?: emptyList()).toExploreUsers(), prevKey(params.key))
            }
            .addTo(disposables)
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ExploreUser>,
    ) {
        exploreService.getUserList(url, params.key, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ onLoadAfterError(it, callback) }) { response ->
                callback.onResult((response.data ?: emptyList()).toExploreUsers(), nextKey(params.key, true))
            }
            .addTo(disposables)
    }

    private fun onLoadInitialError(t: Throwable, callback: LoadInitialCallback<Int, ExploreUser>) {
        AppLog.e(TAG, "Something wrong with explore horizontal list. Url: $url", t)
        // Null keys on both sides tell the paging library there are no pages in either direction,
        // so the list stays empty after a failed first load.
        callback.onResult(emptyList(), null, null)
    }

    private fun onLoadAfterError(t: Throwable, callback: LoadCallback<Int, ExploreUser>) {
        AppLog.e(TAG, "Something wrong with explore horizontal list. Url: $url", t)
        callback.onResult(emptyList(), null)
    }

    /**
     * Pages are numbered from 1: a key of 1 or below has no previous page, and key 2 gives 1.
     */
    private fun prevKey(key: Int): Int? {
        return if (key > 1) {
            key - 1
        } else {
            null
        }
    }

    /**
     * Every caller passes true, so the next key is always key + 1, and forward paging stops only
     * through the error path.
     */
    private fun nextKey(key: Int, hasNext: Boolean): Int? {
        return if (hasNext) {
            key + 1
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "UserRemoteDataSource"
    }
}
