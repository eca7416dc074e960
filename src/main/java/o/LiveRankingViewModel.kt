/*
 * Keeps a live ranking current. startTimer begins a one-second tick, and each tick compares the
 * stored reset, update and cycle-start times with now to decide whether to reload through the
 * subclass's loadRankings. Each load copies its data into the LiveData fields and the three Date
 * fields, and those values drive the following ticks. Timer and load subscriptions are kept in
 * separate CompositeDisposables, so the timer can be stopped on its own when a cycle is finalized;
 * onCleared clears both.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.live.datamodel.BaseLiveRankingsData
import com.belsarel.live.datamodel.LiveRankingReward
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class LiveRankingViewModel<T>(
    val repository: ILoadLiveRankingData
) : ViewModel() {

    companion object {
        private val TAG = LiveRankingViewModel::class.java.simpleName
    }

    /**
     * Kept apart from timerDisposables so that clearTimer stops only the ticking and leaves loads
     * in progress running.
     */
    private val loadDisposables = CompositeDisposable()
    private val timerDisposables = CompositeDisposable()

    private val mutableLeaders = MutableLiveData<List<T>>()
    private val mutableCurrentUser = MutableLiveData<T>()
    private val mutablePreviousCycleId = MutableLiveData<String>()
    private val mutableCycleStatus = MutableLiveData<BaseLiveRankingsData.CycleStatus>()
    private val mutableCycleId = MutableLiveData<String>()
    private val mutableCycleTitle = MutableLiveData<String>()
    private val mutableHasError = MutableLiveData<Boolean>()
    private val mutableSecondsToReset = MutableLiveData<Long>()
    private val mutableSecondsToCycleStart = MutableLiveData<Long>()
    private val mutableCycleFinalized = MutableLiveData<Boolean>()

    /**
     * These deadlines are set by onLoaded. They stay null until the first load, or when the data
     * lacks them, and secondsUntil then returns null.
     */
    private var resetOn: Date? = null
    private var updateOn: Date? = null
    private var cycleStartAt: Date? = null

    val leaders: LiveData<List<T>>
        get() = mutableLeaders
    val currentUser: LiveData<T>
        get() = mutableCurrentUser
    val previousCycleId: LiveData<String>
        get() = mutablePreviousCycleId
    val cycleId: LiveData<String>
        get() = mutableCycleId
    val cycleTitle: LiveData<String>
        get() = mutableCycleTitle
    val hasError: LiveData<Boolean>
        get() = mutableHasError
    val secondsToReset: LiveData<Long>
        get() = mutableSecondsToReset
    val secondsToCycleStart: LiveData<Long>
        get() = mutableSecondsToCycleStart
    val cycleFinalized: LiveData<Boolean>
        get() = mutableCycleFinalized

    fun startTimer(locale: java.util.Locale) {
        // startWith(0) makes the first tick fire at once instead of after one second, so the first
        // load is not delayed.
        Observable.interval(1, TimeUnit.SECONDS)
            .startWith(0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTick(locale) }
            ?.addTo(timerDisposables)
    }

    private fun onTick(locale: java.util.Locale) {
        // A missing update time counts as 0, so a CURRENT cycle with no updateOn reloads on every
        // tick.
        val secondsToUpdate = secondsUntil(updateOn) ?: 0

        AppLog.d(TAG, "Ranking should update in $secondsToUpdate sec (s)")

        // Before any data has loaded the status is null, so the else branch reloads with progress
        // shown on each tick until a load succeeds.
        when (mutableCycleStatus.value) {
            BaseLiveRankingsData.CycleStatus.CURRENT -> {
                val secondsToReset = secondsUntil(resetOn)
                mutableSecondsToReset.value = secondsToReset
                mutableSecondsToCycleStart.value = null

                // Reloads when the update time is due or the reset time has passed. For example,
                // resetOn 3 s ahead reads 3, 2, 1 on successive ticks, then 0, which triggers a
                // refresh.
                if (secondsToUpdate == 0L || (secondsToReset != null && secondsToReset == 0L)) {
                    refresh(locale, false)

                    // The cycle is marked finalized only when the reset time has passed and
                    // RankingCycleStore's id differs from the last loaded id; the timer is then
                    // stopped and not restarted here.
                    if (secondsToReset != null && secondsToReset == 0L && isCycleChanged()) {
                        mutableCycleFinalized.value = true
                        clearTimer()
                    }
                }
            }

            BaseLiveRankingsData.CycleStatus.FINALIZING -> {
                val secondsToCycleStart = secondsUntil(cycleStartAt)

                if (secondsToUpdate == 0L || (secondsToCycleStart != null && secondsToCycleStart == 0L)) {
                    refresh(locale, false)
                }

                // While the cycle is finalizing, the reset countdown is held at 0 and the
                // countdown to the next cycle's start is published instead.
                mutableSecondsToReset.value = 0
                mutableSecondsToCycleStart.value = secondsToCycleStart
            }
            else -> refresh(locale, true)
        }
    }

    private fun clearTimer() {
        timerDisposables.clear()
    }

    private fun refresh(locale: java.util.Locale, showProgress: Boolean) {
        AppLog.d(TAG, "Ranking is refreshing...")

        loadRankings(showProgress, true, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLoaded(locale, it) },
                { onError(it) }
            )
            ?.addTo(loadDisposables)
    }

    private fun onLoaded(locale: java.util.Locale, data: BaseLiveRankingsData<T>?) {
        resetOn = data?.getResetOn(locale)
        updateOn = data?.getUpdateOn(locale)
        cycleStartAt = data?.nextCycle?.getCycleStartAt(locale)
        mutableLeaders.value = data?.leaders
        mutableCurrentUser.value = data?.currentUser
        mutablePreviousCycleId.value = data?.previousCycleId
        mutableCycleId.value = data?.cycleId
        mutableCycleStatus.value = data?.getCycleStatus()
        mutableCycleTitle.value = data?.cycleTitle
        mutableHasError.value = false
        // Recomputed here so observers get a fresh countdown right after a load, without waiting
        // for the next tick.
        mutableSecondsToReset.value = secondsUntil(resetOn)
    }

    private fun onError(t: Throwable) {
        mutableHasError.value = true
    }

    private fun secondsUntil(date: Date?): Long? {
        // Whole seconds until the date, truncated and floored at 0. For example, 2500 ms ahead
        // gives 2, and 500 ms in the past gives 0.
        return date?.let { ((it.time - Date().time) / 1000).coerceAtLeast(0) }
    }

    fun rewards(): LiveData<List<LiveRankingReward>> {
        return repository.getRewards(RewardsRequest.current())
    }

    fun isCycleChanged(): Boolean {
        // Compares the id held by RankingCycleStore with the cycle id from the last successful
        // load.
        return RankingCycleStore.currentCycleId() != mutableCycleId.value
    }

    public override fun onCleared() {
        super.onCleared()
        loadDisposables.clear()
        timerDisposables.clear()
    }

    abstract fun loadRankings(
        showProgress: Boolean,
        reload: Boolean,
        force: Boolean
    ): Observable<BaseLiveRankingsData<T>>

}
