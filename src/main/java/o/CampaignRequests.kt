package o

import io.reactivex.Single

/** RxSchedulers.withTimeout as the campaign view models call it: off the main thread, answered on it, failed after 30 s. */
fun <T> Single<T>.withTimeout(): Single<T> = RxSchedulers.withTimeout(this)
