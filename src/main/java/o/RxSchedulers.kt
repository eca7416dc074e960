/*
 * Runs Single work on the IO scheduler and delivers results on the Android main thread, optionally
 * with a deadline.
 */
package o

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object RxSchedulers {

    @JvmStatic
    fun <T> ioToMain(source: Single<T>): Single<T> {
        return source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> withTimeout(source: Single<T>, seconds: Long = 30L): Single<T> {
        return source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(seconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread(), Single.error(TimeoutException("Network Time out error")))
    }
}
