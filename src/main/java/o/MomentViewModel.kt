/*
 * Runs moment requests (recording a view, rating, listing viewers and raters, deleting) as RxJava
 * singles that work on the IO scheduler and deliver results on the main thread. Every subscription
 * goes into one CompositeDisposable, which clear() empties. Viewer and rater lists page
 * independently through page and ratersPage. Their outcomes go to the static callback slots on
 * MomentCallbacks, while deletion reports through MomentActionNotifier.current(). View saving and
 * rating only log their result.
 */
package o

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModel
import app.MomentActionNotifier
import app.MomentCallbacks
import com.belsarel.service.repository.MomentRepository
import com.belsarel.service.repository.moments.DeleteMoment
import com.belsarel.service.repository.moments.RateMomentData
import com.belsarel.service.repository.moments.SaveMomentViewData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MomentViewModel : ViewModel() {

    /**
     * Created on the first request and then reused for every later request of this view model.
     */
    private val repository by lazy { MomentRepository.newInstance() }
    /**
     * Holds every live subscription; clear() drops them, and the container stays usable for later
     * calls.
     */
    private var disposable = CompositeDisposable()

    /**
     * Page counter for viewers; raters keep their own in ratersPage.
     */
    private var page = 1
    /**
     * Page number for raters, advanced only by getMomentRaters, so paging viewers never shifts it.
     */
    private var ratersPage = 1
    private var pageSize = 10

    /**
     * Records one view of the moment with this device's info; success and failure are only logged.
     */
    fun saveMomentView(momentId: Long) {
        val data = SaveMomentViewData().apply {
            device = DeviceInfo.getDevice()
            this.momentId = momentId
        }
        // subscribeOn puts the network work on the IO pool, and observeOn runs the handlers on the
        // main thread.
        val single = repository.saveMomentView(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposable.add(single.subscribeBy(onError = {
            AppLog.log("saveViewMoment", "onError: ${it.message}")
        }, onSuccess = { response ->
            AppLog.log("saveViewMoment", "onSuccess: ${response.data}")
        }))
    }

    /**
     * Sends the rate exactly as given, with no range check here; the outcome is only logged.
     */
    fun rateMoment(momentId: Long, rate: Int) {
        val data = RateMomentData().apply {
            device = DeviceInfo.getDevice()
            this.momentId = momentId
            this.rate = rate
        }
        val single = repository.rateMoment(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposable.add(single.subscribeBy(
            onError = {
                AppLog.log("rateMoment", "onError: ${it.message}")
            },
            onSuccess = { response ->
                AppLog.log("rateMoment", "onSuccess: ${response.data}")
            }
        ))
    }

    /**
     * With reset true the request restarts at page 1, otherwise it asks for the next page: calls
     * with reset true, false, false request pages 1, 2 and 3. The counter moves before the request
     * is sent, so a failed load still advances it.
     */
    fun getMomentViewers(reset: Boolean = true, momentId: Long) {
        AppLog.log("getMomentViewers", "momentId: $momentId")
        if (reset) {
            page = 1
        } else {
            page++
        }
        // the request parameter map comes from a class resolved at runtime
        val paramsProvider = (ClassResolver.resolve(
            (6359 - ExpandableListView.getPackedPositionType(0L)).toChar(),
            29 - ViewConfiguration.getScrollFriction().compareTo(0.0f),
            TypedValue.complexToFloat(0).compareTo(0.0f) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        // The static field read above is passed to the value method of a second resolved class,
        // and the result must be a HashMap of request parameters.
        val params = try {
            (ClassResolver.resolve(
                (View.MeasureSpec.makeMeasureSpec(0, 0) + 6359).toChar(),
                28 - ExpandableListView.getPackedPositionType(0L),
                16 - TextUtils.indexOf("", '0')
            ) as Class<*>).getMethod("value").invoke(paramsProvider) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Reflective invocation wraps thrown errors, so the underlying cause is rethrown when
            // present; it escapes this method synchronously, before any request is made.
            throw e.cause ?: e
        }
        // Each request asks for a fixed 14 entries of the page held in page for the given moment
        // id.
        params.apply {
            put("pageindex", page)
            put("pagesize", 14)
            put("id", momentId)
        }
        val single = repository.getMomentViewers(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // On error the callback gets false, reset false and null data. On success the flag is true
        // only when isSuccess holds and data.status is true; isSuccess is checked first, so data
        // is read only after it. The reset value is passed on with the data.
        disposable.add(single.subscribeBy(onError = {
            AppLog.log("getMomentViewers", "onError: ${it.message}");MomentCallbacks.onMomentViewersLoaded?.invoke(
            false,
            false,
            null
        )
        }, onSuccess = { response ->
            AppLog.log("getMomentViewers", "onSuccess: ${response.data}");MomentCallbacks.onMomentViewersLoaded?.invoke(
            response.isSuccess && response.data!!.status!!,
            reset,
            response.data
        )
        }))
    }

    /**
     * Works like getMomentViewers, but uses ratersPage and the onMomentRatersLoaded callback
     * instead.
     */
    fun getMomentRaters(reset: Boolean = true, momentId: Long) {
        AppLog.log("getMomentRaters", "momentId: $momentId")
        if (reset) {
            ratersPage = 1
        } else {
            ratersPage++
        }
        // the request parameter map comes from a class resolved at runtime
        val paramsProvider = (ClassResolver.resolve(
            ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 6359).toChar(),
            28 - (ViewConfiguration.getEdgeSlop() shr 16),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        // Same reflective parameter lookup as for viewers; failures are rethrown as their cause.
        val params = try {
            (ClassResolver.resolve(
                (6358 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                28 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                View.MeasureSpec.getMode(0) + 17
            ) as Class<*>).getMethod("value").invoke(paramsProvider) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        params.apply {
            put("pageindex", ratersPage)
            put("pagesize", 14)
            put("id", momentId)
        }
        val single = repository.getMomentRaters(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // Callback arguments follow the same rules as for viewers: false, false and null on error,
        // and on success the combined status flag and reset.
        disposable.add(single.subscribeBy(onError = {
            AppLog.log("getMomentRaters", "onError: ${it.message}");MomentCallbacks.onMomentRatersLoaded?.invoke(
            false,
            false,
            null
        )
        }, onSuccess = { response ->
            AppLog.log("getMomentRaters", "onSuccess: ${response.data}");MomentCallbacks.onMomentRatersLoaded?.invoke(
            response.isSuccess && response.data!!.status!!,
            reset,
            response.data
        )
        }))
    }

    /**
     * The result goes to whatever MomentActionNotifier.current() returns when the request
     * completes; if it returns null, the result is dropped.
     */
    fun deleteMoment(momentId: Long) {
        val moment = DeleteMoment()
        moment.id = momentId
        val single = repository.deleteMoment(moment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // Safe calls make null data or status count as failure instead of throwing.
        disposable.add(single.subscribeBy(onError = {
            AppLog.log("rateMoment", "onError: ${it.message}");MomentActionNotifier.current()
            ?.invoke(false, null)
        }, onSuccess = { response ->
            AppLog.log("rateMoment", "onSuccess: ${response.data}")
            MomentActionNotifier.current()
                ?.invoke(response.isSuccess && response.data?.status == true, response.data)
        }))
    }

    /**
     * After this, pending requests no longer reach their handlers, but new requests can still be
     * started.
     */
    fun clear() {
        disposable.clear()
    }

}
