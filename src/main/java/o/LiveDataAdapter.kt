package o

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * A service's Single as LiveData: it runs on the IO scheduler once the data is first observed, and its result is
 * the one value (the ApiResult singles of the services never fail).
 */
object LiveDataAdapter {
    fun <T> adapt(single: Single<T>): LiveData<T> = object : LiveData<T>() {
        private var started = false

        override fun onActive() {
            if (started) return
            started = true
            single.subscribeOn(Schedulers.io()).subscribe({ postValue(it) }, { AppLogger.error("LiveDataAdapter", it.message.orEmpty(), it) })
        }
    }
}
