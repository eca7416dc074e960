/*
 * Loads one page of most-viewed streamer rankings for a fixed country and cycle. It runs the
 * request on the IO scheduler and delivers results on the main thread. Each successful response
 * first refreshes the shared extras (reset and update times, cycle title and current user). It
 * then passes the leaders and a has-next-page flag to the callback.
 */
package o

import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import com.belsarel.live.repository.LiveRankingsService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class RankingMostViewedDataSource constructor(
    private val liveService: LiveRankingsService,
    private val compositeDisposable: CompositeDisposable,
    private val countryCode: String,
    private val cycleId: String
) : RankingsDataSource(){

    override fun loadPage(page: Int, size: Int, callback: (List<LiveRankingTopViewsUser>?, Boolean) -> Unit) {


        val request = liveService.getMostViewedStreamers("max-age=180000", cycleId, countryCode, page, size)

        // The subscription joins the shared composite, so disposing the composite cancels a
        // request still in flight.
        request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    if (it.isSuccessful()) {
                        val rankings = it.body()?.data
                        val meta = it.body()?.meta
                        updateExtras(rankings?.resetOn, rankings?.updateOn, rankings?.cycleTitle, rankings?.currentUser)
                        // Missing data yields an empty list and a missing meta yields false, so a
                        // success with no body ends paging instead of failing.
                        val topViewers = rankings?.leaders ?: listOf()
                        Logger.debug(
                            TAG,
                            "API success items count: ${topViewers.size}"
                        )

                        callback(
                            topViewers, meta?.hasNextPage ?: false
                        )
                    } else {
                        // An HTTP failure and a thrown error both report null with false, which
                        // tells the caller to stop paging.
                        callback(null, false)
                        Logger.debug(TAG, "API status failed")
                    }


                },
                onError = {
                    callback(null, false)
                    Logger.error(TAG, it.message, it)
                }
            ).addTo(compositeDisposable)

    }


    companion object {
        private val TAG = RankingMostViewedDataSource::class.java.simpleName
        val tag get() = TAG
    }
}
