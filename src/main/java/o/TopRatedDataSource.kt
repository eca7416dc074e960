/*
 * Loads one page of top-rated streamers for a cycle and country. The service call runs on the IO
 * scheduler and its result comes back on the main thread. The callback then receives the leaders
 * and whether another page exists. Extras such as the reset and update times, cycle title and
 * current user go to updateExtras before the callback runs. An unsuccessful response or an error
 * yields null with false.
 */
package o

import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import com.belsarel.live.repository.LiveRankingsService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TopRatedDataSource(
    private val liveService: LiveRankingsService, private val compositeDisposable: CompositeDisposable,
    private val countryCode: String, private val cycleId: String
) : RankingPageDataSource() {
    companion object {
        val TAG = "RankingMostRatedDataSource"
    }

    override fun loadPage(
        page: Int,
        perPage: Int,
        callback: (List<LiveRankingTopRatesUser>?, Boolean) -> Unit
    ) {
        // The subscription is added to compositeDisposable, so disposing that drops a pending load
        // together with its callback.
        liveService.getTopRatedStreamers("max-age=180000", cycleId, countryCode, page, perPage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = ErrorCallback(callback), onSuccess = {
                if (it.isSuccessful) {
                    val data = it.body()?.data
                    val meta = it.body()?.meta
                    updateExtras(
                        data?.resetOn, data?.updateOn, data?.cycleTitle,
                        data?.currentUser
                    )
                    val items = data?.leaders ?: emptyList()
                    Logger.debug(TAG, "API success items count: ${items.count()}")
                    // A missing hasNextPage counts as true, so loading continues unless the server
                    // says otherwise. A null body gives an empty list with true.
                    callback.invoke(items, meta?.hasNextPage ?: true)
                } else {
                    callback.invoke(null, false)
                    Logger.debug(TAG, "API status failed")
                }
            }).addTo(compositeDisposable)
    }

    private class ErrorCallback(private val callback: (List<LiveRankingTopRatesUser>?, Boolean) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            callback.invoke(null, false)
            Logger.error(TAG, it.message, it)
        }
    }
}
