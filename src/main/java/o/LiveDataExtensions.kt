package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Runs the Single on the IO scheduler and exposes it as LiveData, turning both success and failure
 * into a Resource.
 */
fun <T> Single<Payload<T>>.toLiveData(): LiveData<Resource<T>> {

  val result = this
    .subscribeOn(Schedulers.io())
    .materialize()
    .map(::wrap)
    .dematerialize { passThrough(it) }
    .toFlowable()
  val data = LiveDataReactiveStreams.fromPublisher(result)

  return data
}// fun toLiveData

// Errors are delivered as regular items so the LiveData never terminates with an error.
private fun <T> wrap(source: Notification<Payload<T>>): Notification<Resource<T>> {
  return when {
    source.isOnNext -> Notification.createOnNext(Resource(source.value!!))
    source.isOnError -> Notification.createOnNext(Resource(source.error!!))
    else -> Notification.createOnComplete()
  }
}// fun wrap

/**
 * The notifications are already in the right shape after wrap, so dematerialize passes them on
 * unchanged.
 */
private fun <T> passThrough(source: Notification<Resource<T>>) = source
